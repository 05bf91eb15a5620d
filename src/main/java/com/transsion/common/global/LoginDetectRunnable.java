/*
 * Runs LoginDetectUtil's initialization when executed, wherever a Runnable is accepted.
 */
package com.transsion.common.global;

import com.transsion.common.utils.LoginDetectUtil;

public final class LoginDetectRunnable implements Runnable {

    @Override
    public void run() {
        LoginDetectUtil.INSTANCE.init();
    }
}
