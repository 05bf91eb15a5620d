/*
 * Gives typed access to the toolbar of the QR scan help screen. The inflate methods create the
 * layout unattached, add it to the parent when asked, and hand the root to bind, which finds the
 * toolbar by id once.
 */
package com.transsion.module.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.transsion.module.device.R;

/**
 * View binding of activity_scan_qr_code_question, the help page of the QR code scan.
 */
public final class ActivityScanQrCodeQuestionBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;

    private ActivityScanQrCodeQuestionBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanQrCodeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanQrCodeQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params at this point. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_scan_qr_code_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanQrCodeQuestionBinding bind(@NonNull View rootView) {
        return new ActivityScanQrCodeQuestionBinding(rootView, rootView.findViewById(R.id.toolbar));
    }
}
