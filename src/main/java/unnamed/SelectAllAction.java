/*
 * A long-press popup entry that selects from 0 to the text's length, and does nothing when the
 * view has no text.
 */
package unnamed;

class SelectAllAction extends PopupItem {
	SelectAllAction(GestureListener listener, int stringResource) {
		super(stringResource);
		this.owner = listener;
	}

	private final GestureListener owner;

	@Override
	public void onClick() {
		if(owner.view.text != null) owner.view.setSelectionRange(0, owner.view.text.length());
	}
}
