/*
 * Contract for device management: BLE scanning and Bluetooth state, connecting and
 * auto-connecting, firmware and watch-dial transfers, and device data pushed to observers. Most
 * state is exposed as Flow, SharedFlow or LiveData streams, and several send methods take the same
 * entity type that a matching stream emits. Methods that take a Continuation use the Kotlin
 * suspend convention and deliver their result through it. Some getters return concurrent
 * collections or an AtomicBoolean that callers share.
 */
package com.transsion.spi.devicemanager;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity;
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity;
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity;
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity;
import com.transsion.spi.devicemanager.bean.DeviceUploadContactProcessEntity;
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity;
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity;
import com.transsion.spi.devicemanager.bean.SalesStatisticsBean;
import com.transsion.spi.devicemanager.device.AbsHealthDevice;
import com.transsion.spi.devicemanager.device.AsyncDataState;
import com.transsion.spi.devicemanager.device.ConnectState;
import com.transsion.spi.devicemanager.device.ConnectStateWithMac;
import com.transsion.spi.devicemanager.device.HealthDeviceClient;
import com.transsion.spi.devicemanager.device.IHealthDeviceOperateProxy;
import com.transsion.spi.devicemanager.device.ScanOperateState;
import com.transsion.spi.devicemanager.device.ScanctState;
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.Triple;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

public interface IDeviceManagerSpi {
	void startBleScan();

	void stopBleScan();

	void openVpLog(Activity activity);

	void openBle(FragmentActivity activity);

	boolean isBluetoothEnable();

	Flow<ScanctState> getScanStateFlow();

	/**
	 * Returns the mutable flag object itself, so call get() for the current value, which can
	 * change later.
	 */
	AtomicBoolean isDeviceConnecting();

	Flow<Boolean> getBluetoothEnableFlow();

	Flow<ConnectState> getConnectStateFlow();

	Flow<DeviceFirmwareUpdateEntity> getFirmwareUpdateProgressStateFlow();

	Flow<HealthDeviceClient> getScanResulFlow();

	SharedFlow<Triple<Integer,String, String >> getFirmwareUpgradeStateFlow();

	Flow<DeviceQuickViewEntity> getBrightScreenFlow();

	MutableLiveData<Boolean> getBluetoothEnableLiveData();

	Flow<ScanOperateState> getScanOperateResulFlow();

	Flow<DeviceUploadDialEntity> getConnectDeviceDialTransProgressFlow();



	/**
	 * Takes an int selector before the continuation, unlike asyncData, which takes none.
	 */
	Object asyncTypeData(int i, Continuation<? super AsyncDataState> continuation);

	Object asyncData(Continuation<? super AsyncDataState> continuation);

	void triggerAutoConnectTimer(String device_mac);

	SharedFlow<Boolean> getNoDistrubStateFlow();

	SharedFlow<Boolean> getUpdateCardMenstrualDataFlow();

	/**
	 * Concurrent map, so it can be iterated while other threads update it without
	 * ConcurrentModificationException.
	 */
	ConcurrentHashMap<String, AbsHealthDevice> getSupportDeviceMap();

	void setJlDeviceUpgradingState(boolean isJl);

	boolean isTransferringDial();

	SharedFlow<Integer> getHeartRateMeasureResultFlow();

	SharedFlow<Integer> getBloodOxyMeasureResulFlow();

	void enableAutoConnectWatch();

	void resetAutoConnectWatchTimes();

	void disableAutoConnectWatch();

	void autoConnected(String mac);

	IHealthDeviceOperateProxy getProxyDeviceOperateCallback(IHealthDeviceOperateProxy iHealthDeviceOperateProxy);

	Flow<HealthDeviceClient> getAddNewDeviceFlow();

	Flow<ConnectStateWithMac> getConnectStateWithMacFlow();

	Flow<DeviceUploadContactProcessEntity> getConnectedDeviceUploadContactFlow();

	MutableLiveData<String> getCacheCustomDialFilePath();

	int getConnectedDeviceFunctions();
	
	/**
	 * Suspends before yielding the SharedFlow itself, so collecting can start only after the
	 * continuation resumes.
	 */
	Object getSaleStatisticInfoFlow(Continuation<? super SharedFlow<SalesStatisticsBean>> continuation);

	/**
	 * Copy-on-write list, so iteration sees a snapshot and does not throw when the list changes
	 * concurrently.
	 */
	CopyOnWriteArrayList<HealthDeviceOnlineEntity> getCacheSupportDevicePidList();

	

	Flow<DeviceNoDisturbEntity> getNoDisturbFlow();

	Flow<WatchDialEntity> getSelectDialFlow();

	AbsHealthDevice getConnectedDevice();

	Flow<DeviceBatteryEntity> getConnectDeviceBatteryFlow();

	/**
	 * Takes the WatchDialEntity type that getSelectDialFlow emits.
	 */
	void sendSelectDial(WatchDialEntity entity);

	/**
	 * Takes the DeviceNoDisturbEntity type that getNoDisturbFlow emits.
	 */
	void sendNoDisturbFlow(DeviceNoDisturbEntity noDisturb);

	void addQrScanClient(HealthDeviceClient healthDeviceClient);

	SharedFlow<Boolean> getIsDeviceScanDialogDismissFlow();

	/**
	 * Takes the DeviceFirmwareUpdateEntity type that getFirmwareUpdateProgressStateFlow emits.
	 */
	void firmwareUpdateProgressState(DeviceFirmwareUpdateEntity bean);

	void abortFirmwareUpdateProgressState();

	SharedFlow<Boolean> getScanQrCodeStateFlow();

	/**
	 * Takes the DeviceQuickViewEntity type that getBrightScreenFlow emits.
	 */
	void sendBrightScreenFlow(DeviceQuickViewEntity quick);

	CopyOnWriteArrayList<HealthDeviceClient> getHistoryConnectDeviceAsync();

	/**
	 * Takes the DeviceUploadDialEntity type that getConnectDeviceDialTransProgressFlow emits.
	 */
	void transDialProgressState(DeviceUploadDialEntity bean);

	CopyOnWriteArrayList<HealthDeviceClient>  getHistoryConnectDeviceSync();

	/**
	 * Takes the DeviceBatteryEntity type that getConnectDeviceBatteryFlow emits.
	 */
	void sendBattery(DeviceBatteryEntity battery);

	boolean isConnectedDeviceSupported(int pid);

	/**
	 * Removes by a list of String keys, whereas addConnectedClient takes a whole
	 * HealthDeviceClient.
	 */
	void removeConnectedClient(List<String> list);

	void addConnectedClient(HealthDeviceClient e);

	/**
	 * Completes with three Integer goals, and setThreeCircleGoals takes three int goals named
	 * steps, seporation and standhour.
	 */
	Object getThreeCircleGoals(Continuation<? super Triple<Integer,Integer,Integer>> continuation);

	void setNeedConnect(boolean needConnect);

	/**
	 * Takes the DeviceUploadContactProcessEntity type that getConnectedDeviceUploadContactFlow
	 * emits.
	 */
	void sendContactUploadState(DeviceUploadContactProcessEntity entity);

	/**
	 * Completes with a Boolean, while saveHasConnectedDeviceState takes no value and completes
	 * with Unit.
	 */
	Object hasConnectedDevice(Continuation<? super Boolean> continuation);

	AbsHealthDevice getConnectingDevice();

	Object saveHasConnectedDeviceState(Continuation<? super Unit> continuation);

	Object getOnlineSupportBrandDeviceList(Continuation<? super List<HealthDeviceOnlineEntity>> continuation);

	/**
	 * Takes a String, the same type held by the LiveData from getCacheCustomDialFilePath.
	 */
	Object setCustomDialFilePath(String dialFilePath, Continuation<? super Unit> continuation);

	Object setThreeCircleGoals(int steps, int seporation, int standhour, Continuation<? super Unit> continuation);
}
