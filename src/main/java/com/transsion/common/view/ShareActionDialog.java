/*
 * Fragment dialog that inflates a picker layout with camera, photo and cancel views and wraps it
 * in a platform AlertDialog. Each of the three views gets its own click listener object, built
 * with this fragment and a flag value. When the fragment is being recreated from saved state, or
 * the new dialog has no window, the inflated dialog is discarded and the superclass dialog is
 * returned instead.
 */
package com.transsion.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.transsion.common.R;
import foldadapt.FoldDialogFragment;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ClickDispatcher2;

public final class ShareActionDialog extends FoldDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public final Bundle extras = new Bundle();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_share_action_pick, null, false);
        Dialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        // On recreation from saved state the fragment dismisses itself rather than rebuilding the
        // picker, so no click listeners are attached in that case.
        if (savedInstanceState != null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        Window window = dialog.getWindow();
        // Without a window the inflated view and its dialog are dropped and the superclass dialog
        // is used.
        if (window == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        view.findViewById(R.id.tv_camera).setOnClickListener(new ClickDispatcher2(this, 1));
        view.findViewById(R.id.tv_photo).setOnClickListener(new ClickDispatcher(this, 1));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ClickRouter(this, 0));
        return dialog;
    }
}
