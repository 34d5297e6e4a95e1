// Stand-in for appcompat's android.support.v7.view.ActionMode under its obfuscated name acq: the
// same mode, with the obfuscated member names.
package unnamed;

import android.support.v7.view.ActionMode;

public class acq extends ActionMode {

    public acq(Callback callback) {
        super(callback);
    }

    /**
     * setTitle.
     */
    public void a(int resId) {
        setTitle(resId);
    }

    /**
     * setSubtitle.
     */
    public void a(CharSequence subtitle) {
        setSubtitle(subtitle);
    }

    /**
     * setTag.
     */
    public void a(Object tag) {
        setTag(tag);
    }
}
