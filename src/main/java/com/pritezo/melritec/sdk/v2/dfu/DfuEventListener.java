/*
 * Empty interface with no methods, so implementers owe nothing.
 */
package com.pritezo.melritec.sdk.v2.dfu;

public interface DfuEventListener {
}
