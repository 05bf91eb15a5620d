/*
 * Singleton dispatcher that implements seventeen device callback interfaces and holds one public
 * listener field for each of them. Each callback reads its field into a local and forwards the
 * call unchanged, or, when that field is null, passes a string naming a setter to
 * AppUtils.logMissingInit and drops the event. Callers plug in handlers by assigning the fields on
 * the shared instance from getInstance. The unsupported* methods only log. The two timeout helpers
 * build an empty or failed result and send it through the normal forwarding path.
 * queryWatchFaceOnline picks its path from DialPackager's dialMode.
 */
package app.ble4;

import android.os.Handler;
import android.os.Looper;

import app.utils.AppUtils;
import ble.dispatch.BleDataUtils;
import com.transsion.baselib.utils.TagLogger;
import java.util.ArrayList;
import java.util.List;
import health.data.HeartRateRecord;
import health.data.LabeledValue;
import health.data.ReportData;
import health.data.StepData;
import realtime.RealTimeSportData;
import watch.dial.DialPackager;

/**
 * Several interfaces carry more than one callback, and every callback of an interface goes to the
 * one field of that type. For example, BatchListener's eight callbacks all reach
 * multiSportsListener.
 */
public final class UteBleConnection implements
		IndexListener, TextListener, OptionListener,
		CodeListener, LogListener, ListListener,
		DeviceEventListener, SessionListener, StatusListener,
		StateListener, ItemListener, RawDataListener,
		StepListener, ChangeListener, WatchFaceCustomListener,
		DeviceBt3Listener, BatchListener {
	/**
	 * Created lazily by getInstance. It is also public, so code that assigns it directly replaces
	 * the shared instance without the lock.
	 */
	public static UteBleConnection instance;
	/**
	 * Listener fields start as null and stay null until a caller assigns them; nothing here sets
	 * them. Events that arrive while a field is null are logged and lost, not queued for later
	 * delivery.
	 */
	public IndexListener connectStateListener;
	public TextListener firmwareVersionListener;
	public OptionListener simpleCallbackListener;
	public CodeListener batteryListener;
	public LogListener stepChangeListener;
	public ListListener sleepChangeListener;
	public DeviceEventListener heartRateChangeListener;
	public SessionListener oxygenChangeListener;
	public StatusListener callSmsAppRemindListener;
	public StateListener deviceCameraListener;
	public ItemListener deviceLanguageListener;
	public RawDataListener deviceShortcutSwitchListener;
	public StepListener contactsSyncListener;
	public ChangeListener deviceMusicListener;
	public WatchFaceCustomListener watchFaceCustomListener;
	public DeviceBt3Listener deviceBt3Listener;
	public BatchListener multiSportsListener;

	/**
	 * A directly constructed object has its own null listener fields, so callbacks sent to it do
	 * not reach handlers set on the shared instance.
	 */
	public UteBleConnection() {
		// The main-looper handler is created but not kept
		new Handler(Looper.getMainLooper());
	}

	/**
	 * The lock on the class makes racing first calls create a single object; every later call
	 * returns that same reference.
	 */
	public static synchronized UteBleConnection getInstance() {
		if (instance == null) {
			instance = new UteBleConnection();
		}
		return instance;
	}

	@Override
	public void onIndexChanged(int index) {
		// Reading the field once into a local means a concurrent reassignment to null between the
		// check and the call cannot cause a NullPointerException on this path.
		IndexListener l = connectStateListener;
		if (l != null) {
			l.onIndexChanged(index);
		} else {
			// Missing-listener branch: no exception and no retry; the index value is discarded
			// after the log.
			AppUtils.logMissingInit("UteBleConnection.setConnectStateListener");
		}
	}

	@Override
	public void onBatchResult(int batchEnd, int result, List batchItems, boolean canQuery) {
		BatchListener l = multiSportsListener;
		if (l != null) {
			l.onBatchResult(batchEnd, result, batchItems, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setMultiSportsListener");
		}
	}

	@Override
	public void onTextReceived(String text) {
		TextListener l = firmwareVersionListener;
		if (l != null) {
			l.onTextReceived(text);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceFirmwareVersionListener");
		}
	}

	@Override
	public void onFinished() {
		TextListener l = firmwareVersionListener;
		if (l != null) {
			l.onFinished();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceFirmwareVersionListener");
		}
	}

	@Override
	public void onOptionChanged(int option, boolean canQuery) {
		OptionListener l = simpleCallbackListener;
		if (l != null) {
			l.onOptionChanged(option, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setSimpleCallbackListener");
		}
	}

	@Override
	public void onPairResult(int value, int code, boolean canQuery) {
		BatchListener l = multiSportsListener;
		if (l != null) {
			l.onPairResult(value, code, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setMultiSportsListener");
		}
	}

	@Override
	public void onCodeReceived(int code) {
		// CodeListener callbacks, this one and onComplete, both reach batteryListener.
		CodeListener l = batteryListener;
		if (l != null) {
			l.onCodeReceived(code);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceBatteryListener");
		}
	}

	@Override
	public void onComplete() {
		CodeListener l = batteryListener;
		if (l != null) {
			l.onComplete();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceBatteryListener");
		}
	}

	@Override
	public void onInfoReceived(StepData mStepData) {
		LogListener l = stepChangeListener;
		if (l != null) {
			l.onInfoReceived(mStepData);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setStepChangeListener");
		}
	}

	@Override
	public void onItemsLoaded(List<ReportData> mData) {
		BatchListener l = multiSportsListener;
		if (l != null) {
			l.onItemsLoaded(mData);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setMultiSportsListener");
		}
	}

	@Override
	public void onLogsReceived(ArrayList records) {
		LogListener l = stepChangeListener;
		if (l != null) {
			l.onLogsReceived(records);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setStepChangeListener");
		}
	}

	@Override
	public void onEmpty() {
		LogListener l = stepChangeListener;
		if (l != null) {
			l.onEmpty();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setStepChangeListener");
		}
	}

	@Override
	public void onLoaded() {
		LogListener l = stepChangeListener;
		if (l != null) {
			l.onLoaded();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setStepChangeListener");
		}
	}

	@Override
	public void onListReceived(ArrayList mList) {
		ListListener l = sleepChangeListener;
		if (l != null) {
			l.onListReceived(mList);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setSleepChangeListener");
		}
	}

	@Override
	public void onListLoaded(ArrayList mList) {
		DeviceEventListener l = heartRateChangeListener;
		if (l != null) {
			l.onListLoaded(mList);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setHeartRateChangeListener");
		}
	}

	@Override
	public void onPaused() {
		ListListener l = sleepChangeListener;
		if (l != null) {
			l.onPaused();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setSleepChangeListener");
		}
	}

	@Override
	public void onResumed() {
		ListListener l = sleepChangeListener;
		if (l != null) {
			l.onResumed();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setSleepChangeListener");
		}
	}

	@Override
	public void onStarted() {
		DeviceEventListener l = heartRateChangeListener;
		if (l != null) {
			l.onStarted();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setHeartRateChangeListener");
		}
	}

	@Override
	public void onDetected(HeartRateRecord mRecord) {
		DeviceEventListener l = heartRateChangeListener;
		if (l != null) {
			l.onDetected(mRecord);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setHeartRateChangeListener");
		}
	}

	@Override
	public void onFound(BleDataUtils mItem) {
		DeviceEventListener l = heartRateChangeListener;
		if (l != null) {
			l.onFound(mItem);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setHeartRateChangeListener");
		}
	}

	/**
	 * These unsupported* methods have no listener field behind them, so calling one only writes
	 * the log entry and delivers nothing.
	 */
	public void unsupportedBloodPressure() {
		AppUtils.logMissingInit("UteBleConnection.setBloodPressureChangeListener");
	}

	public void unsupportedBodyFat() {
		AppUtils.logMissingInit("UteBleConnection.setBodyFatChangeListener");
	}

	public void unsupportedBreathingRate() {
		AppUtils.logMissingInit("UteBleConnection.setBreathingRateChangeListener");
	}

	/**
	 * Logs the same setter name as unsupportedBreathingRate, so the log cannot tell the two calls
	 * apart.
	 */
	public void unsupportedBreathingRateAlt() {
		AppUtils.logMissingInit("UteBleConnection.setBreathingRateChangeListener");
	}

	public void unsupportedCsbp() {
		AppUtils.logMissingInit("UteBleConnection.setCsbpChangeListener");
	}

	public void unsupportedDeviceAlarm() {
		AppUtils.logMissingInit("UteBleConnection.setDeviceAlarmListener");
	}

	public void unsupportedDeviceLabelAlarm() {
		AppUtils.logMissingInit("UteBleConnection.setDeviceLabelAlarmListener");
	}

	public void unsupportedElbp() {
		AppUtils.logMissingInit("UteBleConnection.setElbpListener");
	}

	public void unsupportedMoodPressure() {
		AppUtils.logMissingInit("UteBleConnection.setMoodPressureListener");
	}

	public void unsupportedQuickReplySms() {
		AppUtils.logMissingInit("UteBleConnection.setQuickReplySmsListener");
	}

	public void unsupportedTemperature() {
		AppUtils.logMissingInit("UteBleConnection.setTemperatureChangeListener");
	}

	public void unsupportedMultiSportTarget() {
		AppUtils.logMissingInit("UteBleConnection.setMultiSportTargetListener");
	}

	/**
	 * A sleep sync that timed out reports an empty record list.
	 */
	public void onQueryTimeout() {
		// Because this goes through onListReceived, a null sleepChangeListener gets the usual
		// missing-init log rather than silence. Otherwise the listener gets a new empty list it
		// can treat as zero records.
		onListReceived(new ArrayList());
	}

	/**
	 * A sport sync that timed out reports a failed batch, as a failed batch query does.
	 */
	public void onSyncTimeout() {
		// Sends batchEnd -1, result -1, a null list and canQuery false, so BatchListener handlers
		// must accept a null batchItems.
		onBatchResult(-1, -1, null, false);
	}

	public void unsupportedDeviceUiVersion() {
		AppUtils.logMissingInit("UteBleConnection.setDeviceUiVersionListener");
	}

	public void unsupportedSosContacts() {
		AppUtils.logMissingInit("UteBleConnection.setSosContactsListener");
	}

	public void unsupportedDeviceWidget() {
		AppUtils.logMissingInit("UteBleConnection.setDeviceWidgetListener");
	}

	public void unsupportedTodayTarget() {
		AppUtils.logMissingInit("UteBleConnection.setTodayTargetListener");
	}

	@Override
	public void onRangeChanged(int current, int total, boolean canQuery) {
		BatchListener l = multiSportsListener;
		if (l != null) {
			l.onRangeChanged(current, total, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setMultiSportsListener");
		}
	}

	@Override
	public void onCleared() {
		DeviceEventListener l = heartRateChangeListener;
		if (l != null) {
			l.onCleared();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setHeartRateChangeListener");
		}
	}

	@Override
	public void onContactsSync(int count) {
		StepListener l = contactsSyncListener;
		if (l != null) {
			l.onContactsSync(count);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setContactsSyncListener");
		}
	}

	@Override
	public void onCountChanged(int count) {
		StepListener l = contactsSyncListener;
		if (l != null) {
			l.onCountChanged(count);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setContactsSyncListener");
		}
	}

	@Override
	public void onSessionLoaded(LabeledValue item) {
		SessionListener l = oxygenChangeListener;
		if (l != null) {
			l.onSessionLoaded(item);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setOxygenChangeListener");
		}
	}

	@Override
	public void onSessionsLoaded(List<LabeledValue> items) {
		SessionListener l = oxygenChangeListener;
		if (l != null) {
			l.onSessionsLoaded(items);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setOxygenChangeListener");
		}
	}

	@Override
	public void onStopped() {
		SessionListener l = oxygenChangeListener;
		if (l != null) {
			l.onStopped();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setOxygenChangeListener");
		}
	}

	@Override
	public void onSwitched(int label, boolean canQuery) {
		SessionListener l = oxygenChangeListener;
		if (l != null) {
			l.onSwitched(label, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setOxygenChangeListener");
		}
	}

	@Override
	public void onRefreshed() {
		SessionListener l = oxygenChangeListener;
		if (l != null) {
			l.onRefreshed();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setOxygenChangeListener");
		}
	}

	@Override
	public void onEnabledChanged(boolean enabled) {
		StatusListener l = callSmsAppRemindListener;
		if (l != null) {
			l.onEnabledChanged(enabled);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setCallSmsAppRemindListener");
		}
	}

	@Override
	public void onStatusChanged(int status, boolean canQuery) {
		StatusListener l = callSmsAppRemindListener;
		if (l != null) {
			l.onStatusChanged(status, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setCallSmsAppRemindListener");
		}
	}

	@Override
	public void onValueChanged(int type, boolean canQuery) {
		StatusListener l = callSmsAppRemindListener;
		if (l != null) {
			l.onValueChanged(type, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setCallSmsAppRemindListener");
		}
	}

	@Override
	public void onStateChanged(int state, boolean canQuery) {
		StateListener l = deviceCameraListener;
		if (l != null) {
			l.onStateChanged(state, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceCameraListener");
		}
	}

	@Override
	public void onItemChanged(int language, boolean canQuery) {
		ItemListener l = deviceLanguageListener;
		if (l == null) {
			AppUtils.logMissingInit("UteBleConnection.setDeviceLanguageListener");
		} else {
			AppUtils.logInfo("onQueryCurrentLanguage result =" + canQuery + ",language =" + language);
			l.onItemChanged(language, canQuery);
		}
	}

	@Override
	public void onItemRemoved(int language, boolean canQuery) {
		ItemListener l = deviceLanguageListener;
		if (l == null) {
			AppUtils.logMissingInit("UteBleConnection.setDeviceLanguageListener");
		} else {
			AppUtils.logInfo("onDeviceLanguageStatus result =" + canQuery + ",language =" + language);
			l.onItemRemoved(language, canQuery);
		}
	}

	@Override
	public void onDataReceived(boolean ack, byte[] bytes) {
		RawDataListener l = deviceShortcutSwitchListener;
		if (l != null) {
			l.onDataReceived(ack, bytes);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceShortcutSwitchListener");
		}
	}

	@Override
	public void onRawData(boolean ack, byte[] bytes) {
		RawDataListener l = deviceShortcutSwitchListener;
		if (l != null) {
			l.onRawData(ack, bytes);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceShortcutSwitchListener");
		}
	}

	@Override
	public void onResultCode(int mode, boolean canQuery) {
		DeviceBt3Listener l = deviceBt3Listener;
		if (l != null) {
			l.onResultCode(mode, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceBt3Listener");
		}
	}

	@Override
	public void onResponse(RealTimeSportData mBuilder) {
		BatchListener l = multiSportsListener;
		if (l != null) {
			l.onResponse(mBuilder);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setMultiSportsListener");
		}
	}

	@Override
	public void onDataResult(boolean canQuery, TagLogger mLogger) {
		DeviceBt3Listener l = deviceBt3Listener;
		if (l != null) {
			l.onDataResult(canQuery, mLogger);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceBt3Listener");
		}
	}

	@Override
	public void onMuteChanged(boolean muted) {
		BatchListener l = multiSportsListener;
		if (l != null) {
			l.onMuteChanged(muted);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setMultiSportsListener");
		}
	}

	@Override
	public void onClosed() {
		BatchListener l = multiSportsListener;
		if (l != null) {
			l.onClosed();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setMultiSportsListener");
		}
	}

	@Override
	public void onActionChanged(int action, boolean canQuery) {
		DeviceEventListener l = heartRateChangeListener;
		if (l != null) {
			l.onActionChanged(action, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setHeartRateChangeListener");
		}
	}

	@Override
	public void onIdle() {
		BatchListener l = multiSportsListener;
		if (l != null) {
			l.onIdle();
		} else {
			AppUtils.logMissingInit("UteBleConnection.setMultiSportsListener");
		}
	}

	@Override
	public void onChanged(int mode, boolean canQuery) {
		ChangeListener l = deviceMusicListener;
		if (l != null) {
			l.onChanged(mode, canQuery);
		} else {
			AppUtils.logMissingInit("UteBleConnection.setDeviceMusicListener");
		}
	}

	// Source mode 1 reports through the custom watch face status callback
	public void queryWatchFaceOnline(int requestType) {
		// dialMode is read from DialPackager on each call. With 0 it only logs. With 1 it forwards
		// requestType as the status, so a requestType of 3 reaches watchFaceCustomListener as
		// status 3. Any other value does nothing.
		if (DialPackager.getInstance().dialMode == 0) {
			AppUtils.logMissingInit("UteBleConnection.setWatchFaceOnlineListener");
		} else if (DialPackager.getInstance().dialMode == 1) {
			onWatchFaceCustomStatus(requestType);
		}
	}

	@Override
	public void onWatchFaceCustomStatus(int status) {
		WatchFaceCustomListener l = watchFaceCustomListener;
		if (l == null) {
			AppUtils.logMissingInit("UteBleConnection.setWatchFaceCustomListener");
		} else {
			AppUtils.logInfo("onWatchFaceCustomStatus status =" + status);
			l.onWatchFaceCustomStatus(status);
		}
	}

	@Override
	public void onWatchFaceCustomProgress(int progress) {
		WatchFaceCustomListener l = watchFaceCustomListener;
		if (l == null) {
			AppUtils.logMissingInit("UteBleConnection.setWatchFaceCustomListener");
		} else {
			AppUtils.logInfo("onWatchFaceCustomProgress progress =" + progress);
			l.onWatchFaceCustomProgress(progress);
		}
	}
}
