/*
 * Drag callback that lets a SwipeDismissBehavior swipe a view sideways to dismiss it.
 * onViewCaptured records the view's left edge as originalLeft, and the clamping, fading and
 * release logic all measure from it, so capture must come first. While dragging, the view stays in
 * its row, can move at most one width in the allowed direction and fades out. On release it either
 * settles one width away and is dismissed or settles back. Drag state changes go to the behavior's
 * listener.
 */
package unnamed;

import android.support.design.widget.SwipeDismissBehavior;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

public class SwipeDismissCallback extends ViewDragHelper.Callback {
   final SwipeDismissBehavior behavior;
   private int originalLeft;

   public SwipeDismissCallback(SwipeDismissBehavior behavior) {
      this.behavior = behavior;
   }

   // whether the touched view may be dragged
   @Override
   public boolean tryCaptureView(View child, int pointerId) {
      return this.behavior.canSwipeDismissView(child);
   }

   // drag started: remember where the view was
   @Override
   public void onViewCaptured(View capturedChild, int activePointerId) {
      this.originalLeft = capturedChild.getLeft();
   }

   // drag state changed
   @Override
   public void onViewDragStateChanged(int state) {
      if(SwipeDismissBehavior.getListener(this.behavior) != null) {
         SwipeDismissBehavior.getListener(this.behavior).onDragStateChanged(state);
      }

   }

   // view released: settle it off screen or back to its start
   @Override
   public void onViewReleased(View child, float xvel, float yvel) {
      int childWidth = child.getWidth();
      boolean dismiss = false;
      int targetLeft;
      if(this.shouldDismiss(child, xvel)) {
         // Dismissal continues toward the side the view already moved to. For example,
         // originalLeft 0, width 300 and left -40 target -300; left 40 would target 300.
         targetLeft = child.getLeft() < this.originalLeft?this.originalLeft - childWidth:this.originalLeft + childWidth;
         dismiss = true;
      } else {
         targetLeft = this.originalLeft;
      }

      // settleCapturedViewAt returns true while the view still has to animate, so
      // SwipeDismissRunnable continues the settle on later frames; if no animation is needed, a
      // dismissal is reported at once.
      if(SwipeDismissBehavior.getDragHelper(this.behavior).settleCapturedViewAt(targetLeft, child.getTop())) {
         ViewCompat.postOnAnimation(child, new SwipeDismissRunnable(this.behavior, child, dismiss));
      } else if(dismiss && SwipeDismissBehavior.getListener(this.behavior) != null) {
         SwipeDismissBehavior.getListener(this.behavior).onDismiss(child);
      }

   }

   private boolean shouldDismiss(View child, float xvel) {
      boolean dismiss = true;
      boolean isRtl;
      int distance;
      // A release with horizontal velocity is judged by its direction alone; a release without
      // velocity is judged by how far the view moved.
      if(xvel != 0.0F) {
         isRtl = ViewCompat.getLayoutDirection(child) == 1;
         // Direction 2 accepts a fling either way. Direction 0 accepts positive velocity in
         // left-to-right layouts and negative velocity in right-to-left, direction 1 the reverse,
         // and any other value rejects the fling.
         if(SwipeDismissBehavior.getSwipeDirection(this.behavior) == 2) {
            dismiss = true;
         } else if(SwipeDismissBehavior.getSwipeDirection(this.behavior) == 0) {
            if(isRtl) {
               dismiss = xvel < 0.0F;
            } else {
               dismiss = xvel > 0.0F;
            }
         } else if(SwipeDismissBehavior.getSwipeDirection(this.behavior) == 1) {
            if(isRtl) {
               dismiss = xvel > 0.0F;
            } else {
               dismiss = xvel < 0.0F;
            }
         } else {
            dismiss = false;
         }
      } else {
         distance = child.getLeft() - this.originalLeft;
         // Without velocity the view must have moved at least the threshold fraction of its width.
         // For example, width 400 and threshold 0.5 need 200 pixels in either direction.
         int thresh = Math.round(child.getWidth() * SwipeDismissBehavior.getDragDismissThreshold(this.behavior));
         if(Math.abs(distance) < thresh) {
            dismiss = false;
         }
      }

      return dismiss;
   }

   // horizontal drag range
   @Override
   public int getViewHorizontalDragRange(View child) {
      return child.getWidth();
   }

   // clamps the horizontal position to the allowed swipe direction
   @Override
   public int clampViewPositionHorizontal(View child, int left, int dx) {
      boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
      int min;
      int max;
      // The bounds keep the view between its start and one width away on the permitted side, so it
      // cannot be dragged the other way. For example, originalLeft 0, width 300 and direction 0 in
      // a left-to-right layout give 0 to 300.
      if(SwipeDismissBehavior.getSwipeDirection(this.behavior) == 0) {
         if(isRtl) {
            min = this.originalLeft - child.getWidth();
            max = this.originalLeft;
         } else {
            min = this.originalLeft;
            max = this.originalLeft + child.getWidth();
         }
      } else if(SwipeDismissBehavior.getSwipeDirection(this.behavior) == 1) {
         if(isRtl) {
            min = this.originalLeft;
            max = this.originalLeft + child.getWidth();
         } else {
            min = this.originalLeft - child.getWidth();
            max = this.originalLeft;
         }
      } else {
         min = this.originalLeft - child.getWidth();
         max = this.originalLeft + child.getWidth();
      }

      return SwipeDismissBehavior.clamp(min, left, max);
   }

   // vertical position stays fixed
   @Override
   public int clampViewPositionVertical(View child, int top, int dy) {
      // Returning the current top keeps the view from moving vertically.
      return child.getTop();
   }

   // fades the view out while it is swiped away
   @Override
   public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
      // Both fade points are fractions of the width added to originalLeft, and left is compared
      // with them directly. For example, originalLeft 0, width 200 and fractions 0.1 and 0.6 give
      // 20 and 120: the view is opaque up to 20 and invisible from 120, and in between its alpha
      // is one minus the behavior's fraction, clamped to 0..1.
      float startAlphaSwipeDistance = this.originalLeft + child.getWidth() * SwipeDismissBehavior.getAlphaStartSwipeDistance(this.behavior);
      float endAlphaSwipeDistance = this.originalLeft + child.getWidth() * SwipeDismissBehavior.getAlphaEndSwipeDistance(this.behavior);
      float distance = left;
      if(distance <= startAlphaSwipeDistance) {
         ViewCompat.setAlpha(child, 1.0F);
      } else if(distance >= endAlphaSwipeDistance) {
         ViewCompat.setAlpha(child, 0.0F);
      } else {
         float fraction = SwipeDismissBehavior.clamp(0.0F, 1.0F - SwipeDismissBehavior.fraction(startAlphaSwipeDistance, endAlphaSwipeDistance, distance), 1.0F);
         ViewCompat.setAlpha(child, fraction);
      }

   }
}
