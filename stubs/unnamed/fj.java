// Stand-in for the support library's android.support.v4.app.FragmentManager (obfuscated name fj),
// working through the platform android.app.FragmentManager of the activity.
package unnamed;

import android.app.FragmentManager;

public class fj {

    public final FragmentManager manager;

    public fj(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * beginTransaction.
     */
    public fz a() {
        return new fz(manager.beginTransaction());
    }

    /**
     * popBackStack.
     */
    public void c() {
        manager.popBackStack();
    }
}
