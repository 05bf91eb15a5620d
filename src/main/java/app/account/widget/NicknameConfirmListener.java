/*
 * Handles the confirm button of the nickname dialog. It closes the dialog and records a tracking
 * event. It then hands the edited nickname to the profile presenter of the screen that opened the
 * dialog.
 */
package app.account.widget;

import android.content.Context;
import android.view.View;

import account.avatar.ProfileEditPresenter;
import app.seltalio.PalmTracker;
import app.device.AppHelpers;

import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NicknameConfirmListener implements View.OnClickListener {
    public final NicknameDialogHolder holder;
    public final WeakReference contextRef;

    public NicknameConfirmListener(NicknameDialogHolder nicknameDialogHolder, WeakReference weakReference) {
        this.holder = nicknameDialogHolder;
        this.contextRef = weakReference;
    }

    @Override
    public final void onClick(View view) {
        NicknameDialogHolder nicknameDialogHolder = this.holder;
        // The dialog is closed first, so it closes even if the update below fails.
        nicknameDialogHolder.dialog.dismiss();
        if (this.contextRef.get() != null) {
            AppHelpers.sendEventBundle(PalmTracker.getInstance((Context) this.contextRef.get()), "button", "confirm", "modify_nickname_cl");
        }
        NicknameDialogHolder.Callback nicknameCallback = nicknameDialogHolder.callback;
        // The callback is only checked for presence and is not called. Without it, no update is
        // sent.
        if (nicknameCallback != null) {
            String text = nicknameDialogHolder.nicknameInput.getText();
            HashMap<String, String> hashMap = new HashMap<>();
            // The map sends "nickname" as the single changed field, and the same key is passed as
            // the field name.
            hashMap.put("nickname", text);
            // A click on the dialog means its activity is still alive.
            ProfileEditPresenter presenter = ((PersonInfoActivity) this.contextRef.get()).presenter;
            // The presenter keeps the new name before the request is sent.
            presenter.nickname = text;
            presenter.updateProfile(hashMap, "nickname", true);
        }
    }
}
