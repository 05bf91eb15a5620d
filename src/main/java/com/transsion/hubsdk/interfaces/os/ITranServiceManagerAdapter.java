package com.transsion.hubsdk.interfaces.os;

import android.os.IBinder;

public interface ITranServiceManagerAdapter {
    IBinder checkService(String name);

    String[] listServices();
}
