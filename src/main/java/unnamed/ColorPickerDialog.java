/*
 * An abstract dialog that pairs a color wheel, with saturation and value bars, and a six-digit hex
 * text field. The wheel and the field stay in step through two listeners, and the shared updating
 * flag stops each from echoing the other. Subclasses get the chosen color as "#RRGGBB" from OK.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public abstract class ColorPickerDialog extends AlertDialog {

	ColorPicker picker;
	EditText hexInput;
	/**
	 * True only while HexColorTextWatcher sets the picker's color from the text.
	 */
	boolean updating = false;

	public ColorPickerDialog(Context context) {
		super(context);
		// The OK listener reads the hex field, not the picker, so the typed text is what gets
		// reported.
		this.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(StringRes.ok), new ColorPickerOkListener(this));
		this.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(StringRes.cancel), (DialogInterface.OnClickListener) null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The keyboard stays closed until the hex field is tapped.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		View layout = LayoutInflater.from(this.getContext()).inflate(LayoutIds.color_picker, null, false);
		this.setView(layout);
		this.picker = (ColorPicker) layout.findViewById(ViewIds.picker);
		SaturationBar saturationBar = (SaturationBar) layout.findViewById(ViewIds.saturationbar);
		ValueBar valueBar = (ValueBar) layout.findViewById(ViewIds.valuebar);
		this.picker.addSaturationBar(saturationBar);
		this.picker.addValueBar(valueBar);
		this.picker.setShowOldCenterColor(false);
		this.hexInput = (EditText) layout.findViewById(ViewIds.color);
		this.hexInput.setText(this.formatHex(this.picker.getColor()));
		this.picker.setOnColorChangedListener(new ColorPickerChangeHandler(this));
		this.hexInput.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(6),
				new HexInputFilter(this) });
		this.hexInput.addTextChangedListener(new HexColorTextWatcher(this));
		// setView is called before super.onCreate, which builds the dialog content from that view.
		super.onCreate(savedInstanceState);
	}

	final String formatHex(int color) {
		// The alpha byte is dropped: 0xFF00FF80 gives "00FF80".
		return String.format("%06X", color & 0xFFFFFF);
	}

	/**
	 * Left-pads with zeros to six digits and adds '#': "F0" gives "#0000F0".
	 */
	String padHex(String hex) {
		for (int i = hex.length(); i < 6; i++) {
			hex = "0" + hex;
		}
		return "#" + hex;
	}

	/**
	 * Receives the color as '#' plus six uppercase hex digits.
	 */
	protected abstract void onColorPicked(String color);
}
