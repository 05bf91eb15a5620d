/*
 * Compares a freshly read alarm list with the device's alarmsById map and tells the alarm listener
 * about each alarm that is new or differs in date, time, repeat or enabled state. It then rebuilds
 * the map from the list. Alarms missing from the new list are dropped without any notice.
 */
package app.device8

import com.pritezo.melritec.sdk.v2.model.settings.FcAlarm

class AlarmListConsumer(
    private val owner: app.device8.WatchDeviceImpl
) : io.reactivex.rxjava3.functions.Consumer<List<FcAlarm>> {
    override fun accept(alarms: List<FcAlarm>) {
        val alarmListener = owner.alarmListener
        val alarmsById = owner.alarmsById
        // Without a listener no comparison runs, but the map is still rebuilt below, so any change
        // seen in this read is never reported by a later read.
        if (alarmListener != null) {
            for (alarm in alarms) {
                val existingAlarm = alarmsById.get(alarm.getId())
                if (existingAlarm == null || 
                    existingAlarm.getId() != alarm.getId() ||
                    existingAlarm.getYear() != alarm.getYear() ||
                    existingAlarm.getMonth() != alarm.getMonth() ||
                    existingAlarm.getDay() != alarm.getDay() ||
                    existingAlarm.getHour() != alarm.getHour() ||
                    existingAlarm.getMinute() != alarm.getMinute() ||
                    existingAlarm.getRepeat() != alarm.getRepeat() ||
                    existingAlarm.isEnabled() != alarm.isEnabled()
                ) {
                    alarmListener.onAlarmChanged(WatchDeviceImpl.toWatchAlarmBean(alarm))
                }
            }
        }
        // The map is cleared and refilled rather than merged, so it mirrors exactly this list;
        // with duplicate ids the last alarm in the list stays.
        alarmsById.clear()
        for (alarm in alarms) {
            alarmsById.put(alarm.getId(), alarm)
        }
    }
}
