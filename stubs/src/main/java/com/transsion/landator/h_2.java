// Stand-in for the account SDK's sign-in entry that carries the calling app's auth parameter (com.transsion.landator.h_2); SeltaLio.d never returns one here.
package com.transsion.landator;

public class h_2 extends SeltaLio {

    /** The auth parameter the calling app started sign-in with. */
    public VelbeLorParam f;
}
