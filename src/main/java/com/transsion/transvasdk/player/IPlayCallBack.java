/*
 * Receives file playback events: a start, a finish, or a PlayAudioError failure.
 */
package com.transsion.transvasdk.player;

public interface IPlayCallBack {

    void onBegin();

    void onComplete();

    void onError(PlayAudioError error);
}
