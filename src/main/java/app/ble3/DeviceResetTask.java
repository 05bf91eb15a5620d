package app.ble3;

import app.ble4.WatchBleManager;

public final class DeviceResetTask implements Runnable
{
    @Override
    public final void run()
    {
        WatchBleManager.getInstance().onIndexChanged(0);
    }
}
