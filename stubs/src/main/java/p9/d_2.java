// Stand-in for one of Google's deferred lifecycle calls (onCreate), under the shrunk name its
// callers use.
package p9;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class d_2 implements a_2.Op {
    private final a_2<?> helper;
    private final Bundle savedInstanceState;

    public d_2(a_2<?> helper, Bundle savedInstanceState) {
        this.helper = helper;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int state() {
        return 1;
    }

    @Override
    public void run() {
        try {
            ((z9.f_2) helper.a).b.onCreate(savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
