/*
 * Single callback that delivers the sender and content strings of a quick reply.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnQuickReplyMessageListener {

    void onQuickReply(String from, String content);

}
