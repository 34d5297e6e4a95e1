// Stand-in for the Live SDK's LiveAuthClient. Signing in runs no web page and no network: login signs
// the local account in at once (see LiveConnectClient) and calls the listener on the caller's thread;
// initialize redeems the stored refresh token, which is good only for the client id it was issued
// to. The refresh token is kept through the protected hooks, which a subclass provides.
package com.microsoft.live;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public abstract class LiveAuthClient {

    private final String clientId;

    public LiveAuthClient(Context context, String clientId) {
        this.clientId = clientId;
    }

    /**
     * Ignores the scopes and always connects, unlike the real client, whose sign-in can fail.
     */
    public void login(Activity activity, Iterable<String> scopes, LiveAuthListener listener) {
        String refreshToken = clientId + "." + UUID.randomUUID();
        saveRefreshTokenToPerferences(refreshToken);
        listener.onAuthComplete(LiveStatus.CONNECTED, new LiveConnectSession(UUID.randomUUID().toString(), refreshToken), null);
    }

    public void initialize(LiveAuthListener listener, String[] scopes) {
        String refreshToken = getRefreshTokenFromPreferences();
        if (refreshToken == null || refreshToken.isEmpty()) {
            listener.onAuthComplete(LiveStatus.UNKNOWN, null, null);
        } else if (!refreshToken.startsWith(clientId + ".")) {
            clearRefreshTokenFromPreferences();
            listener.onAuthError(new LiveAuthException("invalid_grant: the refresh token was issued to another client"), null);
        } else {
            listener.onAuthComplete(LiveStatus.CONNECTED, new LiveConnectSession(UUID.randomUUID().toString(), refreshToken), null);
        }
    }

    protected abstract boolean clearRefreshTokenFromPreferences();

    protected abstract String getCookiesFromPreferences();

    protected abstract String getRefreshTokenFromPreferences();

    protected abstract boolean saveRefreshTokenToPerferences(String refreshToken);

    protected abstract boolean saveCookiesToPreferences(Context context, String cookies);
}
