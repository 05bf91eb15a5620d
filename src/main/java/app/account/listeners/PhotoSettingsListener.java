package app.account.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.device.SeltaLioBrand;
import app.seltalio.PalmTracker;
import com.transsion.xuanniao.account.center.view.PortraitHelper;

/**
 * Opens the app details screen built by SeltaLioBrand, then logs the tap. It uses the same
 * uc_photo_deny_pop_cl event as Cancel, told apart by button "Settings".
 */
public final class PhotoSettingsListener implements DialogInterface.OnClickListener {
    public final PortraitHelper owner;

    public PhotoSettingsListener(PortraitHelper portraitHelper) {
        this.owner = portraitHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = owner.activity;
        Intent i = SeltaLioBrand.createAppDetailsIntent(activity);
        activity.startActivity(i);
        PalmTracker tracker = PalmTracker.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("button", "Settings");
        tracker.sendEvent(bundle, "uc_photo_deny_pop_cl");
    }

}
