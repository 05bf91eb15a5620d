package com.transsion.apiinvoke.ipc.session.server;

import com.transsion.apiinvoke.ipc.IServiceSession;

/**
 * Opens sessions for the clients of one package.
 */
public interface ISServiceAcceptor {
    IServiceSession sessionService();
}
