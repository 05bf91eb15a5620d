/*
 * Builds a PromptDialog that shows a loading animation above a message and cannot be cancelled by
 * back press or an outside touch. The constructor sets the cancel flags on the builder's params.
 * create inflates the layout, copies message into its text view, stores loadingView, and applies
 * the window animation and soft input mode. It also stops the loading view when the dialog is
 * dismissed. Set message before create, because later changes to the field are not applied to a
 * dialog that is already built.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.transsion.widgetslib.R;
import com.transsion.widgetslib.view.OSLoadingView;

import dialog.DialogParams;

public final class LoadingDialog {
    public final PromptDialog.Builder builder;
    public final Context context;
    public OSLoadingView loadingView;
    /**
     * Read once in create; a null value shows empty text.
     */
    public String message;

    public LoadingDialog(Context context) {
        this.context = context;
        builder = new PromptDialog.Builder(context);
        DialogParams params = builder.params;
        params.cancelable = false;
        params.canceledOnTouchOutside = false;
    }


    public final PromptDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.os_dialog_loading_bottom, null);
        TextView messageTv = view.findViewById(R.id.messageTv);
        messageTv.setText(message);
        // Each call to create inflates a fresh view and replaces loadingView, so the dismiss
        // listener stops the most recently created one.
        loadingView = view.findViewById(R.id.osLoading);
        DialogParams params = builder.params;
        params.view = view;
        params.viewSpacing = 0;
        PromptDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The window animation is applied on the built dialog's window, so create must run before
        // the dialog is shown for it to apply.
        window.setWindowAnimations(R.style.OsInputDialogAnimStyle);
        // loadingView is null-checked before stop is called, since it is only assigned during create.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != loadingView) {
                    loadingView.stop();
                }
            }
        });
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        return dialog;
    }
}
