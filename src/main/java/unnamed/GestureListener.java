/*
 * Turns touch gestures on a TextSelectionView into cursor and selection changes, writing straight
 * into the view's fields. onDown records in view.handleType which handle, if any, is under the
 * finger, and the later callbacks of the same gesture read it. A scroll drags the left, right or
 * centre handle; a confirmed tap on the text places the cursor; a double tap goes to handleTouch.
 * A long press places the cursor and opens a popup of actions anchored just below that character.
 */
package unnamed;

import android.text.Selection;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	GestureListener(TextSelectionView view) {
		super();
		this.view = view;
	}

	final TextSelectionView view;

	@Override
	public boolean onDown(MotionEvent e) {
		final float x = e.getX();
		final float y = e.getY();
		view.handleType = view.handleAt(x, y);
		// Returning true from onDown is needed for GestureDetector to deliver the rest of the
		// gesture.
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// A confirmed tap on a handle does nothing. Only a tap on the text moves the cursor and
		// shows the caret handle.
		if(view.handleType == HandleType.NONE) {
			view.handleType = HandleType.NONE;
			view.finishActionMode();
			// On read-only text a tap only ends the action mode.
			if(view.isEditable()) {
				view.notifyViewClicked(view.inputMethodManager);
				// The keyboard is requested first, then the cursor goes to the line under y and
				// the column under x on that line.
				if(view.inputMethodManager != null) view.inputMethodManager.showSoftInput(view, 0, view.resultReceiver);
				final float x = e.getX();
				final float y = e.getY();
				final int line = view.renderer.getLineAtY(view, y);
				final int offset = view.renderer.getOffsetAtX(view, line, x);
				view.setCursor(offset);
				view.updateHandleState(true);
			}
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Clears the handle recorded by onDown, so the double tap is never treated as a handle
		// drag.
		view.handleType = HandleType.NONE;
		return view.handleTouch(e);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		view.handleType = HandleType.NONE;
		final float x = e.getX();
		final float y = e.getY();
		final int line = view.renderer.getLineAtY(view, y);
		final int offset = view.renderer.getOffsetAtX(view, line, x);
		view.setCursor(offset);
		// Read-only text shows its handles only after a long press.
		if(!view.isEditable()) view.setHideHandles(false);

		final ListView listView = (ListView) LayoutInflater.from(view.getContext()).inflate(LayoutIds.context, null).findViewById(ViewIds.listView);
		final ListAdapter adapter = new ArrayAdapter<>(view.getContext(), LayoutIds.context_item, ViewIds.text, new String[]{"Select", "Paste", "Select All", "Input Method"});
		listView.setAdapter(adapter);
		final List<PopupItem> context_list = new ArrayList<PopupItem>();

		// Popup order is Select, then Paste only when the text is editable and can be pasted, then
		// Select All and Input Method.
		context_list.add(new SelectAction(this, StringRes.select, e));
		if(view.isEditable() && view.canPaste()) context_list.add(new PasteAction(this, StringRes.paste));
		context_list.add(new SelectAllAction(this, StringRes.select_all));
		context_list.add(new InputMethodPickerAction(this, StringRes.input_method));
		view.popupController = new PopupController(view.getContext(), context_list);
		// The popup is placed in screen coordinates: the view's screen origin plus the character
		// position, one line height lower. A view at (0, 200), a character at (40, 60) and a 30 px
		// line give (40, 290).
		final int [] location = new int[2];
		view.getLocationOnScreen(location);
		final CharPosition charPosition = view.renderer.getCharPosition(view, offset);
		final int right = Math.round(location[0] + charPosition.horizontal);
		final int bottom = Math.round(location[1] + charPosition.vertical + view.renderer.getLineHeight());
		view.popupController.show(view, Gravity.NO_GRAVITY, right, bottom);
		view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// With no text the length is 0, so the bounds checks below reject any positive offset.
		final int length;
		boolean didConsume = false;

		if(view.text != null) {
			length = view.text.length();
		} else {
			length = 0;
		}

		switch(view.handleType) {
		case LEFT:
		{
			final float x = e2.getX();
			final float y = e2.getY();
			final float adjustedY;
			// The finger's y maps to one of three fixed points around the handle's top, so each
			// event shifts the target by at most one line. With a 40 px line, a top of 100 and a
			// centre of 120: y 170 gives 120, y 50 gives 40, and y 110 gives 80.
			if(y > view.leftHandleBounds.centerY() + view.renderer.getLineHeight()) {
				adjustedY = view.leftHandleBounds.top + view.renderer.getLineHeight() / 2F;
			} else if(y < view.leftHandleBounds.top - view.renderer.getLineHeight()) {
				adjustedY = view.leftHandleBounds.top - view.renderer.getLineHeight() * 3F / 2F;
			} else {
				adjustedY = view.leftHandleBounds.top - view.renderer.getLineHeight() / 2F;
			}
			int line = view.renderer.getLineAtY(view, adjustedY);
			int offset = view.renderer.getOffsetAtX(view, line, x);
			int selectStart = Selection.getSelectionStart(view.text);
			int selectEnd = Selection.getSelectionEnd(view.text);
			if(offset != selectStart) {
				// The left handle may not reach or pass the selection end; a rejected offset is
				// still consumed, with no change.
				if(offset >= selectEnd || offset < 0 || selectEnd < 0 || selectEnd > length) {
					didConsume = true;
					break;
				}
				// The stored start point is snapped to a character column and line top, not the
				// raw finger position.
				view.startX = view.renderer.snapColumnX(view, line, x);
				view.startY = view.renderer.getLineTop(view, line);
				view.setHideHandles(false);
				view.scrollPending = true;
				view.setSelectionRange(offset, selectEnd);
				if(view.selectionListener != null) {
					view.selectionListener.setSelection(view.startX, view.startY, view.endX, view.endY, view.renderer.getLineHeight());
				}
				// dragMode is set only when the selection actually changed.
				view.dragMode = DragMode.LEFT;
			}
			didConsume = true;
			break;
		}
		case RIGHT:
		{
			final float x = e2.getX();
			final float y = e2.getY();
			final float adjustedY;
			if(y > view.rightHandleBounds.centerY() + view.renderer.getLineHeight()) {
				adjustedY = view.rightHandleBounds.top + view.renderer.getLineHeight() / 2F;
			} else if(y < view.rightHandleBounds.top - view.renderer.getLineHeight()) {
				adjustedY = view.rightHandleBounds.top - view.renderer.getLineHeight() * 3F / 2F;
			} else {
				adjustedY = view.rightHandleBounds.top - view.renderer.getLineHeight() / 2F;
			}
			int line = view.renderer.getLineAtY(view, adjustedY);
			int offset = view.renderer.getOffsetAtX(view, line, x);
			int selectEnd = Selection.getSelectionEnd(view.text);
			int selectStart = Selection.getSelectionStart(view.text);
			if(offset != selectEnd) {
				// The right handle must stay strictly after the selection start and within the
				// text length.
				if(selectStart >= offset || selectStart < 0 || offset < 0 || offset > length) {
					didConsume = true;
					break;
				}
				view.endX = view.renderer.snapColumnX(view, line, x);
				view.endY = view.renderer.getLineTop(view, line);
				view.setHideHandles(false);
				view.scrollPending = true;
				view.setSelectionRange(selectStart, offset);
				if(view.selectionListener != null) {
					view.selectionListener.setSelection(view.startX, view.startY, view.endX, view.endY, view.renderer.getLineHeight());
				}
				view.dragMode = DragMode.RIGHT;
			}
			didConsume = true;
			break;
		}
		case CENTER:
		{
			float x = e2.getX();
			float y = e2.getY();
			// The finger sits below the centre handle, so y is lifted by the handle height and
			// lowered by one line. With a 60 px handle and a 40 px line, y 300 becomes 280.
			y -= view.middleHandleHeight;
			y += view.renderer.getLineHeight();
			int line = view.renderer.getLineAtY(view, y);
			int offset = view.renderer.getOffsetAtX(view, line, x);
			int selectEnd = Selection.getSelectionEnd(view.text);
			if(offset != selectEnd) {
				// An out-of-range offset is ignored, but the event still counts as consumed.
				if(offset >= 0 && offset <= length) {
					view.setCursor(offset);
					view.updateHandleState(true);
					view.scrollPending = true;
				}
			}
			didConsume = true;
			break;
		}
		// With no handle under the finger, the scroll is left unconsumed for other handlers.
		case NONE:
			break;
		default:
			break;
		}
		return didConsume;
	}
}
