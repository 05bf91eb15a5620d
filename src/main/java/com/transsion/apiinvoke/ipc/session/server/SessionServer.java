package com.transsion.apiinvoke.ipc.session.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session acceptors of this process, by client package.
 */
public class SessionServer {
    private static final SessionServer INSTANCE = new SessionServer();
    private final Map<String, ISServiceAcceptor> acceptors = new ConcurrentHashMap<>();

    public static SessionServer getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the package has no acceptor.
     */
    public ISServiceAcceptor getAcceptor(String packageName) {
        return packageName == null ? null : acceptors.get(packageName);
    }
}
