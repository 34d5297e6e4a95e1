// Stand-in for Google Play services' UserRecoverableAuthException: a token call that needs the
// user's consent first, with the intent that asks for it. The local sign-in (AuthTokens) never
// needs one.
package unnamed;

import android.content.Intent;

public class RecoverableAuthException extends Exception {

    private final Intent recoveryIntent;

    public RecoverableAuthException(String message, Intent recoveryIntent) {
        super(message);
        this.recoveryIntent = recoveryIntent;
    }

    public Intent getRecoveryIntent() {
        return recoveryIntent;
    }
}
