// Stand-in for Google Play services' token call (GoogleAuthUtil.getToken). It signs the device
// account in locally, without a network: the token it gives is the account's name, which the Drive
// stand-in (CloudServer) takes as the signed-in user.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {

    public static String getToken(Context context, Account account, String scope) throws IOException, UserRecoverableAuthException {
        return account.name;
    }
}
