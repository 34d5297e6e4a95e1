/*
 * A long-press popup entry that pastes into the owning view; GestureListener adds it only for
 * editable text that can be pasted.
 */
package unnamed;

class PasteAction extends PopupItem {
	PasteAction(GestureListener listener, int stringResource) {
		super(stringResource);
		this.owner = listener;
	}

	private final GestureListener owner;

	@Override
	public void onClick() {
		// 4 is the paste item id
		owner.view.performAction(TextSelectionView.ID_PASTE);
	}
}
