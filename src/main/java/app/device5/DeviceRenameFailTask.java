/*
 * Reports a rename failure to the handler's rename listener, always with LENGTH_1_18_ERROR and the
 * rejected name; the listener is looked up when run executes, and nothing happens if it is null.
 */
package app.device5;

import com.evmero.protocol.listener.data.IDeviceRenameListener;
import com.evmero.protocol.model.enums.ERenameError;

public final class DeviceRenameFailTask implements Runnable
{

  public final DeviceRenameHandler owner;
  public final String name;


  public DeviceRenameFailTask (DeviceRenameHandler owner, String name) {
    this.owner = owner;
    this.name = name;
  }

  @Override
  public final void run()
  {
    final IDeviceRenameListener deviceRenameListener = owner.getRenameListener();
    if(null !=deviceRenameListener){
      String nm = name;

      deviceRenameListener.onDeviceRenameFail(ERenameError.LENGTH_1_18_ERROR,nm);
    }
  }
}
