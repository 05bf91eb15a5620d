/*
 * Callbacks through which a login presenter reports refresh outcomes and errors.
 */
package login;

import context.ContextProvider;

public interface LoginView extends ContextProvider {
    void onSessionExpired();
    void onTokenRefreshed();
    void onError(int feature, String msg);
}
