package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public abstract class ColorPickerDialog extends AlertDialog {

	ColorPicker picker;
	EditText hexInput;
	boolean updating = false;

	public ColorPickerDialog(Context context) {
		super(context);
		this.setButton(-1, context.getText(StringRes.ok), new ColorPickerOkListener(this));
		this.setButton(-2, context.getText(StringRes.cancel), (DialogInterface.OnClickListener) null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed until the hex field is
		// tapped.
		this.getWindow().setSoftInputMode(3);
		View layout = LayoutInflater.from(this.getContext()).inflate(LayoutIds.color_picker, null, false);
		this.setView(layout);
		this.picker = (ColorPicker) layout.findViewById(ViewIds.picker);
		SaturationBar libSaturationbar = (SaturationBar) layout.findViewById(ViewIds.saturationbar);
		ValueBar libValuebar = (ValueBar) layout.findViewById(ViewIds.valuebar);
		this.picker.addSaturationBar(libSaturationbar);
		this.picker.addValueBar(libValuebar);
		this.picker.setShowOldCenterColor(false);
		this.hexInput = (EditText) layout.findViewById(ViewIds.color);
		// Set before the text watcher is attached, so this initial text doesn't push a color back
		// into the picker.
		this.hexInput.setText(this.formatHex(this.picker.getColor()));
		this.picker.setOnColorChangedListener(new ColorPickerChangeHandler(this));
		// AllCaps runs before HexInputFilter, so typed a–f become A–F before the check. Input is
		// capped at 6 characters.
		this.hexInput.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(6),
				new HexInputFilter(this) });
		this.hexInput.addTextChangedListener(new HexColorTextWatcher(this));
		super.onCreate(savedInstanceState);
	}

	final String formatHex(int color) {
		// The mask drops alpha and always yields 6 digits: 0xFF336699 becomes "336699".
		String format = String.format("%06X", color &= 16777215);
		return format;
	}

	/**
	 * Left-pads to 6 digits and prefixes '#': "F0" becomes "#0000F0".
	 */
	String padHex(String hexInput) {
		for (int i = hexInput.length(); i < 6; i++) {
			hexInput = "0" + hexInput;
		}
		return "#" + hexInput;
	}

	/**
	 * Receives "#RRGGBB" with exactly 6 hex digits.
	 */
	protected abstract void onColorPicked(String color);
}
