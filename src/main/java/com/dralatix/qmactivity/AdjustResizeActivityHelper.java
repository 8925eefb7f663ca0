/*
 * Resizes the activity's content child so it fits above the on-screen keyboard. A global-layout
 * listener compares the visible window frame with the root view height and rewrites the child's
 * layout height. One helper is held statically. setListener removes any earlier helper before
 * creating a new one, so this class keeps at most one listener registered at a time.
 */
package com.dralatix.qmactivity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AdjustResizeActivityHelper {
  private static AdjustResizeActivityHelper adjustResizeActivity;
  private ViewTreeObserver.OnGlobalLayoutListener listener;
  /**
   * Starts at 0, so the first layout pass with a nonzero visible height applies a resize.
   */
  private int usableHeightPrevious;
  private FrameLayout.LayoutParams frameLayoutParams;

  public static void setListener(Activity activityContext) {
    removeListener(activityContext);
    adjustResizeActivity = new AdjustResizeActivityHelper(activityContext);
  }

  public static void removeListener(Activity activityContext) {
    if(adjustResizeActivity != null) {
      FrameLayout content = (FrameLayout) activityContext.findViewById(android.R.id.content);
      content.getViewTreeObserver().removeOnGlobalLayoutListener(adjustResizeActivity.listener);
      adjustResizeActivity = null;
    }
  }

  private AdjustResizeActivityHelper(Activity activityContext) {
    // listen for keyboard being shown and shrink/stretch the screen if so
    final FrameLayout content = (FrameLayout) activityContext.findViewById(android.R.id.content);
    listener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        View childOfContent = content.getChildAt(0);
        int usableHeightNow = computeUsableHeight(childOfContent);
        if (usableHeightNow != usableHeightPrevious) {
          int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
          int heightDifference = usableHeightSansKeyboard - usableHeightNow;
          // If more than a quarter of the root height is hidden, a keyboard is assumed. Root 2000
          // and visible 1200 gives a difference of 800 > 500, so height becomes 1200. Visible 1900
          // gives 100, so height stays at 2000.
          if (heightDifference > (usableHeightSansKeyboard / 4)) {
            // keyboard probably just became visible
            frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
          } else {
            // keyboard probably just became hidden
            frameLayoutParams.height = usableHeightSansKeyboard;
          }
          childOfContent.requestLayout();
          // Remembering the height makes later passes with an unchanged visible frame do nothing,
          // so requestLayout does not keep retriggering a resize.
          usableHeightPrevious = usableHeightNow;
        }
      }
    };
    View childOfContent = content.getChildAt(0);
    childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    // The listener changes this same params object, and requestLayout applies the new height.
    frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
  }

  private int computeUsableHeight(View childOfContent) {
    Rect r = new Rect();
    childOfContent.getWindowVisibleDisplayFrame(r);
    // The visible frame leaves out areas covered by system windows such as the keyboard.
    return (r.bottom - r.top);
  }

}
