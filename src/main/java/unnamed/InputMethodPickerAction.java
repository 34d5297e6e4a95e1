/*
 * A long-press popup entry that opens the system input method picker through the
 * InputMethodManager of the owning view's context.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class InputMethodPickerAction extends PopupItem {
	InputMethodPickerAction(GestureListener listener, int stringResource) {
		super(stringResource);
		this.owner = listener;
	}

	private final GestureListener owner;

	@Override
	public void onClick() {
		final InputMethodManager inputMethodManager = (InputMethodManager) owner.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showInputMethodPicker();
	}
}
