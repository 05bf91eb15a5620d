// Stand-in for one of Google's deferred lifecycle calls (onStart), under the shrunk name its
// callers use.
package p9;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class f_2 implements a_2.Op {
    private final a_2<?> helper;

    public f_2(a_2<?> helper) {
        this.helper = helper;
    }

    @Override
    public int state() {
        return 4;
    }

    @Override
    public void run() {
        try {
            ((z9.f_2) helper.a).b.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
