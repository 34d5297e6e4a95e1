/*
 * Turns the Google account held by the storage activity into a Drive account record. In the
 * background it asks GoogleAuthUtil for a Drive-scope OAuth2 token for that account and looks up
 * the Drive user name. onResult then starts the consent screen, shows an error, or adds a
 * DriveStorageRecord.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.draravel.edit.activity.StorageActivity;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

public class GoogleDriveAuthTask extends ProgressTask {

    final StorageActivity activity;

    public GoogleDriveAuthTask(StorageActivity activity, Context context, boolean indeterminate) {
        super(context, indeterminate);
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchDriveAccount((Void[]) params);
    }

    protected Object fetchDriveAccount(Void... params) {
        Object result = null;

        try {
            // The account name is read from the activity; "com.google" is the account type
            // GoogleAuthUtil expects.
            Account account = new Account(StorageActivity.getGoogleAccountName(activity), "com.google");
            // getToken blocks on the network and throws UserRecoverableAuthException when the user
            // still has to grant access.
            String accessToken = GoogleAuthUtil.getToken(activity, account,
                    "oauth2:https://www.googleapis.com/auth/drive");

            result = GoogleDriveApi.getDriveUserName(accessToken);
        } catch (Exception e) {
            result = e;
        }

        return result;
    }

    @Override
    protected void onResult(Object result) {
        if (result instanceof Exception) {
            if (result instanceof UserRecoverableAuthException) {
                // let the user resolve the authorization problem
                UserRecoverableAuthException exception = (UserRecoverableAuthException) result;
                // The recovery intent is started with request code 8, so its answer comes back to
                // the activity's onActivityResult.
                activity.startActivityForResult(exception.getRecoveryIntent(), 8);
            } else {
                FileUtils.showError(activity, StringRes.operation_failed, (Exception) result, true);
            }

        } else if (result instanceof String && !TextUtils.isEmpty(StorageActivity.getGoogleAccountName(activity)) && !TextUtils.isEmpty((String) result)) {
            DriveStorageRecord holder = new DriveStorageRecord();
            holder.accountName = (String) result;
            holder.account = StorageActivity.getGoogleAccountName(activity);
            activity.addAccount(holder);
        } else {
            // Reached when the lookup gave an empty or non-String result, or when the activity has
            // no account name.
            FileUtils.showError(activity, StringRes.operation_failed, null, false);
        }
    }
}
