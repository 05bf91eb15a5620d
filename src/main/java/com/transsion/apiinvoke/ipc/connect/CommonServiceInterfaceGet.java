/*
 * Gives access to the router service binder behind a connection.
 */
package com.transsion.apiinvoke.ipc.connect;

import com.transsion.apiinvoke.ipc.ICommonServiceInterface;

public interface CommonServiceInterfaceGet {
    ICommonServiceInterface getInterface();
}
