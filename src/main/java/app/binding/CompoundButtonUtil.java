/*
 * Sets a compound button's checked state only when it differs from the current one, so an
 * unchanged value causes no call to setChecked.
 */
package app.binding;

import android.widget.CompoundButton;

public final class CompoundButtonUtil {

   public static void setCheckedIfChanged(CompoundButton view, boolean checked) {
      if (view.isChecked() != checked) {
         view.setChecked(checked);
      }
   }
}
