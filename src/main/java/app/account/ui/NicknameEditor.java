package app.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the views of the nickname dialog and the listener that receives the result.
 */
public final class NicknameEditor {

	/** Receives the profile fields to update and the name of the changed field. */
	public interface Callback {
		void onConfirm(HashMap<String, String> params, String key);
	}


	public final class NicknameFocusListener implements View.OnFocusChangeListener {

		/**
		 * Called when the focus state of a view has changed.
		 *
		 * @param v        The view whose state has changed.
		 * @param hasFocus The new focus state of v.
		 */
		@Override
		public final void onFocusChange(View v, boolean hasFocus) {
			// The underline uses xn_line_s while focused and xn_line otherwise.
			underline.setBackgroundColor(activity.getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line));
		}
	}

	public final class NicknameTextWatcher implements TextWatcher {

		/**
		 * This method is called to notify you that, within <code>s</code>,
		 * the <code>count</code> characters beginning at <code>start</code>
		 * have just replaced old text that had length <code>before</code>.
		 * It is an error to attempt to make changes to <code>s</code> from
		 * this callback.
		 *
		 * @param s      the current text.
		 * @param start  the beginning of the range of text that was modified.
		 * @param before the length of the range of text that was before the
		 *               change. If the range is actually replaced with different
		 *               text, the {@link TextWatcher#afterTextChanged(Editable)}
		 *               method will deal with the new text.
		 * @param count  the length of the range of text that has replaced the
		 *               specified range of text.
		 */
		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
			// count is never negative, so visibility depends only on the trimmed text. For
			// example, "  " hides the clear button and " a" shows it.
			clearButton.setVisibility(((count >= 0) && (s.toString().trim().length() > 0)) ? View.VISIBLE : View.INVISIBLE);
		}

		/**
		 * This method is called to notify you that, within <code>s</code>,
		 * the <code>count</code> characters beginning at <code>start</code>
		 * are about to be replaced by new text with length <code>after</code>.
		 * It is an error to attempt to make changes to <code>s</code> from
		 * this callback.
		 *
		 * @param s     the text to which changes are to be made.
		 * @param start the beginning of the range of text that will be modified.
		 * @param count the length of the range of text that will be changed.
		 * @param after the length of the text that will replace the specified range.
		 */
		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		/**
		 * This method is called to notify you that, somewhere within
		 * <code>s</code>, the text has been changed.
		 * It is legitimate to make further changes to <code>s</code> from
		 * this callback, but be careful not to get yourself into an infinite
		 * loop, because any changes you make will cause this method to be
		 * called again recursively.
		 * (You are not told where the change took place because other
		 * afterTextChanged() methods may already have made other changes
		 * and invalidated the offsets.  But if you need to know here,
		 * you can use {@link Spannable#setSpan} in
		 * {@link TextWatcher#onTextChanged} to mark your place and then look up
		 * from here where the span ended up.
		 *
		 * @param s
		 */
		@Override
		public final void afterTextChanged(Editable s) {
			// Counts UTF-16 chars, so "héllo" shows "5 / 50" and one emoji counts as 2. The 50 is
			// a fixed display value.
			counter.setText(String.format(Locale.getDefault(), "%d / %d", s.toString().length(), 50));
		}
	}

	public EditText nicknameInput;
	public Button confirmButton;
	public View clearButton;
	public View underline;
	public TextView counter;
	/**
	 * With a null listener, confirm only dismisses the dialog and sends the event.
	 */
	public Callback listener;
	public PersonInfoActivity activity;
	public PromptDialog dialog;
}
