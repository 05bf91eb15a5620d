package app.device5;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Reacts to a write response, whatever its code, by scheduling a one-shot timer on the owning
 * OadConnector's RETRY_SHORT delay. When it fires, the task cancels its own timer so the timer
 * thread ends. It then reads the CPU type and platform from VPOperateManager for the owner's
 * context and passes both to the owner in a DeviceReplyRunnable.
 */
public final class CpuInfoWriteResponse implements IBleWriteResponse {
    public final OadConnector owner;

    public CpuInfoWriteResponse(OadConnector oadConnector) {
        this.owner = oadConnector;
    }

    @Override
    public final void onResponse(int i) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                timer.cancel();
                CpuInfoWriteResponse cpuInfoWriteResponse = CpuInfoWriteResponse.this;
                OadConnector oadConnector = cpuInfoWriteResponse.owner;
                String currentAddress = oadConnector.mCurrentDeviceAddress;
                ECpuType cpuType = VPOperateManager.getMangerInstance(oadConnector.mContext).getCpuType();
                ECPUPlatform cpuPlatform = VPOperateManager.getMangerInstance(cpuInfoWriteResponse.owner.mContext).getCPUPlatform();
                cpuInfoWriteResponse.owner.a(new androidx.room.DeviceReplyRunnable(cpuInfoWriteResponse, 5, cpuType, cpuPlatform));
            }
        }, this.owner.RETRY_SHORT);
    }
}
