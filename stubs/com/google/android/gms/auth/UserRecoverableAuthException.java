// Stand-in for Google Play services' UserRecoverableAuthException: a token call that needs the
// user's consent first, with the intent that asks for it. The local sign-in (GoogleAuthUtil) never
// needs one.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends Exception {

    private final Intent recoveryIntent;

    public UserRecoverableAuthException(String message, Intent recoveryIntent) {
        super(message);
        this.recoveryIntent = recoveryIntent;
    }

    public Intent getRecoveryIntent() {
        return recoveryIntent;
    }
}
