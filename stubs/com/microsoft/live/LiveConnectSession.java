// Stand-in for the Live SDK's LiveConnectSession: the tokens of a signed-in account.
package com.microsoft.live;

public class LiveConnectSession {

    private final String accessToken;
    private final String refreshToken;

    LiveConnectSession(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
