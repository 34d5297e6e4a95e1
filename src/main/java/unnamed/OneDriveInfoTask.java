/*
 * Asks the OneDrive API for the signed-in user once login has connected. fetchClientInfo reads
 * "me" with the given session and returns an (id, name) Pair or an exception. onResult copies both
 * values into the listener's account holder and adds that holder to the storage activity.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.microsoft.live.LiveConnectClient;
import com.microsoft.live.LiveConnectSession;

import java.io.IOException;

import org.json.JSONObject;

class OneDriveInfoTask extends ProgressTask {

    final OneDriveAuthListener parent;

    OneDriveInfoTask(OneDriveAuthListener parent,  Context context, boolean indeterminate){
        super(context, indeterminate);
        this.parent = parent;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchClientInfo((LiveConnectSession[]) params);
    }

    protected Object fetchClientInfo(LiveConnectSession... params) {
        Object result = null;

        try {
            // The array holds the single session passed by OneDriveAuthListener.
            LiveConnectSession session = params[0];

            LiveConnectClient client = new LiveConnectClient(session);

            JSONObject user = client.get("me").getResult();

            if (user == null) {
                // This is returned as the result rather than thrown, and onResult shows it like
                // any caught exception.
                return new IOException("No client info found for OneDrive.");
            } else {
                result = new Pair<>(user.getString("id"), user.getString("name"));
            }

        } catch (Exception e) {
            result = e;
        }

        return result;
    }

    @Override
    protected void onResult(Object result) {
        if (result instanceof Exception) {
            FileUtils.showErrorMessage(parent.parent.parent.activity, "Error when query client info from OneDrive: ", (Exception) result, true);
        } else if (result instanceof Pair) {

            parent.tokenHolder.userId = (String) ((Pair<?, ?>) result).first;
            parent.tokenHolder.accountName = (String) ((Pair<?, ?>) result).second;
            // Reaches the storage activity through the auth listener, the OneDrive menu item and
            // the storage menu listener.
            parent.parent.parent.activity.addAccount(parent.tokenHolder);
        }
    }
}
