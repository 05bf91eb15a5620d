/*
 * An empty final class with no fields or methods, so it carries no state.
 */
package com.transsion.healthlife.remote;

public final class RemoteHolder {
}
