/*
 * Kinds of goal a user can set: steps, calories or sport duration.
 */
package com.transsion.wearablelinksdk.bean;

/**
 * @Description: 目标类型
 */
public enum GoalType {
    STEP,
    CALORIES,
    SPORT_DURATION

}
