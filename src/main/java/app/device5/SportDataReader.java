/*
 * Requests current sport data and turns the reply into a SportData with steps, calories, distance,
 * calc type and three signed axis values, posted with code 28. a stores the listener and then
 * parses through handler.
 */
package app.device5;

import account.request.DispatchRunnable;
import ble.BleDevice;
import command.CommandBytes;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public final class SportDataReader extends a_2 {
    public ISportDataListener sportListener;

    @Override
    public final void C(BleDevice device, String addr, ResponseCallback callback) {
        super.C(device, addr, callback);
        super.send(CommandBytes.SPORT_DATA, device, addr, callback);
    }

    @Override
    public final void a(byte[] data, IListener listener) {
        sportListener = (ISportDataListener) listener;
        handler(data);
    }

    @Override
    public final void handler(byte[] response) {
        super.handler(response);
        SportData sportData = new SportData();
        int step = 0;
        String[] hexBuffers = VpBleByteUtil.byte2HexToStrArr(response);
        // Steps are read only when byte 5 is zero and the reply has more than six bytes; otherwise
        // they stay 0. Bytes 1-4 form one big-endian hex number, so 00 00 01 2C gives 300, and
        // FFFFFFFF is taken as 0.
        if (hexBuffers.length > 6 && hexBuffers[5].equals("00") && response.length > 4) {
            String[] hexes = VpBleByteUtil.byte2HexToStrArr(response);
            String hexStep = hexes[1] + hexes[2] + hexes[3] + hexes[4];
            if (hexStep.equals("FFFFFFFF")) {
                hexStep = "0";
            }
            step = Integer.valueOf(hexStep, 16);
        }
        int heightCm = VpSpGetUtil.getVpSpVariInstance(a_5).getPersonHeight();
        boolean isNewStepPlan = VpSpGetUtil.getVpSpVariInstance(a_5).isSupportCalcStepNew();
        double kcal = SportUtil.getKcal(step, (double) heightCm, 3, isNewStepPlan);
        double dis = SportUtil.getDistance3(step, (double) heightCm);
        sportData.setStep(step);
        sportData.setKcal(kcal);
        sportData.setDis(dis);
        // Calc type 1 marks the new step plan used for the calories, and 0 the older one.
        if (isNewStepPlan) {
            sportData.setCalcType(1);
        } else {
            sportData.setCalcType(0);
        }
        // Each axis joins a low byte (6, 7, 8) with a signed high byte (11, 12, 13), so low 0x10
        // with high 0xFF gives -240. The reply therefore needs at least 14 bytes.
        short triaxialX = (short) ((response[6] & 0xFF) | (response[11] << 8));
        short triaxialY = (short) ((response[7] & 0xFF) | (response[12] << 8));
        short triaxialZ = (short) ((response[8] & 0xFF) | (response[13] << 8));

        sportData.setTriaxialX(triaxialX);
        sportData.setTriaxialY(triaxialY);
        sportData.setTriaxialZ(triaxialZ);
        a(new DispatchRunnable(this, 28, sportData));
    }
}
