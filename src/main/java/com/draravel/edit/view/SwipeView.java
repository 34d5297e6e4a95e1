/*
 * A horizontal scroll view with its scroll bar and overscroll effect turned off. It passes touch
 * events to two gesture detectors: one while it decides whether to take touches away from its
 * children, and one while it handles its own touches. It calls an optional swipe listener whenever
 * its horizontal scroll offset grows.
 */
package com.draravel.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import unnamed.InterceptGestureListener;
import unnamed.OnSwipeListener;
import unnamed.TouchGestureListener;

public class SwipeView extends HorizontalScrollView {

    private GestureDetector interceptDetector;

    private GestureDetector touchDetector;

    private OnSwipeListener swipeListener;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        interceptDetector = new GestureDetector(context, new InterceptGestureListener(this));
        touchDetector = new GestureDetector(context, new TouchGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If the intercept detector consumes the event, this view declines to intercept and leaves
        // the touch with its children; otherwise the normal scroll-view interception decides.
        if (!interceptDetector.onTouchEvent(ev)) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The touch detector gets the first chance; only the events it does not consume reach the
        // normal scrolling.
        if (touchDetector.onTouchEvent(ev)) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a growing scroll x fires the callback, so scrolling back or a vertical change does
        // not, and nothing happens while no listener is set.
        if (l > oldl && swipeListener != null) {
            swipeListener.onSwipe(this);
        }
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }
}
