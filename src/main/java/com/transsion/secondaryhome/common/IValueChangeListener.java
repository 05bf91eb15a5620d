package com.transsion.secondaryhome.common;

/**
 * Hears a change of a stored widget value.
 */
public interface IValueChangeListener {
    void onValueChange(String key, String value);
}
