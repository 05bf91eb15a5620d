/*
 * Writes surrounding text and selection bounds into EditorInfo extras under the AndroidX
 * EditorInfoCompat keys.
 */
package app.ime;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {

    /**
     * Stores the surrounding text and selection bounds in the editor's extras.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence sourceText, int headIndex, int tailIndex) {

        // Reuses existing extras so their other entries survive; a new bundle is attached only
        // when none exists.
        final Bundle bundle;
        if (editorInfo.extras == null) {
            bundle = editorInfo.extras = new Bundle();
        } else {
            bundle = editorInfo.extras;
        }

        // Copying into a SpannableStringBuilder keeps later edits to the source out of the stored
        // value; null is stored as null.
        CharSequence surroundingText = (sourceText != null)
                ? new SpannableStringBuilder(sourceText)
                : null;

        bundle.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                surroundingText);
        bundle.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", headIndex);
        bundle.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", tailIndex);
    }

}
