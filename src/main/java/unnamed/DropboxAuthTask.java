/*
 * Completes a Dropbox login and turns it into a stored account. In the background it finishes
 * authentication on the activity's session, reads the OAuth2 token and the display name, and
 * returns a DropboxAccount or the caught Exception. onResult shows the error or adds the account
 * to the activity.
 */
package unnamed;

import android.content.Context;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.draravel.edit.activity.StorageActivity;

public class DropboxAuthTask extends ProgressTask {

    final StorageActivity activity;

    public DropboxAuthTask(StorageActivity activity, Context context, boolean indeterminate) {
        super(context, indeterminate);
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchDropboxAccount((Void[]) params);
    }

    protected Object fetchDropboxAccount(Void... params) {
        Object result = null;
        try {
            ((AndroidAuthSession) StorageActivity.getDropboxApi(activity).getSession()).finishAuthentication();

            // The token is read only after finishAuthentication has completed the session.
            String accessToken = ((AndroidAuthSession) StorageActivity.getDropboxApi(activity).getSession()).getOAuth2AccessToken();

            DropboxAPI.Account info = StorageActivity.getDropboxApi(activity).accountInfo();

            // Only the token and the display name are kept in the record.
            DropboxAccount record = new DropboxAccount();
            record.accessToken = accessToken;
            record.accountName = info.displayName;

            result = record;
        } catch (Exception e) {
            result = e;
        }
        return result;
    }

    @Override
    protected void onResult(Object result) {
        if (result instanceof Exception) {
            FileUtils.showError(activity, StringRes.operation_failed, (Exception) result, true);
        } else if (result instanceof CloudAccount) {
            activity.addAccount((CloudAccount) result);
        }
    }
}
