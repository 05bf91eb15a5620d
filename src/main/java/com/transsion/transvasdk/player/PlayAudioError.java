package com.transsion.transvasdk.player;

/**
 * Why a local audio file could not be played.
 */
public enum PlayAudioError {
    PLAY_IO_ERROR,
    PLAY_NOT_EXIST_ERROR,
    PLAY_UNKNOWN_ERROR
}
