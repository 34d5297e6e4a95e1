// Stand-in for the support library's android.support.v4.app.DialogFragment: the platform
// android.app.DialogFragment.
package android.support.v4.app;

/**
 * A platform fragment, so it is shown with a platform FragmentManager, not the support one.
 */
public class DialogFragment extends android.app.DialogFragment {
}
