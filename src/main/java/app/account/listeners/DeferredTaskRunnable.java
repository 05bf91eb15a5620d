/*
 * Runnable that performs one of three deferred jobs chosen by type, casting target to the class
 * that job needs: 0 opens the address label popup under its layout, 1 finishes a logout and, when
 * the app is in the foreground, returns to the user center, and any other type dispatches a
 * CallbackDispatcher. A target of the wrong class for the type fails with ClassCastException.
 */
package app.account.listeners;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.PopupWindow;

import api.AccountApiCallback;
import app.codec.ByteUtil;
import login.LoginNotifier;
import app.utils.AppUtils;
import callbacks.CallbackDispatcher;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import session.SessionState;

import java.util.List;

public final class DeferredTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DeferredTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public void run() {
        switch (type) {
            case 0: {
                EditAddressActivity target = (EditAddressActivity) this.target;
                PopupWindow window = target.labelPopup;
                // -1 selects the popup's default animation.
                window.setAnimationStyle(-1);
                window.showAsDropDown(target.labelLayout);
                // The arrow switches to its up image while the popup is open, and focus is taken
                // off the scroll view.
                target.arrowIcon.setImageResource(R.drawable.up_arrow_drawable);
                target.scrollView.clearFocus();
            } break;
            case 1: {
                AccountApiCallback target = (AccountApiCallback) this.target;
                Context context = target.context;
                // Logout, session reset and the change notice all run first, so they happen even
                // when no navigation follows.
                AppUtils.logout(context);
                SessionState.reset();
                LoginNotifier.notifyChanged(context, null);
                Log.d("com.palm.id.log", " postLogin -----> 1");
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                // background becomes true only if a process listing this package has importance at
                // most 100, the foreground level; otherwise the method returns after logout
                // without opening any screen.
                boolean background = false;
                if (appProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess :
                            appProcesses) {
                        for (String s : appProcess.pkgList) {
                            if (context.getPackageName().equals(s) && appProcess.importance <= 100) {
                                background = true;
                                break;
                            }
                        }
                        if (background) break;
                    }
                }
                if (!background) return;
                // The activity is held weakly and may be gone or destroyed, in which case nothing
                // is started.
                Activity activity = target.activityRef == null ? null : (Activity) target.activityRef.get();
                if (activity == null || activity.isDestroyed()) return;
                Log.d("com.palm.id.log", " postLogin -----> 2");
                final Intent intent = new Intent(activity, UserCenterActivity.class);
                // CLEAR_TOP closes the activities above a user center already in the task instead
                // of stacking another on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } break;
            default: {
                CallbackDispatcher target = (CallbackDispatcher) this.target;
                // A missing callback is only warned about; dispatch is still called.
                if (target.callback == null)
                    ByteUtil.warn("no callback registered", target.name);
                target.dispatch();
            }
        }
    }
}
