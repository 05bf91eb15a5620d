/*
 * Runnable that does one of two jobs picked by kind: kind 0 logs an identity_verify_show event and
 * opens a password-verify dialog for the activity held by an AccountIdConfirmListener, and kind 1
 * resets the thread priority to default and runs a wrapped Runnable.
 */
package app.account.listeners;

import android.os.Bundle;
import android.text.TextUtils;

import editor.AccountIdConfirmListener;
import app.seltalio.PalmTracker;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import passwordverify.VerifyPwdDialog;

public final class BackgroundTask implements Runnable {

    public final Object payload;
    public final int kind;

    public BackgroundTask(Object object, int type) {
        this.kind = type;
        this.payload = object;
    }

    /**
     * The single-argument form always builds kind 1.
     */
    public BackgroundTask(Runnable runnable) {
        this.kind = 1;
        this.payload = runnable;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PersonInfoActivity activity = ((AccountIdConfirmListener) this.payload).activity;
                PalmTracker tracker = PalmTracker.getInstance(activity);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty("CI")) {
                    bundle.putString("source", "CI");
                }
                tracker.sendEvent(bundle, "identity_verify_show");
                final VerifyPwdDialog dialog = new VerifyPwdDialog();
                dialog.show(activity);
                // inputController is set only after show, so it is still null while show runs.
                dialog.inputController = new IdentityVerifyHolder(activity, dialog);
            } break;
            case 1: {
                // The priority is set on the calling thread before the wrapped task, so the task
                // runs at default priority whatever the thread had before.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                ((Runnable)this.payload).run();
            } break;
        }
    }
}
