/*
 * Keeps the Live auth client's refresh token and cookies in fields of a OneDriveAccount instead of
 * preferences. Each save just assigns the field and reports success; clearing sets the token to
 * "", and missing cookies read back as "".
 */
package unnamed;

import android.content.Context;

import com.microsoft.live.LiveAuthClient;

public class SkyDriveAuthClient extends LiveAuthClient {
	
	private OneDriveAccount tokenStore;

	public SkyDriveAuthClient(Context context, String clientId,
			OneDriveAccount tokenStore) {
		super(context, clientId);

		this.tokenStore = tokenStore;
	}

	@Override
	protected boolean clearRefreshTokenFromPreferences() {
		tokenStore.refreshToken = "";
		return true;
	}

	@Override
	protected String getCookiesFromPreferences() {
		return tokenStore.cookies == null ? "" : tokenStore.cookies;
	}

	@Override
	protected String getRefreshTokenFromPreferences() {
		return tokenStore.refreshToken;
	}

	@Override
	protected boolean saveRefreshTokenToPerferences(String refreshToken) {
		tokenStore.refreshToken = refreshToken;
		return true;
	}

	@Override
	protected boolean saveCookiesToPreferences(Context context, String cookies) {
		tokenStore.cookies = cookies;
		return true;
	}
}
