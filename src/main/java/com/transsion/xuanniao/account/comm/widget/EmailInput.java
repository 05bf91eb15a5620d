/*
 * Provides an email text field that shows a drop-down of address suggestions under its underline
 * while the user types. Each edit of the focused field that grows the text by at most one
 * character, deletions included, calls updateAssociation. That method builds the popup and its
 * EmailSuggestionAdapter when none is showing and asks the adapter to filter the current text. It
 * then either dismisses the popup or schedules it to appear 200 ms later. An AssociationListener
 * hears when the popup turns visible or hidden, and losing focus or calling setText dismisses it.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.account.widget.EmailSuggestionAdapter;

import com.transsion.xuanniao.account.R;

import app.core.ByteUtil;
import accountinput.EmailSuggestionClickListener;
import util.ListViewUtil;
import util.LogConfig;

public class EmailInput extends FrameLayout {
  public EditText editText;
  public PopupWindow associationPopup;
  public AssociationListener associationListener;
  public EmailSuggestionAdapter adapter;
  /**
   * Text length just before the current edit, written in beforeTextChanged and compared in
   * afterTextChanged.
   */
  public int lastLength;
  /**
   * When true, the next updateAssociation call only clears the flag and returns, so exactly one
   * update is skipped.
   */
  public boolean suppressAssociation;

  public EmailInput(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) getContext()
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.xn_email_input, this, true);

    // hint_resource sets the placeholder only when it is non-empty; show_line defaults to true,
    // and false hides the underline but keeps its space.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
    String PlaceHolder = typedArray.getString(R.styleable.InputView_hint_resource);
    boolean show = typedArray.getBoolean(R.styleable.InputView_show_line, true);
    findViewById(R.id.line).setVisibility(show ? VISIBLE : INVISIBLE);
    if (PlaceHolder != null && !PlaceHolder.isEmpty()) {
      ((EditText) findViewById(R.id.edit)).setHint(PlaceHolder);
    }
    typedArray.recycle();

    editText = findViewById(R.id.edit);
    editText.setOnFocusChangeListener(new FocusChangeListener());
    editText.addTextChangedListener(new TextChangeWatcher());
  }

  public final void dismissAssociation() {
    if (associationPopup != null && associationPopup.isShowing()) {
      associationPopup.dismiss();
    }
  }

  public final void updateAssociation() {
    if (suppressAssociation) {
      suppressAssociation = false;

      return;
    }

    // Runs whenever no popup is showing, so a hidden popup and its adapter are replaced by fresh
    // ones on the next update.
    if (associationPopup == null || !associationPopup.isShowing()) {
      @SuppressLint("InflateParams") View associationContent = LayoutInflater.from(getContext())
        .inflate(R.layout.xn_email_association, null);

      // MATCH_PARENT (-1) is used when ByteUtil has no app context; otherwise the real screen
      // width in pixels is taken.
      int screenWidth = ByteUtil.getAppContext() == null
        ? ViewGroup.LayoutParams.MATCH_PARENT :
        LogConfig.getDisplayMetrics().widthPixels;

      associationPopup = new PopupWindow(getContext(), null, 0, R.style.OsListPopupWindowStyle);
      associationPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
      // A real width is narrowed by 32dp; if 32dp came to 96px, a 1080px screen would give a 984px
      // popup, while -1 passes through unchanged.
      associationPopup.setWidth(screenWidth == ViewGroup.LayoutParams.MATCH_PARENT ? screenWidth : screenWidth - LogConfig.dpToPx(32f));
      associationPopup.setContentView(associationContent);

      ListView listView = associationContent.findViewById(R.id.listView);
      adapter = new EmailSuggestionAdapter(getContext());
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new EmailSuggestionClickListener(this));
      // Every dismissal reports hidden, whether it comes from focus loss, setText or a filter that
      // no longer matches.
      associationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          if (associationListener != null) {
            associationListener.onAssociationVisibilityChanged(false);
          }
        }
      });
      ListViewUtil.setupList(listView);
    }

    // The adapter's filter result decides visibility: a showing popup with no match is dismissed,
    // and a hidden popup with a match is scheduled to show.
    boolean shouldShow = adapter.filter(getText());
    if (associationPopup.isShowing()) {
      if (!shouldShow) {
        associationPopup.dismiss();
      }
    } else if (shouldShow) {
      // The listener hears "visible" now, ahead of the delayed show, and "hidden" if it then stays
      // closed.
      if (associationListener != null) {
        associationListener.onAssociationVisibilityChanged(true);
      }

      View line = findViewById(R.id.line);
      // The show is posted on the underline view, which is also the anchor the popup drops down
      // from.
      line.postDelayed(new Runnable() {
        @Override
        public void run() {
          try {
            // Focus, non-empty text and the filter are checked again because the field may have
            // changed during the 200 ms wait.
            if (editText.hasFocus() && !TextUtils.isEmpty(getText()) && adapter.filter(getText())) {
              associationPopup.showAsDropDown(
                findViewById(R.id.line), 0, LogConfig.dpToPx(6f),
                Gravity.START
              );
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Sends the hidden notice that balances the earlier visible one when the popup did not
          // open, including when showing threw.
          if (!associationPopup.isShowing() && associationListener != null) {
            associationListener.onAssociationVisibilityChanged(false);
          }
        }
      }, 200);
    }
  }

  public final class FocusChangeListener implements OnFocusChangeListener {
    @Override public void onFocusChange(View v, boolean hasFocus) {
      findViewById(R.id.line).setBackgroundColor(
        EmailInput.this.getResources().getColor(hasFocus ? R.color.xn_line_s : R.color.xn_line)
      );
      if (!hasFocus) {
        dismissAssociation();
      }

      Drawable drawable = ((AppCompatImageView) findViewById(R.id.logo)).getDrawable();
      drawable.setTint(
        EmailInput.this.getResources().getColor(hasFocus
                                                  ? R.color.xn_input_logo_color_s
                                                  : R.color.xn_input_logo_color, null)
      );
    }
  }

  public final class TextChangeWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Records the length before the change so afterTextChanged can measure how much the edit
      // added.
      lastLength = getText().length();
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
      int length = s.length();
      // The difference is at most one for typing one character, replacing one or deleting any
      // amount; for example 5 to 6 passes, while pasting three characters (5 to 8) skips the
      // update.
      boolean delete = length - lastLength <= 1;
      if (delete && editText.hasFocus()) {
        updateAssociation();
      }
    }
  }

  public interface EditFocusListener {}

  public interface AssociationListener {
    void onAssociationVisibilityChanged(boolean isVisible);
  }

  public void setEditFocusListener(EditFocusListener editFocusListener) {}

  public void setAssociationListener(AssociationListener associationListener) {
    this.associationListener = associationListener;
  }

  public EditText getEdit() {
    return editText;
  }

  public String getText() {
    return editText.getText().toString();
  }

  /**
   * The cursor goes to the end of the stored text, and the popup is dismissed after the change.
   */
  public void setText(String text) {
    editText.setText(text);
    Editable editable = editText.getText();
    int length = editable.length();
    editText.setSelection(length);
    dismissAssociation();
  }

  public AssociationListener getAssociationListener() {
    return associationListener;
  }

  public PopupWindow getEmailAssociation() {
    return associationPopup;
  }

  public void setEmailAssociation(PopupWindow popupWindow) {
    this.associationPopup = popupWindow;
  }
}
