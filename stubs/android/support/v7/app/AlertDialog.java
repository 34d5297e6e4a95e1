// Stand-in for appcompat's android.support.v7.app.AlertDialog, the base of the app's dialogs: the
// platform android.app.AlertDialog, and a Builder that keeps what it is given and creates one with it.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The Builder only stores its values, and create() copies each one that was set onto a new dialog;
 * unlike appcompat, whose AlertDialog extends AppCompatDialog with its own layout and theme, this
 * one is the platform AlertDialog itself.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private View customTitle;
        private CharSequence message;
        private View view;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomTitle(View customTitle) {
            this.customTitle = customTitle;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = context.getText(textId);
            negativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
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
    }
}
