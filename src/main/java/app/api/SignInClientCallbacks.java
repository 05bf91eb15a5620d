/*
 * Connection callbacks that drive an AccountSignInClient. Once connected they start sign-in with
 * themselves as the callback; c disconnects the client; q passes the ConnectionResult to listener,
 * cast to NegativeClickListener. The constructor sets neither client nor listener, so both must be
 * assigned before these callbacks arrive. Scopes come from the client settings, and clientFactory
 * is always SignInApi.CLIENT_FACTORY.
 */
package app.api;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import handlers.MainHandler;
import signin.AccountSignInClient;
import signin.SignInApi;
import signin.SignInClientFactory;

import java.util.Set;

public final class SignInClientCallbacks extends com.google.android.gms.signin.internal.c_2
        implements com.google.android.gms.common.api.c_2.a_2, com.google.android.gms.common.api.c_2.b_2 {

    public final Handler handler;
    public final Context context;

    public final com.google.android.gms.common.internal.c_2 clientSettings;


    public final Set scopes;


    public AccountSignInClient client;
    public final SignInClientFactory clientFactory;
    public SignInResultListener listener;

    public static final SignInClientFactory DEFAULT_FACTORY = SignInApi.CLIENT_FACTORY;

    public SignInClientCallbacks(Context context, MainHandler handler,
                                 com.google.android.gms.common.internal.c_2 clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.b;
        this.clientFactory = DEFAULT_FACTORY;
    }

    @Override
    public final void c(int i) {
        this.client.disconnect();
    }

    @Override
    public final void onConnected() {
        this.client.signIn(this);
    }

    @Override
    public final void q(ConnectionResult connectionResult) {
        ((NegativeClickListener) this.listener).onSignInFailed(connectionResult);
    }
}
