/*
 * Forwards one drink record to the reader's drink listener and signals when reading is complete.
 */
package app.device5;

import com.evmero.protocol.model.datas.DrinkData;
import com.evmero.protocol.model.datas.TimeData;

public final class DrinkDataTask implements Runnable
{

  public final DrinkDataReader owner;
  public final DrinkData drinkData;
  public final byte drinkType;
  public final byte startFlag;
  public final byte endFlag;


  public DrinkDataTask (DrinkDataReader owner, DrinkData drinkData, byte drinkType, byte startFlag, byte endFlag) {
    this.owner = owner;
    this.drinkData = drinkData;
    this.drinkType = drinkType;
    this.startFlag = startFlag;
    this.endFlag = endFlag;
  }

  @Override
  public final void run()
  {
    owner.getClass();
    TimeData drinkTime = drinkData.getDrinkStartTime();
    int drt = drinkType;

    // Records without a start time are not forwarded, but can still end the read.
    if (drinkTime != null) {
      owner.drinkListener.onDrinkDataChange((byte) drt, drinkData);
    }

    // Reading ends when both flags are equal and are 0 or -1 (0xFF as a signed byte), or when
    // drinkType is 0; start 3 and end 3 does not end it.
    int sf = startFlag;
    int ef = endFlag;

    // 接口回调
    if ((((sf == ef) && (ef == -0x01 || ef == 0x00)) || (drt == 0x00))) owner.drinkListener.onReadDrinkComplete();
  }
}
