// Stand-in for the Dropbox v1 SDK's AppKeyPair (the app key and secret; the local sign-in needs neither).
package com.dropbox.client2.session;

public class AppKeyPair {

    public AppKeyPair(String key, String secret) {
    }
}
