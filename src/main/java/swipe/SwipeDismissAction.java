/*
 * Acts as a swipe dismissal when perform is called: if the behavior lets the view be dismissed, it
 * moves the view one full width sideways, makes it fully transparent and returns true. Otherwise
 * it returns false and leaves the view untouched.
 */
package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import app.animation2.ViewAnimation;
import app.animation2.ViewHelper;

import action.PermissionListener;

public final class SwipeDismissAction implements PermissionListener
{
  public final SwipeDismissBehavior behavior;

  public SwipeDismissAction(SwipeDismissBehavior behavior)
  {
    this.behavior = behavior;
  }

  @Override
  public final boolean perform(View view, PermissionListener.PermissionCallback callback)
  {
    if (behavior.canSwipeDismissView(view))
    {
      WeakHashMap<View, ViewAnimation> viewAnimations;
      boolean isRTL;
      int width;
      int toLeft;
      toLeft = 0;
      // read only so that the helper class gets initialised
      viewAnimations = ViewHelper.viewAnimations;
      // A layout direction of 1 is treated as right-to-left.
      if (ViewHelper.LayoutSupport.getLayoutDirection(view) == 1)
      {
        isRTL = true;
      }
      else
      {
        isRTL = false;
      }
      int direction = behavior.swipeDirection;
      // dismiss towards the left when swiping start-to-end in RTL or end-to-start in LTR
      if (direction == 0 && isRTL
            || direction == 1 && !isRTL)
      {
        toLeft = 1;
      }
      else
      {
        toLeft = 0;
      }
      width = view.getWidth();
      if (toLeft != 0)
      {
        // A negative offset moves the view left, so a 300-pixel-wide view shifts by -300.
        width = -width;
      }
      view.offsetLeftAndRight(width);
      view.setAlpha(0.0F);

      return true;
    }
    return false;
  }
}
