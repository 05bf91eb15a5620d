/*
 * Prepares an OAD update from an OadSetting. The constructor copies the model flag, the device
 * address and the find listener, and startOad chooses the target address before starting a manager
 * call. In non-OAD mode, it derives an address whose last two hex digits are incremented and calls
 * enterOad with a ScanAfterWriteCallback. In OAD mode, it keeps the address and calls
 * disconnectWatch with a CpuInfoWriteResponse. Both callbacks receive this object, and
 * mCurrentDeviceAddress is assigned before either call.
 */
package app.device5;

import android.content.Context;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.oad.OnFindOadDeviceListener;
import com.evmero.protocol.model.settings.OadSetting;

import app.text.MathTextHelper;

/**
 * OAD 升级入口
 *
 * 工作流：
 *   - oadModel=true  ：地址不变，断开手表连接。
 *   - oadModel=false ：把设备地址末两位十六进制加一，然后进入 OAD。
 */
public final class OadConnector extends com.evmero.protocol.a_2
{
    public final int RETRY_SHORT;
    public final int RETRY_LONG;

    /** 全局上下文 */
    public final Context                   mContext;
    /** 当前目标设备地址 */
    public String                mCurrentDeviceAddress;
    /** 外部设置：OadSetting.isOadModel() */
    public final boolean               mIsOADModel;
    /** 目标设备地址（用于 +1 调整） */
    public final String                mDeviceAddress;
    /** OAD 寻找结果监听器 */
    public final OnFindOadDeviceListener mOnFindOadDeviceListener;

    public OadConnector( Context context , OadSetting oadSetting , OnFindOadDeviceListener onFindOadDeviceListener )
    {
        RETRY_SHORT = 3000;
        RETRY_LONG = 6000;
        mContext = context;
        mIsOADModel = oadSetting.isOadModel();
        mDeviceAddress = oadSetting.getDeviceAddress();
        mOnFindOadDeviceListener = onFindOadDeviceListener;
    }

    /**
     * 触发 OAD 升级流程
     */
    public final void startOad()
    {
        String deviceAddress;

        if( !mIsOADModel )
        {
            String originDeviceAddress = mDeviceAddress;

            // A null or empty address becomes the empty string, and a one-character address is
            // used unchanged, with no upper-casing.
            if( originDeviceAddress == null || originDeviceAddress.isEmpty() )
            {
                deviceAddress = "";
            }
            else
            {
                int strLen = originDeviceAddress.length();
                if( strLen < 2 )
                {
                    deviceAddress = originDeviceAddress;
                }
                else
                {
                    // 分出最后两位
                    String prefix = originDeviceAddress.substring( 0 , strLen - 2 );
                    String suffix = originDeviceAddress.substring( strLen - 2 , strLen );

                    StringBuilder builder = MathTextHelper.newBuilderFrom( prefix );

                    try
                    {
                        // 末两位十六进制加一，补足两位，溢出时只取低两位
                        int intAddressOneBit = Integer.valueOf( suffix , 16 );
                        intAddressOneBit++;
                        suffix = Integer.toHexString( intAddressOneBit );
                        if( intAddressOneBit <= 0xF )
                        {
                            suffix = "0" + suffix;
                        }
                        if( suffix.length() > 2 )
                        {
                            suffix = suffix.substring( 1 , 3 );
                        }
                    }
                    catch( Exception ignored )
                    {
                    }

                    // If the last two characters are not hex, parsing throws, and the suffix still
                    // holds the original characters, so the address comes back only upper-cased.
                    builder.append( suffix );
                    // Upper-casing applies to the whole address, so lower-case letters in the
                    // prefix change as well as the new suffix.
                    deviceAddress = builder.toString().toUpperCase();
                }
            }

            mCurrentDeviceAddress = deviceAddress;

            VPOperateManager
                    .getMangerInstance( mContext )
                    .enterOad( new ScanAfterWriteCallback( this ) );
        }
        else
        {
            mCurrentDeviceAddress = mDeviceAddress;

            VPOperateManager
                    .getMangerInstance( mContext )
                    .disconnectWatch( new CpuInfoWriteResponse( this ) );
        }
    }
}
