/*
 * Handles training callbacks from the watch SDK for one connection. A finished training record is
 * turned into a WatchSportListEntity and saved through CommonDeviceDataRepo when its SDK type
 * converts to a sport type other than -1. The completion callback then runs whether or not
 * anything was saved. History lists go unchanged to the history callback, and realtime updates are
 * only logged.
 */
package com.transsion.devices.watchcrp;

import com.caltenex.ble.conn.bean.CRPHistoryTrainingInfo;
import com.caltenex.ble.conn.bean.CRPTrainingInfo;
import com.caltenex.ble.conn.bean.CRPTrainingRealtimeInfo;
import com.caltenex.ble.conn.listener.CRPTrainingChangeListener;
import com.transsion.common.db.entity.WatchSportListEntity;
import com.transsion.common.device.CommonDeviceDataRepo;
import com.transsion.common.utils.LogUtil;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrainingChangeListener implements CRPTrainingChangeListener {
    public final Function1<List<? extends CRPHistoryTrainingInfo>, Unit> historyCallback;
    public final Function0<Unit> completionCallback;
    public final CrpWatchConnection connection;

    public TrainingChangeListener(Function1<? super List<? extends CRPHistoryTrainingInfo>, Unit> historyCallback, Function0<Unit> completionCallback, CrpWatchConnection connection) {
        // The cast only narrows the generic view of the same function object so it can be stored
        // as a List-taking function; it is unchecked.
        this.historyCallback = (Function1<List<? extends CRPHistoryTrainingInfo>, Unit>) historyCallback;
        this.completionCallback = completionCallback;
        this.connection = connection;
    }

    @Override
    public final void onTrainingChange(CRPTrainingInfo trainingInfo) {
        LogUtil.INSTANCE.debug("sport onTrainingChange " + trainingInfo);
        if (trainingInfo != null) {
            // 记录手表training类型的时间,并持久化
            final int sportType = ((Number) connection.getTypeConvert().invoke(trainingInfo.getType())).intValue();
            if (sportType != -1) {
                // Times, steps, distance, calories and the heart-rate list come from the training
                // info; the device address and device name come from the connection.
                WatchSportListEntity entity = new WatchSportListEntity(
                        trainingInfo.getStartTime(),
                        trainingInfo.getEndTime(),
                        trainingInfo.getValidTime(),
                        sportType,
                        trainingInfo.getSteps(),
                        trainingInfo.getDistance(),
                        trainingInfo.getCalories(),
                        trainingInfo.getHrList(),
                        connection.getDeviceAddress(),
                        connection.getDevice().getDeviceName(),
                        5);
                // A null device address is passed to the save call as an empty string, while the
                // entity itself keeps the null.
                CommonDeviceDataRepo.INSTANCE.saveSportData(entity, connection.getDeviceAddress() == null ? "" : connection.getDeviceAddress());
            }
        }

        // Runs for null info and for unmapped types too, so completion is signalled on every
        // onTrainingChange call.
        completionCallback.invoke();
    }

    @Override
    public final void onRealtimeTrainingChange(CRPTrainingRealtimeInfo realtimeInfo) {
        LogUtil.INSTANCE.debug("sport onRealtimeTrainingChange " + realtimeInfo);
    }

    @Override
    public final void onHistoryTrainingChange(List<CRPHistoryTrainingInfo> historyTrainingInfoList) {
        LogUtil.INSTANCE.debug("sport sportSyncWithNewApi onHistoryTrainingChange " + historyTrainingInfoList);
        // A null list is dropped without calling the history callback.
        if (historyTrainingInfoList != null) {
            historyCallback.invoke(historyTrainingInfoList);
        }
    }

}
