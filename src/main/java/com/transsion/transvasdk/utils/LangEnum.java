/*
 * Six language constants, with ordinals running from 0 for LANG_NONE to 5.
 */
package com.transsion.transvasdk.utils;

public enum  LangEnum {
    LANG_NONE,
    LANG_ENGLISH,
    LANG_HAUSA,
    LANG_PIDGIN,
    LANG_FRENCH,
    LANG_INDIA
}
