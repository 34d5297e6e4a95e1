/*
 * Base for dialogs that pick an integer from minValue to maxValue with a seek bar and show the
 * value in a custom title. The bar's range is shifted to start at zero, and OkClickListener adds
 * minValue back before calling the subclass's onValueSelected. SeekListener keeps the title in
 * step while the user drags; Cancel only closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class SeekBarDialog extends AlertDialog {

    int minValue;
    int titleResId;
    TextView valueLabel;
    SeekBar seekBar;
    private int maxValue;
    private int currentValue;
    int defaultValue;


    public SeekBarDialog(Context context, int titleResId, int minValue, int maxValue, final int current, int defaultValue) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currentValue = current;
        this.defaultValue = defaultValue;
        this.titleResId = titleResId;

        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(StringRes.ok),
                new OkClickListener(this));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(StringRes.cancel), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View titleView = inflater.inflate(LayoutIds.dialog_title, null);
        valueLabel = (TextView) titleView.findViewById(ViewIds.name);

        // Example: with a title of "Size", current 14 and default 14 read "Size: 14" followed by
        // the default_value text in brackets, while current 12 reads "Size: 12".
        String value = currentValue == defaultValue ? currentValue + " (" + getContext().getString(StringRes.default_value) + ")" : Integer.toString(currentValue);
        valueLabel.setText(getContext().getString(titleResId) + ": " + value);
        setCustomTitle(titleView);

        View root = inflater.inflate(LayoutIds.seek, null, false);
        setView(root);

        ((TextView) root.findViewById(ViewIds.min)).setText(Integer
                .toString(minValue));
        ((TextView) root.findViewById(ViewIds.max)).setText(Integer
                .toString(maxValue));

        seekBar = (SeekBar) root.findViewById(ViewIds.seek);
        // Example: min 8, max 32 and current 14 give a bar maximum of 24 and progress 6, and OK
        // then reports 8 + 6 = 14.
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(currentValue - minValue);
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));

        super.onCreate(savedInstanceState);

    }

    protected abstract void onValueSelected(int value);
}
