/*
 * A Runnable that calls onIndexChanged(0) on the UteBleConnection singleton when run.
 */
package app.ble3;

import app.ble4.UteBleConnection;

public final class DeviceResetTask implements Runnable
{
    @Override
    public final void run()
    {
        UteBleConnection.getInstance().onIndexChanged(0);
    }
}
