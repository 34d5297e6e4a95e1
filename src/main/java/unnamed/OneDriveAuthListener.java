/*
 * Receives the OneDrive login result. On a connected status it saves the refresh token into the
 * shared account holder and starts OneDriveInfoTask with the session to fetch the user's id and
 * name. Any other status, or an auth error, is shown to the user.
 */
package unnamed;

import com.microsoft.live.LiveAuthException;
import com.microsoft.live.LiveAuthListener;
import com.microsoft.live.LiveConnectSession;
import com.microsoft.live.LiveStatus;

class OneDriveAuthListener implements LiveAuthListener {

    final OneDriveItem parent;
    final OneDriveAccount tokenHolder;

    OneDriveAuthListener(OneDriveItem parent, OneDriveAccount tokenHolder){
        this.parent = parent;
        this.tokenHolder = tokenHolder;
    }

    @Override
    public void onAuthComplete(LiveStatus status, LiveConnectSession session, Object userState) {
        if (status == LiveStatus.CONNECTED) {
            // The token goes into the same holder that the info task later adds as the account, so
            // it is set before that task starts.
            tokenHolder.refreshToken = session.getRefreshToken();
            OneDriveInfoTask task = new OneDriveInfoTask(this, parent.parent.activity, false);
            task.executeOnExecutor(TaskExecutors.instance, new LiveConnectSession[]{session});
        } else {
            FileUtils.showErrorMessage(parent.parent.activity, "OneDrive login did not connect. Status is " + status + ".", null, false);
        }
    }

    @Override
    public void onAuthError(LiveAuthException exception, Object userState) {
        FileUtils.showErrorMessage(parent.parent.activity, "Error when auth with OneDrive: ", exception, true);
    }
}
