/*
 * Callback contract for delivering step count and distance updates.
 */
package com.transsion.common.step;

/**
 * Describe: 计步监听器
 */
public interface StepListener {

    void onStepChanged(int step,int distance);
}
