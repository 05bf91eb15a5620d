/*
 * Reacts to a saved avatar by showing the file in the portrait view with Glide and starting an
 * upload. It asks AccountApi.generateAvatarUrl for an upload target for a jpg of the file's
 * length, with an AvatarUploadCallback bound to the activity's presenter.
 */
package com.transsion.xuanniao.account.center.view;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.transsion.xuanniao.account.R;

import java.io.File;

import account.avatar.AvatarUploadCallback;
import account.avatar.UserCenterPresenter;
import account.request.AccountApi;

/**
 * 照片保存回调
 */
public final class UserCenterPortraitCallback implements PortraitHelper.PortraitCallback {

    public final UserCenterActivity activity;

    public UserCenterPortraitCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSaved(File newFile) {
        final UserCenterActivity activity = this.activity;
        ImageView iv = activity.findViewById(R.id.portrait);
        Glide.with(activity.getApplicationContext())
                .load(Uri.fromFile(newFile))
                .into(iv);
        UserCenterPresenter presenter = activity.presenter;
        // Length of the saved file in bytes, or 0 if the file does not exist; it is sent with the
        // URL request and also given to the upload callback.
        Long length = newFile.length();
        UserCenterActivity view = presenter.getActivity();
        AvatarUploadCallback uploadCallback = new AvatarUploadCallback(presenter, presenter.getActivity(), "jpg", length);
        AccountApi.generateAvatarUrl(view, "jpg", length, uploadCallback);
    }

}
