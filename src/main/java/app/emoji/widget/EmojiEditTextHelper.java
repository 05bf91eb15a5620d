/*
 * Adds emoji support to an EditText by attaching an EmojiWatcher as a text listener and swapping
 * in the shared EmojiEditableFactory. That factory is built lazily, once per process, using
 * double-checked locking on a volatile field.
 */
package app.emoji.widget;

import android.widget.EditText;

public final class EmojiEditTextHelper {
   public final EmojiTextWatcher textWatcherHelper;

   public static class EmojiHelperBase {
   }

   public static final class EmojiTextWatcher extends EmojiHelperBase {
      public final EmojiWatcher watcher;
      public final EditText editText;

      public EmojiTextWatcher(final EditText editText) {
         this.editText = editText;
         this.watcher = new EmojiWatcher(editText);
         editText.addTextChangedListener(this.watcher);
         // The second null check inside the lock makes sure that two concurrent first
         // constructions create only one factory.
         if(EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.lock) {
               if (EmojiEditableFactory.instance == null) {
                  EmojiEditableFactory.instance = new EmojiEditableFactory();
               }
            }
         }

         editText.setEditableFactory(EmojiEditableFactory.instance);
      }
   }

   public EmojiEditTextHelper(final EditText editText) {
      // Null is rejected before any listener or factory is installed.
      if(editText == null) {
         throw new NullPointerException("editText cannot be null");
      } else {
         this.textWatcherHelper = new EmojiTextWatcher(editText);
      }
   }
}
