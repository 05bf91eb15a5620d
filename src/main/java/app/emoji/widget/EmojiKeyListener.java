/*
 * KeyListener wrapper that lets j_2.a handle backspace and forward-delete first. When j_2.a
 * handles the key, the meta state is adjusted and the delegate is skipped. All other keys and
 * every other method go straight to the wrapped listener.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.j_2;

public final class EmojiKeyListener implements KeyListener {
   public final KeyListener delegate;
   public final MetaKeyHelper metaHelper;

   public static final class MetaKeyHelper {
   }

   public EmojiKeyListener(KeyListener keyListener) {
      MetaKeyHelper metaKeyHelper = new MetaKeyHelper();
      this.delegate = keyListener;
      this.metaHelper = metaKeyHelper;
   }

   @Override
   public final void clearMetaKeyState(View view, Editable content, int states) {
      this.delegate.clearMetaKeyState(view, content, states);
   }

   @Override
   public final int getInputType() {
      return this.delegate.getInputType();
   }

   @Override
   public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
      Object lock = androidx.emoji2.text.f_2.i;
      boolean handled;
      // 67 = KEYCODE_DEL, 112 = KEYCODE_FORWARD_DEL
      if(keyCode != 67) {
         if(keyCode != 112) {
            handled = false;
         } else {
            // The third argument is true for forward delete and false for backspace.
            handled = j_2.a(content, event, true);
         }
      } else {
         handled = j_2.a(content, event, false);
      }

      if(handled) {
         // This resets one-shot meta keys such as shift, just as a listener would after consuming
         // a key itself.
         MetaKeyKeyListener.adjustMetaAfterKeypress(content);
      }

      return handled || this.delegate.onKeyDown(view, content, keyCode, event);
   }

   @Override
   public final boolean onKeyOther(View view, Editable content, KeyEvent event) {
      return this.delegate.onKeyOther(view, content, event);
   }

   @Override
   public final boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
      return this.delegate.onKeyUp(view, content, keyCode, event);
   }
}
