/*
 * Drains a MessengerConnection's queue of pending requests and sends each one as a Message to the
 * bound service. Under the connection's lock, it moves a request from pendingRequests into
 * activeRequests by id and schedules a task with that request 30 seconds later. The message itself
 * is built and sent outside the lock. The loop ends when the connection's state is no longer 2, or
 * when the queue is empty, in which case unbindIfIdle is called first.
 */
package app.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.firebase_perf.i_2;
import com.google.firebase.iid.zzf;

import ipc.MessengerConnection;
import ipc.MessengerTarget;
import ipc.Request;

import java.util.concurrent.TimeUnit;

public final class MessengerSendTask implements Runnable {
    public final ServiceConnection connection;

    public MessengerSendTask(ServiceConnection connection) {
        this.connection = connection;
    }

    // Sends queued requests one by one while the connection is bound.
    @Override
    public final void run() {
        MessengerConnection client = (MessengerConnection) this.connection;
        while (true) {
            Request request;
            // Checking the state, taking the request and recording it all happen under one lock,
            // so no other thread can see a request that is in neither collection.
            synchronized (client) {
                if (client.state != 2) {
                    return;
                }
                if (client.pendingRequests.isEmpty()) {
                    client.unbindIfIdle();
                    return;
                }
                request = (Request) client.pendingRequests.poll();
                client.activeRequests.put(request.id, request);
                client.owner.executor.schedule(new i_2(client, 3, request), 30, TimeUnit.SECONDS);
            }
            // The request is logged only when the tag is loggable at debug level.
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String text = String.valueOf((Object) request);
                Log.d("MessengerIpcClient", new StringBuilder(text.length() + 8).append("Sending ").append(text).toString());
            }
            Context context = client.owner.context;
            Messenger messenger = client.replyMessenger;
            Message message = Message.obtain();
            message.what = request.what;
            // arg1 carries the request id, the same key used in activeRequests, and replyTo points
            // at the connection's reply messenger.
            message.arg1 = request.id;
            message.replyTo = messenger;
            Bundle bundle = new Bundle();
            request.isOneWay();
            bundle.putBoolean("oneWay", false);
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.data);
            message.setData(bundle);
            try {
                MessengerTarget target = client.target;
                Messenger targetMessenger = target.messenger;
                // The plain Messenger is preferred; after a successful send, the loop goes on to
                // the next request.
                if (targetMessenger != null) {
                    targetMessenger.send(message);
                    continue;
                }
                zzf compatMessenger = target.compatMessenger;
                if (compatMessenger == null) {
                    throw new IllegalStateException("Both messengers are null");
                }
                compatMessenger.zza(message);
            } catch (RemoteException e) {
                client.fail(2, e.getMessage());
            }
        }
    }
}
