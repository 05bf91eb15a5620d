/*
 * Input filter that passes inserted text through f_2.a().f when f_2.a().b() returns 1. When b()
 * returns 0 or 3, it registers an EmojiTextProcessor through g and returns the text unchanged, and
 * any other value also passes the text through. The processor later reprocesses the view's full
 * text, but only if this filter is still installed and the view is attached to a window. It
 * restores the selection afterwards.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
   public final TextView textView;
   public EmojiInputFilter.EmojiTextProcessor processor;

   public static final class EmojiTextProcessor extends androidx.emoji2.text.f_2.e_2 {
      /**
       * Weak references keep the registered processor from holding the view or the filter alive.
       */
      public final WeakReference viewRef;
      public final WeakReference filterRef;

      public EmojiTextProcessor(TextView textView, EmojiInputFilter filter) {
         this.viewRef = new WeakReference(textView);
         this.filterRef = new WeakReference(filter);
      }

      @Override
      public final void b() {
         TextView view = (TextView)this.viewRef.get();
         InputFilter filter = (InputFilter)this.filterRef.get();
         // only act while this filter is still installed on the view
         boolean registered = false;
         if(filter != null && view != null) {
            InputFilter[] filters = view.getFilters();
            if(filters != null) {
               for(int index = 0; index < filters.length; ++index) {
                  if(filters[index] == filter) {
                     registered = true;
                     break;
                  }
               }
            }
         }

         if(!registered) {
            return;
         }

         if(view.isAttachedToWindow()) {
            CharSequence text = view.getText();
            androidx.emoji2.text.f_2 emojiCompat = androidx.emoji2.text.f_2.a();
            int length;
            if(text == null) {
               length = 0;
            } else {
               length = text.length();
            }

            CharSequence processed = emojiCompat.f(text, 0, length);
            // An identical object means nothing changed, so setText is skipped.
            if(text == processed) {
               return;
            }

            // The selection is read from the processed text before setText and then reapplied.
            // When only one end is valid, it becomes a collapsed cursor.
            int selectionStart = Selection.getSelectionStart(processed);
            int selectionEnd = Selection.getSelectionEnd(processed);
            view.setText(processed);
            if(processed instanceof Spannable) {
               Spannable spannable = (Spannable)processed;
               if(selectionStart >= 0 && selectionEnd >= 0) {
                  Selection.setSelection(spannable, selectionStart, selectionEnd);
               } else if(selectionStart >= 0) {
                  Selection.setSelection(spannable, selectionStart);
               } else if(selectionEnd >= 0) {
                  Selection.setSelection(spannable, selectionEnd);
               }
            }
         }

      }
   }

   public EmojiInputFilter(TextView textView) {
      this.textView = textView;
   }

   @Override
   public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // In layout-editor mode, text passes through untouched.
      if(this.textView.isInEditMode()) {
         return source;
      } else {
         int loadState = androidx.emoji2.text.f_2.a().b();
         if(loadState != 0) {
            if(loadState == 1) {
               // The call is skipped when the view's own current text is being set into an empty
               // field from position 0.
               boolean shouldProcess = !(dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText());
               if(shouldProcess && source != null) {
                  // The source is trimmed to [start, end) so that only the inserted part is
                  // processed. For example, start 2 and end 5 give 3 chars.
                  if(start != 0 || end != source.length()) {
                     source = source.subSequence(start, end);
                  }

                  source = androidx.emoji2.text.f_2.a().f(source, 0, source.length());
               }

               return source;
            } else if(loadState != 3) {
               return source;
            }
         }

         // not loaded yet: process the text once initialization finishes
         androidx.emoji2.text.f_2 emojiCompat = androidx.emoji2.text.f_2.a();
         // One processor is created and reused for every later registration from this filter.
         if(this.processor == null) {
            this.processor = new EmojiInputFilter.EmojiTextProcessor(this.textView, this);
         }

         emojiCompat.g(this.processor);
         return source;
      }
   }
}
