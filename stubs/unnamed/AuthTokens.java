// Stand-in for Google Play services' token call (GoogleAuthUtil.getToken). It signs the device
// account in locally, without a network: the token it gives is the account's name, which the Drive
// stand-in (CloudServer) takes as the signed-in user.
package unnamed;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public class AuthTokens {

    public static String getToken(Context context, Account account, String scope) throws IOException, RecoverableAuthException {
        return account.name;
    }
}
