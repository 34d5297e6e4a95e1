/*
 * Text input dialog that asks for a line number from 1 up to a given maximum. TextInputDialog
 * builds the view and calls setLabel, setHint and configureEditText. isValidInput decides whether
 * OK is enabled, and GotoLineOkListener passes the parsed number to the subclass's onLineSelected.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import java.text.MessageFormat;

public abstract class GotoLineDialog extends TextInputDialog {

    private int maxLine;

    public GotoLineDialog(Context context, int maxLine) {
        super(context);
        this.maxLine = maxLine;
        setButton(BUTTON_POSITIVE, context.getText(StringRes.ok), new GotoLineOkListener(this));
        setButton(BUTTON_NEGATIVE, context.getText(StringRes.cancel), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void setHint(TextView label) {
        // The maximum is passed as a String so that MessageFormat does not apply locale grouping;
        // for example, 1250 appears as 1250 rather than 1,250.
        label.setText(MessageFormat.format(getContext().getString(StringRes.enter_line), Integer.toString(maxLine)));
    }

    @Override
    protected void setLabel(TextView label) {
        label.setText(StringRes.goto_line);
    }

    @Override
    protected void configureEditText(EditText editText) {
        super.configureEditText(editText);
        // Numeric input type so the keyboard offers digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected boolean isValidInput(String text) {
        try {
            int line = Integer.parseInt(text);
            // Empty, non-numeric or overflowing text throws and counts as invalid. With maxLine
            // 100, "0" and "101" are rejected and "100" is accepted.
            return line >= 1 && line <= maxLine;
        } catch (NumberFormatException nf) {
            return false;
        }
    }

    protected abstract void onLineSelected(int line);
}
