/*
 * Collects the parts of a dialog (title, message, list, custom view, three buttons) and its flags
 * in public fields, and creates the title and message views lazily on first use. The constructor
 * builds a FrameLayout root that holds a content RelativeLayout and a bottom-aligned button panel,
 * and parentView points at the content layout. Most setters only record values;
 * setPositiveButtonEnable and setCheckedItem also update their view when it already exists, so
 * those calls take effect at once. All three buttons share buttonClickListener, and
 * ChoiceListAdapter supplies the list rows, with or without a radio check mark.
 */
package core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.widgetslib.R;

import java.util.List;

/**
 * Holds the parts of a PromptDialog (title, message, list, custom view, buttons) until the dialog's
 * onCreate puts them together in rootLayout.
 */
public final class DialogController {
    public final Context context;
    public final Dialog dialog;
    public final Window window;
    public final LayoutInflater inflater;
    /**
     * The root created in the constructor, holding contentLayout and buttonPanel.
     */
    public final FrameLayout rootLayout;
    public final RelativeLayout contentLayout;
    /**
     * Added with Gravity.BOTTOM, so the buttons sit at the bottom of the root over the full width.
     */
    public final FrameLayout buttonPanel;
    // Parent that title and message layouts are inflated against.
    public final ViewGroup parentView;

    /**
     * Stays null until a non-empty title, top title or title background asks for it.
     */
    public LinearLayout titleLayout;
    /**
     * Null when no message is set, and an empty setMessageView resets it to null.
     */
    public View messageLayout;
    /**
     * Replaced by a new wrapper on each setView call that has a view or layout id.
     */
    public FrameLayout customViewLayout;
    /**
     * setCheckedItem marks rows only once this field is non-null, and createListView returns its
     * list without assigning it here.
     */
    public ListView listView;

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    /**
     * Each has flag is true when setButton received non-null text for that button.
     */
    public boolean hasPositiveButton;
    public boolean hasNegativeButton;
    public boolean hasNeutralButton;
    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnClickListener neutralButtonListener;
    /**
     * Holds the enabled state even while positiveButton is still null.
     */
    public boolean positiveButtonEnabled = true;

    public boolean buttonVertical;
    public boolean isAlert;
    public boolean isInputDialog;
    public boolean isAppDialogFragment;
    public boolean autoDismiss = true;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    // 1 puts an input dialog's message below its custom view.
    public int inputMessagePosition;
    public int noButtonBottomMargin;
    /**
     * -1 means no row is checked, and negative positions are stored without marking any row.
     */
    public int checkedItem = -1;

    /**
     * Tells the listener of the pressed button, then dismisses the dialog unless auto-dismiss is off.
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogInterface.OnClickListener listener = null;
            int which = 0;
            // Buttons are matched by identity against the three fields; a view matching none
            // leaves listener null and which 0, yet the dialog is still dismissed when autoDismiss
            // is on.
            if (v == positiveButton) {
                listener = positiveButtonListener;
                which = DialogInterface.BUTTON_POSITIVE;
            } else if (v == negativeButton) {
                listener = negativeButtonListener;
                which = DialogInterface.BUTTON_NEGATIVE;
            } else if (v == neutralButton) {
                listener = neutralButtonListener;
                which = DialogInterface.BUTTON_NEUTRAL;
            }
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            // Dismissal runs after the listener, so the listener still sees the dialog open.
            if (autoDismiss) {
                dialog.dismiss();
            }
        }
    };

    public DialogController(Context context, Dialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.inflater = LayoutInflater.from(context);
        rootLayout = new FrameLayout(context);
        contentLayout = new RelativeLayout(context);
        // Content comes first, so the button panel is drawn over it where they overlap.
        rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonPanel = new FrameLayout(context);
        rootLayout.addView(buttonPanel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Title layouts are inflated against the content layout, so they get RelativeLayout layout
        // params.
        parentView = contentLayout;
    }

    /**
     * Searches depth-first through nested groups and stops at the first EditText at any depth; a
     * group with no children gives false.
     */
    public static boolean hasInputView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return true;
            }
            if (child instanceof ViewGroup && hasInputView((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the top padding changes; the other three sides are kept.
     */
    public void setPromptDialogPaddingTop(int paddingTop) {
        contentLayout.setPadding(contentLayout.getPaddingLeft(), paddingTop,
                contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
    }

    public ListView getListView() {
        return listView;
    }

    public TextView getTitleView() {
        // Returns null before any title layout has been created.
        return titleLayout == null ? null : (TextView) titleLayout.findViewById(R.id.text_title);
    }

    private LinearLayout requireTitleLayout() {
        if (titleLayout == null) {
            // attachToRoot is false: parentView supplies only the layout params, and the layout is
            // not added to it here.
            titleLayout = (LinearLayout) inflater.inflate(R.layout.os_prompt_dialog_title, parentView, false);
        }
        return titleLayout;
    }

    public void setTopTitle(CharSequence text) {
        // Null or empty text hides an existing top title without creating the layout.
        if (TextUtils.isEmpty(text)) {
            if (titleLayout != null) {
                titleLayout.findViewById(R.id.text_top_title).setVisibility(View.GONE);
            }
            return;
        }
        TextView topTitle = requireTitleLayout().findViewById(R.id.text_top_title);
        topTitle.setText(text);
        topTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Used while building: an empty title leaves no title layout unless a top title made one.
     */
    public void setTitleView(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            if (titleLayout != null) {
                getTitleView().setVisibility(View.GONE);
            }
            return;
        }
        // setTitle creates the title layout if it is missing.
        setTitle(title);
    }

    public void setTitle(CharSequence title) {
        TextView titleView = requireTitleLayout().findViewById(R.id.text_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleViewBg(int backgroundRes) {
        requireTitleLayout().setBackgroundResource(backgroundRes);
    }

    public void setIcon(Drawable icon) {
        // Has no effect before a title layout exists; the icon goes on the start side of the title
        // text.
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * Used while building: an empty message leaves no message layout.
     */
    public void setMessageView(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            // An empty message discards any message layout built earlier.
            messageLayout = null;
            return;
        }
        setMessage(message);
    }

    public void setMessage(CharSequence message) {
        // The message view is built once and reused, so later calls only replace its text.
        if (messageLayout == null) {
            TextView messageView = new TextView(context);
            messageView.setId(R.id.text_message);
            messageLayout = new FrameLayout(context);
            messageLayout.setId(R.id.os_module_dialog_damping_layout_content);
            ((FrameLayout) messageLayout).addView(messageView);
        }
        ((TextView) messageLayout.findViewById(R.id.text_message)).setText(message);
    }

    /**
     * A given view wins over the layout id; with neither there is no custom view.
     */
    public void setView(int layoutResId, View view) {
        // A null view together with layout id 0 clears any earlier custom view.
        if (view == null && layoutResId == 0) {
            customViewLayout = null;
            return;
        }
        customViewLayout = new FrameLayout(context);
        customViewLayout.setId(R.id.os_module_dialog_custom_view);
        if (view != null) {
            // Detaching the view from its old parent first avoids the exception addView throws for
            // a view that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customViewLayout.addView(view);
        } else {
            // attachToRoot true puts the inflated layout straight into the wrapper.
            inflater.inflate(layoutResId, customViewLayout, true);
        }
    }

    public void setIsAlert(boolean isAlert) {
        this.isAlert = isAlert;
    }

    /**
     * A null text removes the button.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // Only null removes a button; empty non-null text still counts as present.
        boolean has = text != null;
        // whichButton values other than the three DialogInterface constants are ignored.
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            hasPositiveButton = has;
            positiveButtonText = text;
            positiveButtonListener = listener;
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            hasNegativeButton = has;
            negativeButtonText = text;
            negativeButtonListener = listener;
        } else if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            hasNeutralButton = has;
            neutralButtonText = text;
            neutralButtonListener = listener;
        }
    }

    public void setPositiveButtonEnable(boolean enabled) {
        positiveButtonEnabled = enabled;
        // Updates a button that already exists; otherwise only the field keeps the value.
        if (positiveButton != null) {
            positiveButton.setEnabled(enabled);
        }
    }

    public void setButtonVertical(boolean vertical) {
        buttonVertical = vertical;
    }

    public void setNoBtnBottomInsets(int insets) {
        noButtonBottomMargin = insets;
    }

    public void setInputMessagePosition(int position) {
        inputMessagePosition = position;
    }

    /**
     * The list sits in its own parent, which is what the dialog lays out.
     */
    public ListView createListView(ChoiceListAdapter adapter, AdapterView.OnItemClickListener listener) {
        // The wrapper is reachable as the returned list's parent, and that parent is what the
        // dialog lays out.
        FrameLayout parent = new FrameLayout(context);
        parent.setId(R.id.os_damp_list_view_parent);
        ListView list = new ListView(context);
        list.setId(R.id.os_damp_list_view);
        // Mode 1 gives single choice; any other mode leaves the ListView's default choice mode.
        if (adapter.choiceMode == 1) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        parent.addView(list);
        return list;
    }

    public void setCheckedItem(int position) {
        checkedItem = position;
        // Rows are marked only when the list exists and the position is zero or more.
        if (listView != null && position >= 0) {
            listView.setItemChecked(position, true);
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setIsInputDialog(boolean isInputDialog) {
        this.isInputDialog = isInputDialog;
    }

    public void setIsAppDialogFragment(boolean isAppDialogFragment) {
        this.isAppDialogFragment = isAppDialogFragment;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Rows of a dialog list: choice mode 1 shows a check mark on the chosen row, 0 plain rows.
     */
    public static final class ChoiceListAdapter extends BaseAdapter {
        /**
         * Kept as the given list, not copied, so later changes to it show up after the adapter is
         * notified.
         */
        public final List<CharSequence> items;
        public final int choiceMode;

        public ChoiceListAdapter(List<CharSequence> items, int choiceMode) {
            this.items = items;
            this.choiceMode = choiceMode;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is already a CheckedTextView; otherwise a new
            // one is made.
            CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                    : new CheckedTextView(parent.getContext());
            row.setId(R.id.text_list_item_compat);
            row.setText(items.get(position));
            // Only mode 1 rows get the radio check mark; mode 0 rows are plain text.
            if (choiceMode == 1) {
                row.setCheckMarkDrawable(android.R.drawable.btn_radio);
            }
            return row;
        }
    }
}
