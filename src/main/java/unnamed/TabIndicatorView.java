/*
 * Horizontal strip of tab views that draws a colored underline under the selected tab.
 * setScrollPosition blends the underline between the selected tab and the next one by an offset.
 * animateIndicatorTo instead runs an animator whose listeners receive the start and target edges
 * and the target position. onMeasure gives fixed, centered tabs equal widths or switches the
 * TabLayout to fill, and onLayout recomputes or restarts the underline after children move.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.AnimationUtils;
import android.support.design.widget.TabLayout;
import android.support.design.widget.ValueAnimatorCompat;
import android.support.design.widget.ViewUtils;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;

public class TabIndicatorView extends LinearLayout {
    /**
     * Owning TabLayout, used for tab mode and gravity, dp conversion and registering the indicator
     * animator.
     */
    final TabLayout tabLayout;
    /**
     * Underline thickness in pixels, measured up from the bottom edge.
     */
    private int indicatorHeight;
    private final Paint paint;
    /**
     * Fraction of the way from selectedPosition toward the next tab.
     */
    float positionOffset;
    private ValueAnimatorCompat indicatorAnimator;
    /**
     * -1 means no tab is selected; getChildAt(-1) returns null, so updateIndicator then hides the
     * underline.
     */
    int selectedPosition = -1;

    /**
     * Current underline edges in pixels; -1 hides it, because draw needs left >= 0 and right >
     * left.
     */
    private int indicatorLeft = -1;
    private int indicatorRight = -1;

    public TabIndicatorView(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // LinearLayout skips drawing by default, and this turns on the draw override that paints
        // the underline.
        setWillNotDraw(false);
        paint = new Paint();
    }

    public void setIndicatorColor(int selectedIndicatorColor) {
        // A redraw is scheduled only when the color actually changes.
        if (paint.getColor() != selectedIndicatorColor) {
            paint.setColor(selectedIndicatorColor);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setIndicatorHeight(int indicatorHeight) {
        if (this.indicatorHeight != indicatorHeight) {
            this.indicatorHeight = indicatorHeight;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * True if any child, visible or not, has no positive width yet, as when it has not been laid
     * out.
     */
    public boolean hasZeroWidthChild() {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getWidth() <= 0) {
                return true;
            }
        }
        return false;
    }

    public void setScrollPosition(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        updateIndicator();
    }

    /**
     * For example, position 2 with offset 0.25 gives 2.25.
     */
    public float getScrollPosition() {
        return selectedPosition + this.positionOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only an exact width with fixed, centered tabs needs changes; any other case keeps the
        // first measure.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && TabLayout.getTabMode(tabLayout) == TabLayout.MODE_FIXED && TabLayout.getTabGravity(tabLayout) == TabLayout.GRAVITY_CENTER) {
            boolean remeasure = false;

            final int count = getChildCount();

            // First we'll find the widest tab
            int largestTabWidth = 0;
            // Hidden tabs do not count toward the widest width.
            for (int i = 0, z = count; i < z; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                }
            }

            if (largestTabWidth <= 0) {
                // If we don't have a largest child yet, skip until the next measure pass
                return;
            }

            final int gutter = TabLayout.dpToPx(tabLayout, 16);

            // Example with 4 tabs, widest 80px, a 400px strip and a 32px gutter: 4 × 80 = 320 <=
            // 400 − 64 = 336, so every tab is set to 80px with no weight.
            if (largestTabWidth * count <= getMeasuredWidth() - gutter * 2) {
                for (int i = 0; i < count; i++) {
                    final LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                    // Only params that actually change force the second measure pass.
                    if (lp.width != largestTabWidth || lp.weight != 0) {
                        lp.width = largestTabWidth;
                        lp.weight = 0;
                        remeasure = true;
                    }
                }
            } else {
                // The tabs don't fit, so update the TabLayout and re-measure
                TabLayout.setTabGravity(tabLayout, TabLayout.GRAVITY_FILL);
                TabLayout.updateTabViews(tabLayout, false);
                // Changing the gravity rebuilt the tab views, so the children must be measured
                // again.
                remeasure = true;
            }

            if (remeasure) {
                // Now re-measure after our changes
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // A layout pass can move tabs under a running animation, so it is restarted toward
        // selectedPosition from the current edges, using the time left.
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            // Restart the running indicator animation with its remaining duration

            // Calculate how far we've animated
            indicatorAnimator.cancel();
            final long duration = indicatorAnimator.getDuration();

            // For example, a 300ms animation at fraction 0.6 restarts with round(0.4 × 300) =
            // 120ms. Because the target is selectedPosition itself, the restart begins from the
            // edges currently drawn.
            animateIndicatorTo(selectedPosition, Math.round((1 - indicatorAnimator.getAnimatedFraction()) * duration));
        } else {
            updateIndicator();
        }
    }

    private void updateIndicator() {
        // getChildAt returns null for -1 or an out-of-range index, and the width check skips a tab
        // not yet laid out; either way both edges stay -1 and nothing is drawn.
        final View selectedTitle = getChildAt(selectedPosition);
        int left = -1, right = -1;

        if (selectedTitle != null && selectedTitle.getWidth() > 0) {
            left = selectedTitle.getLeft();
            right = selectedTitle.getRight();

            // Blending happens only when a next tab exists. With offset 0.25, a current left of 0
            // and a next left of 100, left becomes 25.
            if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }
        }

        setIndicatorBounds(left, right);
    }


    final void setIndicatorBounds(int left, int right) {
        // New edges are stored, and a redraw scheduled, only when they differ from the current
        // ones.
        if (left != indicatorLeft || right != indicatorRight) {
            indicatorLeft = left;
            indicatorRight = right;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void animateIndicatorTo(final int position, final int duration) {
        // In right-to-left layouts the side the underline comes from is mirrored.
        final boolean isRtl = ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL;

        // position must be a valid child index, otherwise targetView is null and getLeft throws.
        final View targetView = getChildAt(position);
        final int targetLeft = targetView.getLeft();
        final int targetRight = targetView.getRight();

        final int startLeft;
        final int startRight;

        // For the same or a neighbouring tab, the animation starts from the edges currently drawn.
        if (Math.abs(position - selectedPosition) <= 1) {
            // The target tab is close the current selected tab, so we can use the current indicator edges
            // as the starting values
            startLeft = indicatorLeft;
            startRight = indicatorRight;
        } else {
            // For a longer jump the underline starts as a zero-width point 24dp outside the
            // target, on the side it comes from. For example, moving right in a left-to-right
            // layout to a tab spanning 300 to 400 with 24dp = 48px, it starts at 252.
            final int offset = TabLayout.dpToPx(tabLayout, 24);
            if (position < selectedPosition) {
                // We're going end-to-start
                if (isRtl) {
                    startLeft = startRight = targetLeft - offset;
                } else {
                    startLeft = startRight = targetRight + offset;
                }
            } else {
                // We're going start-to-end
                if (isRtl) {
                    startLeft = startRight = targetRight + offset;
                } else {
                    startLeft = startRight = targetLeft - offset;
                }
            }
        }

        // No animator is created when the underline already sits on the target.
        if (startLeft != targetLeft || startRight != targetRight) {
            // The new animator goes through TabLayout.setIndicatorAnimator, and the returned
            // animator is the one configured here.
            ValueAnimatorCompat animator = TabLayout.setIndicatorAnimator(tabLayout, ViewUtils.createAnimator());
            animator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
            animator.setDuration(duration);
            // The animator runs from 0 to 1, while the listeners carry the start and target edges
            // and the final position.
            animator.setFloatValues(0f, 1f);
            animator.setUpdateListener(new IndicatorAnimationListener(this, startLeft, targetLeft, startRight, targetRight));
            animator.setListener(new ResetAnimatorListener(this, position));
            animator.start();
            // Kept so that onLayout can detect a running animation and restart it.
            indicatorAnimator = animator;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Thick colored underline below the current selection
        if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
            // The bar fills the bottom indicatorHeight pixels; with height 48 and indicatorHeight
            // 2 it spans y 46 to 48.
            canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight,
                    indicatorRight, getHeight(), paint);
        }
    }

}
