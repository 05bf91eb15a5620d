/*
 * Asks the bound service to synchronize one setting, using mode 2 and a fixed package name, and
 * logs the outcome. Only a returned state of 1 counts as success. Any thrown Exception is logged
 * and mapped to -101.
 */
package seltalio;

import android.os.RemoteException;
import android.util.Log;

import app.login.listeners.EmptyThirdPartyCallback;

public final class SynchronizeSettingTask implements Runnable
{
    public final BaseAuthActivity owner;
    public final int mode;
    public final String key;
    public final String packageName;
    public final BaseAuthActivity.ClientThread callback;

    public SynchronizeSettingTask(
            BaseAuthActivity owner,
            String key,
            EmptyThirdPartyCallback callback )
    {
        this.owner = owner;
        this.mode = 2;
        this.packageName = "host_palm_app";
        this.key = key;
        this.callback = callback;
    }
    @Override
    public final void run(){
        int state;
        try {
            // When owner.service is null, this call throws NullPointerException, which the second
            // catch turns into -101.
            state = owner.service.synchronizeSetting( this.mode, packageName, key );
        }catch (RemoteException e){
            state = -101;
            Log.i(
                    "TPMSDelegator",
                    "RemoteException happend when synchronizeSetting, "+e.getMessage() );
        }catch (Exception e){
            state = -101;
            Log.i(
                    "TPMSDelegator",
                    "Exception happend when synchronizeSetting, "+e.getMessage() );
        }
        // Codes other than 1 include -101 from the catch blocks and any other value the service
        // returns.
        if(state == 1) Log.d("com.palm.id.log", "synchronizeSetting onSuccess");
        else Log.d("com.palm.id.log", "synchronizeSetting onFail code  = " + state);
    }
}
