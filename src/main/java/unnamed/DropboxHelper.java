/*
 * Builds Dropbox API objects from the static app key pair. startOAuthLogin starts a fresh OAuth2
 * login and returns a new API object each time. createClient keeps one shared static client and
 * reuses it on every later call.
 */
package unnamed;

import android.content.Context;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AppKeyPair;

/**
 * Dropbox helper for login and creating a client
 */
public class DropboxHelper {

	public static String APP_KEY = "YOUR_DROPBOX_APP_KEY";
	public static String APP_SECRET = "YOUR_DROPBOX_APP_SECRET";

	private static DropboxAPI client;

	public static DropboxAPI startOAuthLogin(Context context) {

		AppKeyPair appKeys = new AppKeyPair(APP_KEY, APP_SECRET);
		AndroidAuthSession session = new AndroidAuthSession(appKeys);
		DropboxAPI mDBApi = new DropboxAPI<AndroidAuthSession>(session);
		((AndroidAuthSession) mDBApi.getSession()).startOAuth2Authentication(context);
		return mDBApi;
	}

	public static DropboxAPI createClient(String accessToken) {

		// The first call builds the session with the token. Later calls keep the same client and
		// only swap in the new token.
		if (client == null) {
			AppKeyPair appKeys = new AppKeyPair(APP_KEY, APP_SECRET);
			AndroidAuthSession session = new AndroidAuthSession(appKeys, accessToken);
			client = new DropboxAPI<AndroidAuthSession>(session);
		} else {
			((AndroidAuthSession) client.getSession()).setOAuth2AccessToken(accessToken);
		}
		return client;
	}

}
