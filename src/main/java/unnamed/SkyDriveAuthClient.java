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
		tokenStore.accessToken = "";
		return true;
	}

	@Override
	protected String getCookiesFromPreferences() {
		return tokenStore.refreshToken == null ? "" : tokenStore.refreshToken;
	}

	@Override
	protected String getRefreshTokenFromPreferences() {
		return tokenStore.accessToken;
	}

	@Override
	protected boolean saveRefreshTokenToPerferences(String refreshToken) {
		tokenStore.accessToken = refreshToken;
		return true;
	}

	@Override
	protected boolean saveCookiesToPreferences(Context context, String cookies) {
		tokenStore.refreshToken = cookies;
		return true;
	}
}
