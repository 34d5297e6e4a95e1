// Stand-in for appcompat's android.support.v7.app.AlertDialog (obfuscated name aag), the base of
// the app's dialogs: the platform android.app.AlertDialog with the obfuscated getButton.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class BaseDialog extends AlertDialog {

    protected BaseDialog(Context context) {
        super(context);
    }

    /**
     * getButton.
     */
    public Button a(int whichButton) {
        return getButton(whichButton);
    }
}
