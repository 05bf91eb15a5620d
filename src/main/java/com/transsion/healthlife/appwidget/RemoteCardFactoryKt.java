/*
 * Integer codes naming the card kinds, numbered 0 through 7 with no gaps, so a new kind needs a
 * code not already in use.
 */
package com.transsion.healthlife.appwidget;

public final class RemoteCardFactoryKt {
    public static final int CARD_PAGER = 0;
    public static final int CARD_OPEN_APP = 1;
    public static final int CARD_SPORT_CONTROL = 2;
    public static final int CARD_SPORT_DETAIL = 3;
    public static final int CARD_SPORT_CONFIRM = 4;
    public static final int CARD_THREE_CIRCLE_ANIM = 5;
    public static final int CARD_SINGLE_CIRCLE_ANIM = 6;
    public static final int CARD_SINGLE_CIRCLE_TEXT = 7;
}
