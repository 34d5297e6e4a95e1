// Stand-in for appcompat's android.support.v7.app.AlertDialog.Builder (obfuscated name aah): it
// keeps what it is given and creates a BaseDialog with it. Both the obfuscated and the real
// member names are called.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class aah {

    private final Context context;
    private View customTitle;
    private CharSequence message;
    private View view;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public aah(Context context) {
        this.context = context;
    }

    public aah setCustomTitle(View customTitle) {
        this.customTitle = customTitle;
        return this;
    }

    public aah a(View customTitle) {
        return setCustomTitle(customTitle);
    }

    public aah setView(View view) {
        this.view = view;
        return this;
    }

    public aah b(View view) {
        return setView(view);
    }

    public aah setMessage(int messageId) {
        return b(context.getText(messageId));
    }

    /**
     * setMessage.
     */
    public aah b(CharSequence message) {
        this.message = message;
        return this;
    }

    public aah setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        positiveText = context.getText(textId);
        positiveListener = listener;
        return this;
    }

    public aah a(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }

    public aah setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        negativeText = context.getText(textId);
        negativeListener = listener;
        return this;
    }

    public aah b(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, listener);
    }

    public BaseDialog create() {
        BaseDialog dialog = new BaseDialog(context);
        if (customTitle != null)
            dialog.setCustomTitle(customTitle);
        if (message != null)
            dialog.setMessage(message);
        if (view != null)
            dialog.setView(view);
        if (positiveText != null)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        if (negativeText != null)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        return dialog;
    }

    public BaseDialog b() {
        return create();
    }
}
