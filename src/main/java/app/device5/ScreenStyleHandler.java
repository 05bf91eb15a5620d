/*
 * Builds and parses 20-byte screen-style commands whose first byte is 0xC7 (-57 as a signed byte).
 * The five-argument a sends a set command carrying the screen index and a source code of 0, 1 or 2
 * for DEFAULT, SERVER or CUSTOM, and y sends a read command. The two-argument a turns a reply into
 * ScreenStyleData and passes it, with kind 29, to a as a DispatchRunnable. parseScreenStatus,
 * shared by that method and handler, derives the status from reply bytes 1 and 2.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IScreenStyleListener;
import com.evmero.protocol.model.datas.ScreenStyleData;
import com.evmero.protocol.model.enums.EScreenStyle;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.util.VpBleByteUtil;

import app.task.DispatchRunnable;
import ble.BleDevice;
import callback.ResponseCallback;

/**
 * 屏幕风格解析器
 *
 * 三种请求：设置 / 读取 / 按 EUIFromType 选择默认/云端/自定义。
 */
public final class ScreenStyleHandler extends com.evmero.protocol.a_2
{
    @Override
    public final void a( BleDevice bleDevice , String macAddress , ResponseCallback responseCallback , int screenIndex , EUIFromType euiFromType )
    {
        super.e( bleDevice , macAddress , responseCallback , screenIndex );

        byte[] bytes = null;

        switch( euiFromType )
        {
        case DEFAULT:
            // The source code written to byte 3 is 0, 1 or 2 for DEFAULT, SERVER or CUSTOM, and
            // the reply parser reads the same codes back from byte 4.
            bytes = buildScreenCommand(screenIndex, 0);
            break;
        case SERVER:
            bytes = buildScreenCommand(screenIndex, 1);
            break;
        case CUSTOM:
            bytes = buildScreenCommand(screenIndex, 2);
            break;
        default:
            break;
        }

        super.send( bytes , bleDevice , macAddress , responseCallback );
    }

    @Override
    public final void a( byte[] bArr , IListener iListener )
    {
        ScreenStyleData screenStyleData = new ScreenStyleData();

        // A reply under 5 bytes is dispatched as an empty ScreenStyleData. A reply of 5 to 8 bytes
        // gets its index and type, but status UNKONW, because parseScreenStatus needs 9 bytes.
        if( bArr.length >= 5 )
        {
            EScreenStyle status = parseScreenStatus(bArr);

            EUIFromType eUIFromType;

            byte typeValue = bArr[4];

            // Byte 4 maps 1 to SERVER, 2 to CUSTOM, and 0 or any other value to DEFAULT.
            if( typeValue != 0 )
            {
                if( typeValue == 1 )
                {
                    eUIFromType = EUIFromType.SERVER;
                }
                else if( typeValue == 2 )
                {
                    eUIFromType = EUIFromType.CUSTOM;
                }
                else
                {
                    eUIFromType = EUIFromType.DEFAULT;
                }
            }
            else
            {
                eUIFromType = EUIFromType.DEFAULT;
            }

            int[] hexIntArr = VpBleByteUtil.byte2HexToIntArr( bArr );

            // The index is read from position 3 of the int array, while the source type above
            // comes from the signed byte 4 of the same reply.
            int index = hexIntArr[3];

            screenStyleData.setScreenIndex(index);

            screenStyleData.setStatus( status );

            screenStyleData.setScreenType( eUIFromType );
        }

        a(new DispatchRunnable( (IScreenStyleListener) iListener , 29 , screenStyleData ));
    }

    @Override
    public final void handler( byte[] bArr )
    {
        parseScreenStatus(bArr);
    }

    @Override
    public final void y(BleDevice bleDevice, String macAddress, ResponseCallback responseCallback)
    {
        super.y( bleDevice , macAddress , responseCallback );
        // The read command is all zeros apart from 0xC7 and request type 2, which matches the
        // requestType 2 branch of parseScreenStatus when the reply comes back.
        byte[] command = new byte[20];
        command[0] = -57;
        command[1] = 2;
        super.send( command , bleDevice , macAddress , responseCallback );
    }

    public static EScreenStyle parseScreenStatus(byte[] bArr)
    {
        EScreenStyle status;
        // Needs at least 9 bytes. Byte 1 is the request type, 1 for set and 2 for read, and byte 2
        // is the outcome, where 1 means success and any other value means failure. Any other
        // request type gives UNKONW.
        if( bArr.length >= 9 )
        {
            byte requestType = bArr[1];
            byte dataTypeValue = bArr[2];

            if( requestType == 1 )
            {
                // 设置命令：参数一为是否设置成功
                if( dataTypeValue == 1 )
                {
                    status = EScreenStyle.SETTING_SUCCESS;
                }
                else
                {
                    status = EScreenStyle.SETTING_FAIL;
                }
            }
            else if( requestType == 2 )
            {
                // 读取命令：参数一为是否读取成功
                if( dataTypeValue == 1 )
                {
                    status = EScreenStyle.READ_SUCCESS;
                }
                else
                {
                    status = EScreenStyle.READ_FAIL;
                }
            }
            else
            {
                status = EScreenStyle.UNKONW;
            }
        }
        else
        {
            status = EScreenStyle.UNKONW;
        }
        return status;
    }

    public final byte[] buildScreenCommand(int screenIndex, int screenType)
    {
        byte[] bytes = new byte[ 20 ];
        bytes[ 0 ] = ( byte ) 0xc7;
        bytes[ 1 ] = 1;
        // Bytes 2 and 3 each come from VpBleByteUtil.loUint16 applied to the value cast to short,
        // and bytes 4 to 19 stay zero.
        bytes[ 2 ] = VpBleByteUtil.loUint16( ( short ) screenIndex );
        bytes[ 3 ] = VpBleByteUtil.loUint16( ( short ) screenType );

        return bytes;
    }
}
