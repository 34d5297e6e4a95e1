/*
 * Receives the result of the sign-in that SkyDriveClientProvider.getClient starts. A connected
 * status stores a new LiveConnectClient under key in the provider's static clients map; any other
 * outcome is only logged. Both callbacks then set done and notify owner.lock, releasing the
 * waiting thread.
 */
package unnamed;

import com.microsoft.live.LiveAuthException;
import com.microsoft.live.LiveAuthListener;
import com.microsoft.live.LiveConnectClient;
import com.microsoft.live.LiveConnectSession;
import com.microsoft.live.LiveStatus;

class SkyDriveAuthListener implements LiveAuthListener {
	final String key;
	final SkyDriveClientProvider owner;
	/**
	 * Written and read only while holding owner.lock.
	 */
	boolean done;
	
	SkyDriveAuthListener(SkyDriveClientProvider owner, String key) {
		this.owner = owner;
		this.key = key;
	}
	
	@Override
	public void onAuthComplete(LiveStatus status, LiveConnectSession session, Object userState) {
		if (status == LiveStatus.CONNECTED) {
			LiveConnectClient client = new LiveConnectClient(session);  
			SkyDriveClientProvider.clients.put(key, client);
		}
		else
		{
			Logger.logErrorText("SkyDrive login did not connect. Status is " + status + ".");
		}
		synchronized (owner.lock) {
			done = true;
			owner.lock.notify();
		}
	}
	
	@Override
	public void onAuthError(LiveAuthException exception, Object userState) {
		Logger.logError("Error when auth with SkyDrive: ", exception);
		synchronized (owner.lock) {
			done = true;
			owner.lock.notify();
		}
	}
}
