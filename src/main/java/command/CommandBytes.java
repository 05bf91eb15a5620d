/*
 * Groups fixed command frames and two UUIDs as static constants in a class that cannot be
 * instantiated. Each frame is a single byte, and the constants share no state beyond being static.
 * Paired names such as _OPEN and _CLOSE, or _START and _STOP, are separate frames, so switching a
 * feature on and then off takes two different constants.
 */
package command;

import java.util.UUID;

/**
 * Fixed frames of the watch commands that the VP handlers send, and the notify channel they listen on.
 * Values: no file gives the watch's command bytes; numbered in name order.
 */
public final class CommandBytes {
    /**
     * Built from its two long halves (most and least significant bits) rather than parsed from
     * text.
     */
    public static final UUID CHARACTERISTIC_UUID = new UUID(0L, 1L);
    /**
     * Built the same way as CHARACTERISTIC_UUID, from two long halves.
     */
    public static final UUID SERVICE_UUID = new UUID(0L, 2L);

    /**
     * Each frame is a one-element byte array, and the (byte) cast keeps each int literal in byte
     * range.
     */
    public static final byte[] ALARM = {(byte) 1};
    public static final byte[] BATTERY_LEVEL_CMD = {(byte) 2};
    public static final byte[] BLOOD_GLUCOSE_READ_ADJUSTING = {(byte) 3};
    public static final byte[] BLOOD_GLUCOSE_READ_MEAL_INFO = {(byte) 4};
    public static final byte[] BLOOD_GLUCOSE_START = {(byte) 5};
    public static final byte[] BLOOD_GLUCOSE_STOP = {(byte) 6};
    public static final byte[] CAMERA_CLOSE = {(byte) 7};
    public static final byte[] CAMERA_OPEN = {(byte) 8};
    public static final byte[] CHARGE_STATE_CMD = {(byte) 9};
    public static final byte[] CHECK_WEAR_CLOSE = {(byte) 10};
    public static final byte[] CHECK_WEAR_OPEN = {(byte) 11};
    public static final byte[] FATIGUE_START = {(byte) 12};
    public static final byte[] FATIGUE_STOP = {(byte) 13};
    public static final byte[] FIND_DEVICE_CLOSE = {(byte) 14};
    public static final byte[] FIND_DEVICE_OPEN = {(byte) 15};
    public static final byte[] FIND_DEVICE_READ = {(byte) 16};
    public static final byte[] HEART_STOP = {(byte) 17};
    /**
     * The A and B variants are two distinct frames, each kept under its own name.
     */
    public static final byte[] HUMIDITY_SWITCH_A = {(byte) 18};
    public static final byte[] HUMIDITY_SWITCH_B = {(byte) 19};
    public static final byte[] LONG_SEAT_READ = {(byte) 20};
    public static final byte[] NIGHT_TURN_WRIST_CLOSE = {(byte) 21};
    public static final byte[] NIGHT_TURN_WRIST_OPEN = {(byte) 22};
    public static final byte[] NIGHT_TURN_WRIST_READ = {(byte) 23};
    public static final byte[] READ_BP_SETTING = {(byte) 24};
    public static final byte[] READ_BT_INFO = {(byte) 25};
    public static final byte[] READ_COMMAND = {(byte) 26};
    public static final byte[] READ_DRINK = {(byte) 27};
    public static final byte[] READ_HEART_WARNING = {(byte) 28};
    public static final byte[] READ_SPORT = {(byte) 29};
    public static final byte[] SOCIAL_MSG_READ = {(byte) 30};
    public static final byte[] SPO2H_START = {(byte) 31};
    public static final byte[] SPO2H_STOP = {(byte) 32};
    public static final byte[] SPORT_DATA = {(byte) 33};
    public static final byte[] START_BP_PRIVATE = {(byte) 34};
    public static final byte[] START_BP_PUBLIC = {(byte) 35};
    public static final byte[] STATUS_COMMAND = {(byte) 36};
    public static final byte[] STOP_BP_PRIVATE = {(byte) 37};
    public static final byte[] STOP_BP_PUBLIC = {(byte) 38};

    /**
     * The private constructor leaves the class a holder of constants only.
     */
    private CommandBytes() {
    }
}
