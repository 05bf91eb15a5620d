/*
 * The contract between SetPwdPresenter and its screen: the screen supplies the typed passwords and
 * its context, and receives results and countdown updates.
 */
package app.pwd;

import context.ContextProvider;

public interface SetPwdView extends ContextProvider {
    String getNewPassword();

    String getOldPassword();

    void onPwdChanged();

    void onSamePassword();

    void onVerifySuccess();

    void onWrongPassword();

    void updateCountdown(long remainingMillis, boolean running);
}
