/*
 * Wraps an EditText's InputConnection so that deleting around the cursor removes whole k_2 spans.
 * Both delete methods try the span-aware deletion first and fall back to the wrapped connection
 * only when it returns false. The constructor can also write a metadata version and a
 * replaceAll=false flag into the EditorInfo extras.
 */
package app.emoji.widget;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.k_2;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
   public final TextView textView;
   public final SurroundingTextDeleter deleter;

   public static final class SurroundingTextDeleter {
      /**
       * Returns true only when it deleted text itself. Returning false leaves the deletion to the
       * caller. It needs non-null content and connection, non-negative lengths, and a collapsed
       * cursor.
       */
      public static boolean deleteEmojiSurrounding(InputConnection ic, Editable content, int beforeLength, int afterLength, boolean atomDeletion) {
         Object lock = androidx.emoji2.text.f_2.i;
         if(content == null) {
            return false;
         } else if(ic != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(content);
            int selectionEnd = Selection.getSelectionEnd(content);
            // only a valid, collapsed cursor is handled
            if(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
               return false;
            } else {
               int start;
               int end;
               // In code-point mode, the lengths count code points. For example, with "a😀" and the
               // cursor at 3, beforeLength 1 steps back over the low surrogate at 2 and the high
               // surrogate at 1, which gives start 1.
               if(atomDeletion) {
                  // walk back beforeLength code points, keeping surrogate pairs whole
                  int remaining = Math.max(beforeLength, 0);
                  int contentLength = content.length();
                  if(selectionStart >= 0 && contentLength >= selectionStart && remaining >= 0) {
                     start = selectionStart;
                     boolean waitingForHigh = false;
                     while(true) {
                        if(remaining == 0) {
                           break;
                        }

                        --start;
                        if(start < 0) {
                           // Running past the start in the middle of a pair is invalid (-1).
                           // Otherwise the range is clamped at 0 when fewer code points exist than
                           // were asked for.
                           start = waitingForHigh ? -1 : 0;
                           break;
                        }

                        char current = content.charAt(start);
                        if(waitingForHigh) {
                           if(!Character.isHighSurrogate(current)) {
                              start = -1;
                              break;
                           }

                           --remaining;
                           waitingForHigh = false;
                        } else if(!Character.isSurrogate(current)) {
                           --remaining;
                        } else if(Character.isHighSurrogate(current)) {
                           // A high surrogate met without its low half after it is malformed, so
                           // the whole call returns false.
                           start = -1;
                           break;
                        } else {
                           waitingForHigh = true;
                        }
                     }
                  } else {
                     start = -1;
                  }

                  // walk forward afterLength code points, keeping surrogate pairs whole
                  remaining = Math.max(afterLength, 0);
                  contentLength = content.length();
                  if(selectionEnd >= 0 && contentLength >= selectionEnd && remaining >= 0) {
                     int index = selectionEnd;
                     boolean waitingForLow = false;
                     while(true) {
                        if(remaining == 0) {
                           end = index;
                           break;
                        }

                        if(index >= contentLength) {
                           // Reaching the end after a high surrogate but before its low half is
                           // invalid. Otherwise the end clamps to the text length.
                           end = waitingForLow ? -1 : contentLength;
                           break;
                        }

                        char current = content.charAt(index);
                        if(waitingForLow) {
                           if(!Character.isLowSurrogate(current)) {
                              end = -1;
                              break;
                           }

                           --remaining;
                           ++index;
                           waitingForLow = false;
                        } else if(!Character.isSurrogate(current)) {
                           --remaining;
                           ++index;
                        } else if(Character.isLowSurrogate(current)) {
                           // A low surrogate with no high surrogate before it is malformed and
                           // aborts the deletion.
                           end = -1;
                           break;
                        } else {
                           ++index;
                           waitingForLow = true;
                        }
                     }
                  } else {
                     end = -1;
                  }

                  if(start == -1 || end == -1) {
                     return false;
                  }
               } else {
                  // In char mode, the lengths count UTF-16 units, clamped to the text. For
                  // example, a cursor at 2 with beforeLength 5 gives start 0.
                  start = Math.max(selectionStart - beforeLength, 0);
                  end = Math.min(selectionEnd + afterLength, content.length());
               }

               // When no k_2 span touches the range, false is returned so that the wrapped
               // connection does a plain deletion.
               k_2[] spans = content.getSpans(start, end, k_2.class);
               if(spans != null && spans.length > 0) {
                  // widen the range to cover every emoji span it touches
                  for(k_2 span : spans) {
                     int spanStart = content.getSpanStart(span);
                     int spanEnd = content.getSpanEnd(span);
                     // For example, a span at 1..3 with the range 2..3 widens the range to 1..3,
                     // so no partial emoji is left behind.
                     start = Math.min(spanStart, start);
                     end = Math.max(spanEnd, end);
                  }

                  start = Math.max(start, 0);
                  end = Math.min(end, content.length());
                  // The batch edit groups the deletion into a single update for the input method.
                  ic.beginBatchEdit();
                  content.delete(start, end);
                  ic.endBatchEdit();
                  return true;
               } else {
                  return false;
               }
            }
         } else {
            return false;
         }
      }
   }

   public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo outAttrs) {
      // Passing false marks the wrapper as not mutable, so its target connection cannot be
      // replaced.
      super(inputConnection, false);
      SurroundingTextDeleter deleter = new SurroundingTextDeleter();
      this.textView = editText;
      this.deleter = deleter;
      if(androidx.emoji2.text.f_2.j != null) {
         androidx.emoji2.text.f_2 emojiCompat = androidx.emoji2.text.f_2.a();
         if(emojiCompat.b() == 1 && outAttrs != null) {
            if(outAttrs.extras == null) {
               outAttrs.extras = new Bundle();
            }

            androidx.emoji2.text.f_2.a_2 helper = emojiCompat.e;
            BaseBundle extras = outAttrs.extras;
            e2.c_2 metadataList = helper.c.a;
            int offset = metadataList.a(4);
            int metadataVersion;
            // A zero offset means the entry is absent, and the version sent is then 0.
            if(offset != 0) {
               metadataVersion = ((ByteBuffer) metadataList.d).getInt(offset + metadataList.a);
            } else {
               metadataVersion = 0;
            }

            extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", metadataVersion);
            extras = outAttrs.extras;
            extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
         }
      }

   }

   @Override
   public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
      // This path counts in chars. The code-point path below passes atomDeletion=true instead.
      return SurroundingTextDeleter.deleteEmojiSurrounding(this, this.textView.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);

   }

   @Override
   public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
      return SurroundingTextDeleter.deleteEmojiSurrounding(this, this.textView.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
   }
}
