// Stand-in for the support library's android.support.v4.app.FragmentTransaction (obfuscated name
// fz), working through a platform android.app.FragmentTransaction.
package unnamed;

import android.app.FragmentTransaction;

public class fz {

    private final FragmentTransaction transaction;

    fz(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * replace.
     */
    public fz a(int containerViewId, fa fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /**
     * setTransition.
     */
    public fz a(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    /**
     * addToBackStack.
     */
    public fz a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /**
     * commit.
     */
    public int a() {
        return transaction.commit();
    }
}
