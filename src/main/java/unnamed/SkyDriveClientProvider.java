/*
 * Returns one LiveConnectClient per OneDrive user id from a static map shared by all providers. On
 * a miss, getClient starts sign-in and blocks on lock until the listener sets done, then reads the
 * map again. It can therefore return null if sign-in failed or the wait was interrupted, and it
 * returns null when there is no account.
 */
package unnamed;

import android.content.Context;

import com.microsoft.live.LiveConnectClient;

import java.util.HashMap;
import java.util.Map;

public class SkyDriveClientProvider {
	
	Object lock = new Object();
	
	private Context context;	
	private OneDriveAccount account;
	static Map<String, LiveConnectClient> clients = new HashMap<>();
	
	public SkyDriveClientProvider(Context context, OneDriveAccount account) {
		this.account = account;
		this.context = context;
	}

	public OneDriveAccount getAccount() {
		return account;
	}	
	
	public LiveConnectClient getClient()
	{	
		if (account == null)
			return null;
		
		String key = account.userId;
		LiveConnectClient client = clients.get(key);
		if (client == null)
		{
			SkyDriveAuthClient authClient = new SkyDriveAuthClient(context, "YOUR_ONEDRIVE_CLIENT_ID", account);
			SkyDriveAuthListener listener = new SkyDriveAuthListener(this, key);
			authClient.initialize(listener, OneDriveAccount.SCOPES);
			// Wait until the listener has stored the client or reported a failure
			synchronized (lock) {
				try {
					while (!listener.done)
						lock.wait();
				} catch (InterruptedException e) {
					// The interrupt flag is restored for the caller.
					Thread.currentThread().interrupt();
				}
			}
			client = clients.get(key);
		}
		
		return client;
	}
}
