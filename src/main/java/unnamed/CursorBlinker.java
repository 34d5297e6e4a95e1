/*
 * A Handler that redraws its TextSelectionView every 500 ms while the cursor is visible, so the
 * cursor can blink. It holds the view through a weak reference, so a pending post does not keep
 * the view alive.
 */
package unnamed;

import android.os.Handler;

import java.lang.ref.WeakReference;

class CursorBlinker extends Handler implements Runnable {
	private WeakReference viewRef;

	public CursorBlinker(TextSelectionView view) {
		viewRef = new WeakReference(view);
	}

	public void run() {
		TextSelectionView view = (TextSelectionView) viewRef.get();
		if(view != null) {
			// Cancel pending operations
			removeCallbacks(this);
			// Repeat if necessary
			if(view.isCursorVisible()) {
				view.invalidate();
				// The loop ends once the cursor is hidden, and only a new call to run restarts it.
				postDelayed(this, 500L);
			}
		}
	}
}
