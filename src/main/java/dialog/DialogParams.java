package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What a PromptDialog.Builder collects before create() applies it to the dialog.
 */
public final class DialogParams {
    public final Context context;
    public CharSequence topTitle;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public int viewLayoutResId;
    public int viewSpacing;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence[] items;
    // Called with the index of the item that was clicked
    public DialogInterface.OnClickListener onClickListener;
    public boolean isMultiChoice;
    public int checkedItem = -1;
    public boolean isInputDialog;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean dismissAfterButtonClicked = true;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;
    // Bottom inset of a dialog without buttons, in pixels
    public int noBtnBottomInsets;

    public DialogParams(Context context) {
        this.context = context;
    }
}
