/*
 * An input filter for the hex field that accepts an insertion only if every inserted character is
 * 0-9 or A-F.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

class HexInputFilter implements InputFilter {

	final ColorPickerDialog dialog;

	HexInputFilter(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		CharSequence subSequence = source.subSequence(start, end);
		int length = subSequence.length();
		// Deletions insert nothing and pass unchanged.
		if (length <= 0) {
			return null;
		}
		for (int i = 0; i < length; ++i) {
			char ch = subSequence.charAt(i);
			if (!Character.isDigit(ch)) {
				if (ch < 'A' || ch > 'F') {
					// One bad character rejects the whole insertion. Lowercase letters are already
					// uppercased by the AllCaps filter ahead of this one.
					return "";
				}
			}
		}
		return null;
	}

}
