/*
 * Two clock formats as enum constants, 12-hour first, then 24-hour.
 */
package com.transsion.wearablelinksdk.bean;

/**
 * @Description: 时间格式
 */
public enum TimeFormat {
    TIME_FORMAT_12, TIME_FORMAT_24

}
