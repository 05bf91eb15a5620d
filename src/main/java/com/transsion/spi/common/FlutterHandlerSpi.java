/*
 * Handles one Flutter method-channel call. Implementations answer through the given Result, and
 * also receive the channel and a Context.
 */
package com.transsion.spi.common;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface FlutterHandlerSpi{
	void onMethodCall(MethodCall methodCall, MethodChannel.Result result, Context context, MethodChannel channel);
}
