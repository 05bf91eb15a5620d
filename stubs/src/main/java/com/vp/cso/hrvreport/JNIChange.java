// Stand-in for the native HRV report bridge of the watch SDK (com.vp.cso.hrvreport).
package com.vp.cso.hrvreport;

/**
 * The native HRV report library is not here; the app only creates this object and passes it on.
 */
public class JNIChange {
}
