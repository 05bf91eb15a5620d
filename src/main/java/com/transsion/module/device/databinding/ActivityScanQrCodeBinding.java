/*
 * Gives typed access to the toolbar and the barcode scanner view of the QR code scan screen. Both
 * inflate variants build the root without attaching it and then go through bind, which looks up
 * the two views by id once. getRoot returns that root to whoever shows it.
 */
package com.transsion.module.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.transsion.module.device.R;

/**
 * View binding of activity_scan_qr_code: the camera scanner under a toolbar with the gallery and
 * help actions.
 */
public final class ActivityScanQrCodeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    private ActivityScanQrCodeBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params here. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
        // The lookups search only under the given root, so bind needs a view that holds both ids.
        return new ActivityScanQrCodeBinding(rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.zxing_barcode_scanner));
    }
}
