/*
 * Labels each day of a menstrual month with a numeric code from 0 to 5 and a Chinese description.
 * The days run from an ordinary day through the period days and the fertile window to ovulation.
 */
package com.transsion.wearablelinksdk.bean;

public enum MenstrualMonthDataType {

    DEFAULT(0X00, "普通"),
    MENSTRUATION_START(0X01, "生理期开始日"),
    MENSTRUATING(0X02, "经期中"),
    MENSTRUATION_END(0X03, "生理期结束日"),
    EASY_PREGNANCY(0X04, "易孕期"),
    OVULATION_DATE(0X05, "排卵日");


    private final int value;
    private final String description;

    MenstrualMonthDataType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public final int getValue() {
        return value;
    }

    public final String getDescription() {
        return description;
    }
}
