// Stand-in for the Dropbox v1 SDK's AndroidAuthSession. The OAuth2 sign-in runs no browser and no
// network: starting it signs the local account in (see DropboxAPI), and finishing it hands out the
// new access token.
package com.dropbox.client2.android;

import android.content.Context;

import com.dropbox.client2.session.AppKeyPair;

import java.util.UUID;

public class AndroidAuthSession {

    private String accessToken;
    private String signedInToken;

    public AndroidAuthSession(AppKeyPair appKeys) {
    }

    public AndroidAuthSession(AppKeyPair appKeys, String accessToken) {
        this.accessToken = accessToken;
    }

    public void startOAuth2Authentication(Context context) {
        signedInToken = UUID.randomUUID().toString();
    }

    public void finishAuthentication() {
        if (signedInToken == null) {
            throw new IllegalStateException("The sign-in was not started");
        }
        accessToken = signedInToken;
    }

    public String getOAuth2AccessToken() {
        return accessToken;
    }

    public void setOAuth2AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
