/*
 * Receives historical records read from the watch and hands two kinds to EvreVanConnection for
 * storage. Half-hour step data goes to saveSteps. Five-minute lists go to saveHeartRate, together
 * with the timestamp given at construction. HRV and SpO2 lists, progress callbacks and completion
 * are only logged.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;

import java.util.List;

public final class HistoryDataListener implements IOriginData3Listener {
    /**
     * Passed unchanged to saveHeartRate with every five-minute list; this class never changes it.
     */
    public final long timestamp;

    public HistoryDataListener(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void onOriginHalfHourDataChange(OriginHalfHourData originHalfHourData) {
        LogUtil.INSTANCE.info("EvreVanConnection#getHistoryWatchRecordData#onOriginHalfHourDataChange, originDataList: " + originHalfHourData);
        // A null report is not dropped: saveSteps is still called, with a null date and a null
        // list.
        final List<HalfHourSportData> datas = originHalfHourData != null ? originHalfHourData.getHalfHourSportDatas() : null;
        EvreVanConnection.INSTANCE.saveSteps(originHalfHourData != null ? originHalfHourData.getDate() : null, datas);
    }

    @Override
    public void onOriginHRVOriginListDataChange(List<HRVOriginData> list) {
        LogUtil.info("EvreVanConnection#getHistoryWatchRecordData#onOriginHRVOriginListDataChange, hrvOriginDatas: " + list);
    }

    @Override
    public void onOriginFiveMinuteListDataChange(List<OriginData3> list) {
        // Only the list size is logged, or null for a null list, not the records themselves.
        LogUtil.INSTANCE.info("EvreVanConnection#getHistoryWatchRecordData#onOriginFiveMinuteListDataChange, originDataList: " + (list != null ? list.size() : null));

        // The list is passed on as received, null included.
        EvreVanConnection.INSTANCE.saveHeartRate(timestamp, list);
    }

    @Override
    public void onOriginSpo2OriginListDataChange(List<Spo2hOriginData> list) {
        LogUtil.info("EvreVanConnection#getHistoryWatchRecordData#onOriginSpo2OriginListDataChange, spo2hOriginData: " + list);
    }

    @Override
    public void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage) {
        LogUtil.INSTANCE.info("EvreVanConnection#getHistoryWatchRecordData#onReadOriginProgressDetail, day: " + day + ", date: " + date + ", allPackage: " + allPackage +
                ", currentPackage: " + currentPackage);
    }

    @Override
    public void onReadOriginProgress(float progress) {
        // This line reuses the progress-detail log tag, so it can be told apart from
        // onReadOriginProgressDetail only by its progress field.
        LogUtil.INSTANCE.info("EvreVanConnection#getHistoryWatchRecordData#onReadOriginProgressDetail, progress: " + progress);
    }

    @Override
    public void onReadOriginComplete() {
        LogUtil.info("EvreVanConnection#getHistoryWatchRecordData#onReadOriginComplete");
    }
}
