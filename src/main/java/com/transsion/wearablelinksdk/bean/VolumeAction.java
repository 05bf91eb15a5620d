/*
 * Two volume steps as enum constants: up first, then down.
 */
package com.transsion.wearablelinksdk.bean;

/**
 * @Description: 音量大小操作
 */
public enum VolumeAction {
    ACTION_VOLUME_UP,
    ACTION_VOLUME_DOWN
}
