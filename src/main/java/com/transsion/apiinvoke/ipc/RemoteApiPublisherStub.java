/*
 * A binder that takes data published from another process and replays it locally. onPublishData
 * unwraps the PublishData and hands it to the SubscribeManager of the publisher's host. That
 * manager passes the data on to each matching subscriber.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.subscribe.PublishData;
import com.transsion.apiinvoke.subscribe.SubscribeManager;

/**
 * Binder the subscribe center uses to deliver published data to this process's subscribers.
 */
public class RemoteApiPublisherStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.RemoteApiPublisherStub";

    public RemoteApiPublisherStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public void onPublishData(ParcelPublishData data) {
        PublishData publishData = data.getPublishData();
        // The sender's chain does not travel in ParcelPublishData, so a fresh InvokeChain is
        // obtained here. getInstance creates the host's manager if none exists yet.
        SubscribeManager.getInstance(publishData.publisher.host)
                .publishData(publishData.publisher, InvokeChain.obtain(), publishData.data);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
