// Stand-in for Clearcut's flag supplier interface, under the shrunk name its callers use.
package com.google.android.gms.internal.clearcut;

public interface i_2 {
    Object h();
}
