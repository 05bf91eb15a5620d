package com.transsion.devices.evrevan;

/**
 * Hash folding for value classes: each field's hash is added to the running result, then
 * multiplied by 31.
 */
public final class HashCodes {

    public static int combine(int value, int result) {
        return (result + Integer.hashCode(value)) * 31;
    }
}
