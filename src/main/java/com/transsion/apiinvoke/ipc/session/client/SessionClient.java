/*
 * Holds a session binder together with the host and client package names. release drops the
 * binder, after which getSession returns null while the names stay.
 */
package com.transsion.apiinvoke.ipc.session.client;

import com.transsion.apiinvoke.ipc.IServiceSession;

/**
 * A client's session with a service of another package.
 */
public class SessionClient {
    /**
     * Not final, so that release can clear it.
     */
    private IServiceSession session;
    public final String hostPackage;
    public final String packageName;

    public SessionClient(IServiceSession session, String hostPackage, String packageName) {
        this.session = session;
        this.hostPackage = hostPackage;
        this.packageName = packageName;
    }

    public IServiceSession getSession() {
        return session;
    }

    public void release() {
        session = null;
    }
}
