/*
 * Replaces a TextView's text only when the new value differs from what the view shows, so an
 * unchanged value never reaches setText. Spanned text is compared with equals, which also takes
 * its spans into account; any other text is compared by null state, then length, then character by
 * character.
 */
package app.binding;

import android.text.Spanned;
import android.widget.TextView;

@SuppressWarnings("ConstantConditions")
public final class TextViewUtil {

   /**
    * Set the text only if necessary.
    */
   public static void setTextIfChanged(TextView view, CharSequence text) {
      final CharSequence orig = view.getText();
      // Instead of calling view.getText().equals(text)
      if (text != orig) {
         // A null new text against an empty current text counts as unchanged, so nothing is set.
         if (text != null || orig.length() != 0) {
            if (text instanceof Spanned) {
               if (text.equals(orig)) {
                  return;
               }
            } else {
               // The texts count as changed when exactly one of the two is null.
               boolean different = text == null ^ orig == null;
               if (!different && text != null) {
                  final int len = text.length();

                  // Different lengths settle the result without a character scan; for example,
                  // "abc" against "ab" is a change.
                  if (len != orig.length()) {
                     different = true;
                  } else {
                     for (int i = 0; i < len; i++) {
                        if (text.charAt(i) != orig.charAt(i)) {
                           different = true;
                           break;
                        }
                     }
                  }
               }

               if (!different) {
                  return;
               }
            }

            view.setText(text);
         }
      }
   }
}
