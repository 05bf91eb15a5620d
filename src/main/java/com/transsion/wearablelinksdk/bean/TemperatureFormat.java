/*
 * Two temperature units as enum constants, Celsius first, then Fahrenheit.
 */
package com.transsion.wearablelinksdk.bean;

/**
 * @Description: 温度
 */
public enum TemperatureFormat {
    TEMPERATURE_CELSIUS, TEMPERATURE_FAHRENHEIT

}
