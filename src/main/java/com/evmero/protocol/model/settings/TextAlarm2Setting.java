/*
 * Adds one text field, content, to Alarm2Setting and overrides toString to print it first. The
 * alarm values that follow are read directly from the superclass fields, so those fields must stay
 * visible to this class.
 */
package com.evmero.protocol.model.settings;

/**
 * 文本闹钟的桥接
 */
public class TextAlarm2Setting extends Alarm2Setting {
    /**
     * Null until setContent is called, in which case toString shows content='null'.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "TextAlarm2Setting{" +
                "content='" + content + '\'' +
                ", MAFlag='" + MAFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", alarmId=" + alarmId +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", repeatStatus='" + repeatStatus + '\'' +
                ", unRepeatDate='" + unRepeatDate + '\'' +
                ", scene=" + scene +
                ", isOpen=" + isOpen +
                '}';
    }
}
