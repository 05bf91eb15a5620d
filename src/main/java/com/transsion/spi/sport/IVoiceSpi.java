/*
 * Declares a voice-prompt engine with an onCreate/onDestroy lifecycle. It speaks by resource id or
 * by text, taking an immediately flag on each call. prepareLocalSource and speakLocal take a
 * Kotlin Continuation and return Object, the Java shape of Kotlin suspend functions. VoiceListener
 * reports start, end and error for an engine.
 */
package com.transsion.spi.sport;

import android.content.Context;

import java.util.Locale;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface IVoiceSpi {
    void cancel();

    Locale getLocale();

    String getString(int resId);

    void onCreate(Context context);

    void onDestroy();

    void onLanguageChange();

    int orderIndex();

    Object prepareLocalSource(int id, Continuation<? super Boolean> continuation);

    void registerReadyCallback(Function1<? super Boolean, Unit> callback, long timeout);

    void registerVoiceListener(IVoiceSpi.VoiceListener listener);

    void requestFocusAlways(boolean enable);

    boolean speak(int resId, boolean immediately);

    boolean speak(String text, boolean immediately);

    Object speakLocal(int id, Continuation<? super Boolean> continuation);

    public interface VoiceListener {
        void onEnd(IVoiceSpi voice);

        void onError(int error, IVoiceSpi voice);

        void onStart();
    }
}
