/*
 * Declares one no-argument callback, onPlayUpdate, for notifying listeners of playback updates.
 */
package com.transsion.transvasdk.player;

public interface AudioListener {
    void onPlayUpdate();
}
