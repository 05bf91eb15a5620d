/*
 * The screen contract for VerifyPwdPresenter: password input, result callbacks and countdown
 * updates.
 */
package app.pwd;

import context.ContextProvider;

public interface VerifyPwdView extends ContextProvider {
    String getPassword();

    void onSuccess();

    void onWrongPassword();

    void updateCountdown(long remainingMillis, boolean running);
}
