/*
 * A popup entry that, when clicked, replays the touch event it was created with on the owning
 * listener's view.
 */
package unnamed;

import android.view.MotionEvent;

class SelectAction extends PopupItem {
	SelectAction(GestureListener listener, int stringResource, MotionEvent event) {
		super(stringResource);
		this.owner = listener;
		this.event = event;
	}

	private final GestureListener owner;
	private final MotionEvent event;

	@Override
	public void onClick() {
		owner.view.handleTouch(event);
	}
}
