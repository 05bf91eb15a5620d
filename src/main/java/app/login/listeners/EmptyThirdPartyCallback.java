/*
 * Creates a third-party authorization callback that carries no fields.
 */
package app.login.listeners;

import thirdparty.ThirdPartyAuth;

public final class EmptyThirdPartyCallback implements ThirdPartyAuth.Callback {
    public EmptyThirdPartyCallback() {
        super();
    }
}
