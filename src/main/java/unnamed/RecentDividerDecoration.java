/*
 * Draws a 1dp line below each visible child of the recent list, spanning the width inside the
 * list's horizontal padding, in the fragment's divider color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.draravel.edit.fragment.RecentFragment;

import android.view.View;

public class RecentDividerDecoration extends RecyclerView.ItemDecoration {
    final RecentFragment fragment;
    Paint dividerPaint = new Paint();

    public RecentDividerDecoration(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The color is read on each draw, so a changed divider color shows on the next frame.
        dividerPaint.setColor(RecentFragment.getDividerColor(fragment));
        dividerPaint.setStyle(Paint.Style.FILL);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child with bottom 120 and bottomMargin 4 gets a line from y=124 down to
            // 124 plus 1dp in pixels.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + ThemeUtils.dpToPxInt(fragment.getResources(), 1);

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
