// Stand-in for the support library's android.support.v4.app.FragmentActivity: a platform Activity
// whose fragments are the platform fragments.
package android.support.v4.app;

import android.app.Activity;

/**
 * Has no getSupportFragmentManager, unlike the library.
 */
public class FragmentActivity extends Activity {
}
