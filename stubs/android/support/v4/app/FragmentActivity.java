// Stand-in for the support library's android.support.v4.app.FragmentActivity: a platform Activity
// whose fragments are the platform fragments, handed out through the obfuscated manager fj.
package android.support.v4.app;

import android.app.Activity;

import unnamed.fj;

public class FragmentActivity extends Activity {

    /**
     * getSupportFragmentManager.
     */
    public fj f() {
        return new fj(getFragmentManager());
    }
}
