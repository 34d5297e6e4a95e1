package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ScrollContainer extends HorizontalScrollView {

	private HandleHitTester handleHitTester;
	private ScrollListener scrollListener;

	private float lastX;
	private float lastY;
	private float totalDx;
	private float totalDy;

	private boolean allowIntercept = false;

	public ScrollContainer(Context context) {
		super(context);
		setSmoothScrollingEnabled(true);
		setHorizontalScrollBarEnabled(false);
	}

	/**
	 * Does not intercept a move that is not mostly horizontal or that started on the cursor.
	 * 
	 * @param ev
	 *            the motion event
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Resets the running totals for a new gesture. If no handleHitTester is set, allowIntercept
		// keeps its value from the previous gesture.
		case MotionEvent.ACTION_DOWN: {
			totalDx = 0;
			totalDy = 0;
			lastX = ev.getX();
			lastY = ev.getY();

			if (handleHitTester != null) {
				// Raw screen coordinates are used for the hit test, while the deltas below use
				// view-local ones.
				allowIntercept = handleHitTester.hitTestCursor(ev.getRawX(), ev.getRawY());
			}
		}
			break;

		case MotionEvent.ACTION_MOVE: {
			float x = ev.getX();
			float y = ev.getY();
			float dx = x - lastX;
			float dy = y - lastY;
			// Absolute distances are summed over the gesture, e.g. moves (3,5) then (4,1) give
			// totalDx 7 and totalDy 6, so the scroll view may take over.
			totalDx += Math.abs(dx);
			totalDy += Math.abs(dy);
			lastX = x;
			lastY = y;
			// The child keeps the events while there is no horizontal travel, while travel is
			// mostly vertical, or when the down hit the cursor.
			if (totalDx == 0 || totalDx < totalDy || allowIntercept) {
				return false;
			}
		}
			break;
		}

		// Reached for DOWN too, so the scroll view records its own start point.
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * @param hitTester
	 *            the handle hit tester
	 */
	public void setHandleHitTester(HandleHitTester hitTester) {
		this.handleHitTester = hitTester;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Scrolls are reported only when the child is wider than this view's inner width.
		if (scrollListener != null && isContentWider()) {
			scrollListener.onScrolled(l, t, oldl, oldt);
		}
	}

	private boolean isContentWider() {
		View view = getChildAt(0);
		if (view != null) {
			int w = view.getWidth();
			return getWidth() < w + getPaddingLeft() + getPaddingRight();
		}
		return false;
	}

}
