/*
 * Editable factory that, when the hidden DynamicLayout$ChangeWatcher class can be loaded, wraps
 * new text in p_2 built around that class. Otherwise it falls back to the platform default
 * editable.
 */
package app.emoji.widget;

import android.text.Editable;

import androidx.emoji2.text.p_2;

public final class EmojiEditableFactory extends Editable.Factory {
   public static final Object lock = new Object();
   public static volatile EmojiEditableFactory instance;
   public static Class<?> changeWatcherClass;

   public EmojiEditableFactory() {
      try {
         // Loading the class with initialize=false does not run its static initializers. Any
         // failure is swallowed and leaves the field null, which sends newEditable down the
         // default path.
         changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
      } catch(Throwable veriferror) {
      }

   }

   @Override
   public final Editable newEditable(CharSequence source) {
      return changeWatcherClass != null?new p_2(changeWatcherClass, source):super.newEditable(source);
   }
}
