/*
 * Photo callback for the person-info screen that asks its presenter to upload the saved file as a
 * "jpg", passing the file's byte length.
 */
package com.transsion.xuanniao.account.center.view;

import java.io.File;

public final class PhotoSaveListener implements PortraitHelper.PortraitCallback {
    public final PersonInfoActivity activity;

    public PhotoSaveListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPhotoSaved(File photoFile) {
        activity.presenter.uploadAvatar("jpg", photoFile.length());
    }
}
