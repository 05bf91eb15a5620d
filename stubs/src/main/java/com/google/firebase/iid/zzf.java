// Stand-in for Firebase Instance ID's compat messenger, under the name its callers use: sends a
// message to the messaging service's Messenger.
package com.google.firebase.iid;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public final class zzf {
    private final Messenger messenger;

    public zzf(IBinder binder) {
        messenger = new Messenger(binder);
    }

    public void zza(Message message) throws RemoteException {
        messenger.send(message);
    }
}
