// Stand-in for the support library's android.support.v4.app.DialogFragment, built on the platform
// android.app.DialogFragment: onStart reaches the obfuscated hook f().
package android.support.v4.app;

import unnamed.fj;

public class DialogFragment extends android.app.DialogFragment {

    /**
     * getActivity.
     */
    public FragmentActivity j() {
        return (FragmentActivity) getActivity();
    }

    @Override
    public void onStart() {
        f();
    }

    /**
     * onStart: shows the dialog.
     */
    public void f() {
        super.onStart();
    }

    /**
     * dismiss.
     */
    public void a() {
        dismiss();
    }

    public void show(fj manager, String tag) {
        show(manager.manager, tag);
    }
}
