/*
 * Runs one shared 3-second watchdog for Bluetooth commands and turns an expired wait into a
 * failure callback. A caller passes a command type to startCommand, which stores it in commandType
 * and starts the timer. cancelCommand stops the timer once the reply has arrived. If the timer
 * runs out first, TimeoutTimer.onFinish reads the stored type and either calls the matching
 * UteBleConnection method, mostly with false as the last argument, or only logs the name of a
 * listener setter. There is one timer and one commandType behind getInstance, so only the most
 * recently started command is tracked, and every caller shares that state.
 */
package app.ble6;

import android.os.CountDownTimer;

import app.text.TextLogHelper;

import app.utils.AppUtils;

import app.ble4.UteBleConnection;

import prefs.SpPreferences;

/**
 * 类描述: 蓝牙状态管理
 */
public final class BleStateManager {

    /**
     * Timeout counter used only to build the log message in onFinish.
     */
    public int timeoutCount = 0;
    /**
     * Type of the command being timed. startCommand writes it and onFinish reads it once to choose
     * the callback. cancelCommand does not clear it, so it only means something while the timer is
     * running.
     */
    public int commandType = 0;
    /**
     * Lazily created shared instance. getInstance fills it on the first call and returns it
     * afterwards.
     */
    public static       BleStateManager uteBleStateManager;
    /**
     * Timeout length in milliseconds: 3 * 1000 = 3000 ms. It is the countdown length, and time / 3
     * = 1000 ms is the tick interval.
     */
    private final static int             time             = 3 * 1000;
    /**
     * Single timer created together with the manager, and every startCommand reuses it. Android's
     * CountDownTimer delivers onTick and onFinish through a Handler bound to the thread that
     * created it, so the first getInstance call decides which thread runs the timeout callbacks.
     */
    public final TimeoutTimer timer = new TimeoutTimer();

    /**
     * Creates the manager, and with it the timer, on the first call. Every later call returns that
     * same object as long as the static field is not reassigned.
     */
    public static BleStateManager getInstance() {
        if (null == uteBleStateManager) {
            uteBleStateManager = new BleStateManager();
        }
        return uteBleStateManager;
    }

    /**
     * Countdown that lasts time milliseconds and, when it expires, dispatches the timeout for the
     * current commandType. As an inner class it reads the enclosing manager's fields and locks on
     * that manager.
     */
    public final class TimeoutTimer extends CountDownTimer {
        public TimeoutTimer() {
            super(time, time / 3);
        }

        /**
         * Ticks do no work, because only the expiry matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // do nothing
        }

        /**
         * Runs once the 3000 ms pass without a cancelCommand and maps the stored type to one
         * UteBleConnection call. Types with no case only produce the log line: 0, 9, 10, 39, 43,
         * negative values and anything above 140.
         */
        @Override
        public void onFinish() {
            // Reads commandType once, before taking the lock, so the whole dispatch uses a single
            // value even if startCommand rewrites the field meanwhile.
            int type = commandType;
            // Timeout handling is serialised on the manager instance. startCommand and
            // cancelCommand do not take this lock.
            synchronized (BleStateManager.this) {
                timeoutCount++;
                AppUtils.logInfo("指令 " + type + " 超时了 " + timeoutCount + " 次");
                // The counter is reset straight after the log, so each expiry goes 0 to 1 for the
                // message and back to 0; the log always reports 1.
                timeoutCount = 0;
                switch (type) {
                    // Types 1 to 8 each reach a different callback or a different first argument.
                    // The numbers passed are values taken by UteBleConnection, not derived from
                    // the type.
                    case 1:
                        UteBleConnection.getInstance().onFinished();
                        break;
                    case 2:
                        // This type fetches the connection but calls nothing on it, and its only
                        // effect is a log naming a listener setter. Types 24, 32, 44, 45, 82, 83,
                        // 95, 99, 101, 105, 109, 110, 117, 118, 123, 124, 138 and 139 do the same.
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setDeviceUiVersionListener");
                        break;
                    case 3:
                        UteBleConnection.getInstance().unsupportedDeviceUiVersion();
                        break;
                    case 4:
                        UteBleConnection.getInstance().onOptionChanged(12, false);
                        break;
                    case 5:
                        UteBleConnection.getInstance().onOptionChanged(13, false);
                        break;
                    case 6:
                        UteBleConnection.getInstance().onEmpty();
                        break;
                    case 7:
                        UteBleConnection.getInstance().onQueryTimeout();
                        break;
                    case 8:
                        UteBleConnection.getInstance().onOptionChanged(14, false);
                        break;
                    // Types 11 to 18 all end in the same call, so changing that outcome means
                    // editing all eight cases.
                    case 11:
                        UteBleConnection.getInstance().unsupportedDeviceAlarm();
                        break;
                    case 12:
                        UteBleConnection.getInstance().unsupportedDeviceAlarm();
                        break;
                    case 13:
                        UteBleConnection.getInstance().unsupportedDeviceAlarm();
                        break;
                    case 14:
                        UteBleConnection.getInstance().unsupportedDeviceAlarm();
                        break;
                    case 15:
                        UteBleConnection.getInstance().unsupportedDeviceAlarm();
                        break;
                    case 16:
                        UteBleConnection.getInstance().unsupportedDeviceAlarm();
                        break;
                    case 17:
                        UteBleConnection.getInstance().unsupportedDeviceAlarm();
                        break;
                    case 18:
                        UteBleConnection.getInstance().unsupportedDeviceAlarm();
                        break;
                    case 19:
                        UteBleConnection.getInstance().onStarted();
                        break;
                    case 20:
                        // Types 20 to 23 differ only in the first argument, which runs 1 to 4 in
                        // type order, so type 22 passes 3.
                        UteBleConnection.getInstance().onActionChanged(1, false);
                        break;
                    case 21:
                        UteBleConnection.getInstance().onActionChanged(2, false);
                        break;
                    case 22:
                        UteBleConnection.getInstance().onActionChanged(3, false);
                        break;
                    case 23:
                        UteBleConnection.getInstance().onActionChanged(4, false);
                        break;
                    case 24:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setBloodPressureChangeListener");
                        break;
                    case 25:
                        // Types 25 and 26 both report unsupported blood pressure, while 24 only
                        // logs.
                        UteBleConnection.getInstance().unsupportedBloodPressure();
                        break;
                    case 26:
                        UteBleConnection.getInstance().unsupportedBloodPressure();
                        break;
                    case 27:
                        UteBleConnection.getInstance().onRefreshed();
                        break;
                    case 28:
                        // Types 28 to 31 pass 1, 3, 6 and 7. These do not form a run, so the
                        // argument cannot be computed from the type.
                        UteBleConnection.getInstance().onSwitched(1, false);
                        break;
                    case 29:
                        UteBleConnection.getInstance().onSwitched(3, false);
                        break;
                    case 30:
                        UteBleConnection.getInstance().onSwitched(6, false);
                        break;
                    case 31:
                        UteBleConnection.getInstance().onSwitched(7, false);
                        break;
                    case 32:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setTemperatureChangeListener");
                        break;
                    case 33:
                        // Types 33 to 38 all report unsupported temperature, and 32 only logs.
                        UteBleConnection.getInstance().unsupportedTemperature();
                        break;
                    case 34:
                        UteBleConnection.getInstance().unsupportedTemperature();
                        break;
                    case 35:
                        UteBleConnection.getInstance().unsupportedTemperature();
                        break;
                    case 36:
                        UteBleConnection.getInstance().unsupportedTemperature();
                        break;
                    case 37:
                        UteBleConnection.getInstance().unsupportedTemperature();
                        break;
                    case 38:
                        UteBleConnection.getInstance().unsupportedTemperature();
                        break;
                    case 40:
                        // Types 40 to 42 share this call. Types 39 and 43 have no case, so they
                        // fall through with only the log.
                        UteBleConnection.getInstance().unsupportedBodyFat();
                        break;
                    case 41:
                        UteBleConnection.getInstance().unsupportedBodyFat();
                        break;
                    case 42:
                        UteBleConnection.getInstance().unsupportedBodyFat();
                        break;
                    case 44:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                        break;
                    case 45:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setBreathingRateChangeListener");
                        break;
                    case 46:
                        // Types 46 to 50 all call the same method, and 45 only logs.
                        UteBleConnection.getInstance().unsupportedBreathingRateAlt();
                        break;
                    case 47:
                        UteBleConnection.getInstance().unsupportedBreathingRateAlt();
                        break;
                    case 48:
                        UteBleConnection.getInstance().unsupportedBreathingRateAlt();
                        break;
                    case 49:
                        UteBleConnection.getInstance().unsupportedBreathingRateAlt();
                        break;
                    case 50:
                        UteBleConnection.getInstance().unsupportedBreathingRateAlt();
                        break;
                    case 51:
                        UteBleConnection.getInstance().onSyncTimeout();
                        break;
                    case 52:
                        // Passes -1 for both numeric arguments together with false.
                        UteBleConnection.getInstance().onPairResult(-1, -1, false);
                        break;
                    case 53:
                        // Types 53 to 57 pass 1, 0, 2, 3, 4. The first two are swapped compared
                        // with a straight run, so the value is not simply the type minus 53.
                        UteBleConnection.getInstance().onRangeChanged(1, -1, false);
                        break;
                    case 54:
                        UteBleConnection.getInstance().onRangeChanged(0, -1, false);
                        break;
                    case 55:
                        UteBleConnection.getInstance().onRangeChanged(2, -1, false);
                        break;
                    case 56:
                        UteBleConnection.getInstance().onRangeChanged(3, -1, false);
                        break;
                    case 57:
                        UteBleConnection.getInstance().onRangeChanged(4, -1, false);
                        break;
                    case 58:
                        // Passes null for the object argument, so the receiving method is given
                        // null on a timeout.
                        UteBleConnection.getInstance().onBatchResult(-1, -1, null, false);
                        break;
                    case 59:
                        UteBleConnection.getInstance().onMuteChanged(false);
                        break;
                    case 60:
                        // Types 60, 61 and 62 pass 1, 3 and 8 to the same method.
                        UteBleConnection.getInstance().onChanged(1, false);
                        break;
                    case 61:
                        UteBleConnection.getInstance().onChanged(3, false);
                        break;
                    case 62:
                        UteBleConnection.getInstance().onChanged(8, false);
                        break;
                    case 63:
                        // Types 63, 64 and 66 to 75 all pass the type minus 48 (for example 63
                        // gives 15 and 75 gives 27). Type 65, which would give 17, goes to
                        // onEnabledChanged instead.
                        UteBleConnection.getInstance().onOptionChanged(15, false);
                        break;
                    case 64:
                        UteBleConnection.getInstance().onOptionChanged(16, false);
                        break;
                    case 65:
                        UteBleConnection.getInstance().onEnabledChanged(false);
                        break;
                    case 66:
                        UteBleConnection.getInstance().onOptionChanged(18, false);
                        break;
                    case 67:
                        UteBleConnection.getInstance().onOptionChanged(19, false);
                        break;
                    case 68:
                        UteBleConnection.getInstance().onOptionChanged(20, false);
                        break;
                    case 69:
                        UteBleConnection.getInstance().onOptionChanged(21, false);
                        break;
                    case 70:
                        UteBleConnection.getInstance().onOptionChanged(22, false);
                        break;
                    case 71:
                        UteBleConnection.getInstance().onOptionChanged(23, false);
                        break;
                    case 72:
                        UteBleConnection.getInstance().onOptionChanged(24, false);
                        break;
                    case 73:
                        UteBleConnection.getInstance().onOptionChanged(25, false);
                        break;
                    case 74:
                        UteBleConnection.getInstance().onOptionChanged(26, false);
                        break;
                    case 75:
                        UteBleConnection.getInstance().onOptionChanged(27, false);
                        break;
                    case 76:
                        // Type 76 passes 2 and type 77 passes 1, which is the reverse of type
                        // order.
                        UteBleConnection.getInstance().onStateChanged(2, false);
                        break;
                    case 77:
                        UteBleConnection.getInstance().onStateChanged(1, false);
                        break;
                    case 78:
                        // Types 78 and 79 both pass 0, but to two different item callbacks.
                        UteBleConnection.getInstance().onItemChanged(0, false);
                        break;
                    case 79:
                        UteBleConnection.getInstance().onItemRemoved(0, false);
                        break;
                    case 80:
                        // Types 80, 81 and 87 pass false and null to three different data
                        // callbacks.
                        UteBleConnection.getInstance().onRawData(false, null);
                        break;
                    case 81:
                        UteBleConnection.getInstance().onDataReceived(false, null);
                        break;
                    case 82:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setCommonInterfaceListener");
                        break;
                    case 83:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setCommonInterfaceListener");
                        break;
                    // onContactsSync takes 2 (the contact sync failed) here and 5 for type 140.
                    case 84:
                        UteBleConnection.getInstance().onContactsSync(2);
                        break;
                    case 85:
                        // Types 85 and 86 pass 1 and 3 to the same query.
                        UteBleConnection.getInstance().queryWatchFaceOnline(1);
                        break;
                    case 86:
                        UteBleConnection.getInstance().queryWatchFaceOnline(3);
                        break;
                    case 87:
                        UteBleConnection.getInstance().onDataResult(false, null);
                        break;
                    case 88:
                        // Type 88 passes 1 and type 89 passes 0.
                        UteBleConnection.getInstance().onResultCode(1, false);
                        break;
                    case 89:
                        UteBleConnection.getInstance().onResultCode(0, false);
                        break;
                    case 90:
                        // Types 90 to 94 report unsupported today target, while 95 only logs.
                        UteBleConnection.getInstance().unsupportedTodayTarget();
                        break;
                    case 91:
                        UteBleConnection.getInstance().unsupportedTodayTarget();
                        break;
                    case 92:
                        UteBleConnection.getInstance().unsupportedTodayTarget();
                        break;
                    case 93:
                        UteBleConnection.getInstance().unsupportedTodayTarget();
                        break;
                    case 94:
                        UteBleConnection.getInstance().unsupportedTodayTarget();
                        break;
                    case 95:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setTodayTargetListener");
                        break;
                    case 96:
                        // Types 96 and 97 pass the fixed values 1000 and 1003. Types 98 and 116
                        // pass a stored preference instead.
                        UteBleConnection.getInstance().onValueChanged(1000, false);
                        break;
                    case 97:
                        UteBleConnection.getInstance().onValueChanged(1003, false);
                        break;
                    case 98:
                        // Reads the stored reminder type, which is 4 when the key is missing. A
                        // value of 0 goes to onValueChanged and any other value to
                        // onStatusChanged, so with nothing stored this calls onStatusChanged(4,
                        // false).
                        int value = SpPreferences.getInstance().preferences.getInt("remind_message_type_sp", 4);
                        if (value == 0) {
                            UteBleConnection.getInstance().onValueChanged(value, false);
                        } else {
                            UteBleConnection.getInstance().onStatusChanged(value, false);
                        }
                        break;
                    case 99:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setMoodPressureListener");
                        break;
                    case 100:
                        // Types 100, 102 to 104 and 106 to 108 report unsupported mood pressure,
                        // while 99, 101 and 105 only log.
                        UteBleConnection.getInstance().unsupportedMoodPressure();
                        break;
                    case 101:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setMoodPressureListener");
                        break;
                    case 102:
                        UteBleConnection.getInstance().unsupportedMoodPressure();
                        break;
                    case 103:
                        UteBleConnection.getInstance().unsupportedMoodPressure();
                        break;
                    case 104:
                        UteBleConnection.getInstance().unsupportedMoodPressure();
                        break;
                    case 105:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setMoodPressureListener");
                        break;
                    case 106:
                        UteBleConnection.getInstance().unsupportedMoodPressure();
                        break;
                    case 107:
                        UteBleConnection.getInstance().unsupportedMoodPressure();
                        break;
                    case 108:
                        UteBleConnection.getInstance().unsupportedMoodPressure();
                        break;
                    case 109:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setSosContactsListener");
                        break;
                    case 110:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setSosContactsListener");
                        break;
                    case 111:
                        // Types 111 to 115 report unsupported SOS contacts, while 109 and 110 only
                        // log.
                        UteBleConnection.getInstance().unsupportedSosContacts();
                        break;
                    case 112:
                        UteBleConnection.getInstance().unsupportedSosContacts();
                        break;
                    case 113:
                        UteBleConnection.getInstance().unsupportedSosContacts();
                        break;
                    case 114:
                        UteBleConnection.getInstance().unsupportedSosContacts();
                        break;
                    case 115:
                        UteBleConnection.getInstance().unsupportedSosContacts();
                        break;
                    case 116:
                        // Reads the same preference as type 98, but only 0 and 3 trigger a
                        // callback. The default 4 and every other value leave this timeout with
                        // only the log.
                        int value1 = SpPreferences.getInstance().preferences.getInt("remind_message_type_sp", 4);
                        if (value1 == 0) {
                            UteBleConnection.getInstance().onValueChanged(value1, false);
                        } else if (value1 == 3) {
                            UteBleConnection.getInstance().onStatusChanged(value1, false);
                        }
                        break;
                    case 117:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setDeviceLabelAlarmListener");
                        break;
                    case 118:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setDeviceLabelAlarmListener");
                        break;
                    case 119:
                        // Types 119 to 122 report unsupported label alarm, while 117 and 118 only
                        // log.
                        UteBleConnection.getInstance().unsupportedDeviceLabelAlarm();
                        break;
                    case 120:
                        UteBleConnection.getInstance().unsupportedDeviceLabelAlarm();
                        break;
                    case 121:
                        UteBleConnection.getInstance().unsupportedDeviceLabelAlarm();
                        break;
                    case 122:
                        UteBleConnection.getInstance().unsupportedDeviceLabelAlarm();
                        break;
                    case 123:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setDeviceWidgetListener");
                        break;
                    case 124:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setDeviceWidgetListener");
                        break;
                    case 125:
                        // Types 125 to 134, ten in all, report unsupported widget, while 123 and
                        // 124 only log.
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 126:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 127:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 128:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 129:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 130:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 131:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 132:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 133:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 134:
                        UteBleConnection.getInstance().unsupportedDeviceWidget();
                        break;
                    case 135:
                        // Types 135 to 137 report unsupported Elbp, while 138 and 139 only log.
                        UteBleConnection.getInstance().unsupportedElbp();
                        break;
                    case 136:
                        UteBleConnection.getInstance().unsupportedElbp();
                        break;
                    case 137:
                        UteBleConnection.getInstance().unsupportedElbp();
                        break;
                    case 138:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setElbpListener");
                        break;
                    case 139:
                        UteBleConnection.getInstance();
                        AppUtils.logMissingInit("UteBleConnection.setElbpListener");
                        break;
                    case 140:
                        // This is the last handled type, so anything above 140 reaches no case.
                        UteBleConnection.getInstance().onContactsSync(5);
                        break;
                }
            }
        }
    }

    /**
     * Records the type for onFinish and starts the countdown. The reply path has to call
     * cancelCommand within 3000 ms, or the failure callback for this type fires.
     */
    public void startCommand(int type) {
        // The type is stored before the timer starts, so an expiry always sees this command's
        // type.
        commandType = type;
        AppUtils.logInfo("开启命令 commandType=" + type);
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Stops the pending countdown so onFinish does not run for this command. commandType keeps its
     * value and is only written to the trace log here.
     */
    public void cancelCommand() {
        TextLogHelper.appendAndTrace(new StringBuilder("关闭命令 commandType = "), commandType);
        if (null != timer) {
            timer.cancel();
        }
    }
}
