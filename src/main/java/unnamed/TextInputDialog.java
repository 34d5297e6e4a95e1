/*
 * Base for dialogs with one text field. onCreate is final and builds a custom title and a
 * label-plus-field view, with subclasses filling the title via setLabel, the label via setHint and
 * the field via configureEditText. isValidInput then controls the positive button, once at start
 * and after each edit through InputTextWatcher.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class TextInputDialog extends AlertDialog {
    /**
     * Assigned in onCreate, and read by getInputText and onStart, so the dialog must have been
     * created before they run.
     */
    private EditText editText;

    protected TextInputDialog(Context context) {
        super(context);
        // Touching outside does not dismiss, so the input closes only through the buttons or a
        // cancel.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        Context context = getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);
        View title = inflater.inflate(LayoutIds.dialog_title, null);
        setLabel((TextView) title.findViewById(ViewIds.name));
        setCustomTitle(title);

        View view = inflater.inflate(LayoutIds.label_edit, null, false);
        setView(view);

        final TextView label = (TextView) view
                .findViewById(ViewIds.label);
        setHint(label);
        editText = (EditText) view.findViewById(ViewIds.name);
        configureEditText(editText);

        // The custom title and view must be set before super.onCreate builds the AlertDialog
        // layout.
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    protected void configureEditText(final EditText editText) {
        // Subclasses that override this must call super, as GotoLineDialog does, or the OK button
        // stops following the text.
        editText.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    protected void onStart() {
        super.onStart();

        Button button = getButton(BUTTON_POSITIVE);
        if (button != null) {
            // This sets the initial enabled state, since the watcher only fires on later edits; an
            // empty field in GotoLineDialog therefore starts with OK disabled.
            FileUtils.setButtonEnabled(button, isValidInput(editText.getText().toString()));
        }
    }

    protected final String getInputText() {
        return editText.getText().toString();
    }

    protected abstract boolean isValidInput(String text);

    protected abstract void setLabel(TextView label);

    protected abstract void setHint(TextView label);
}
