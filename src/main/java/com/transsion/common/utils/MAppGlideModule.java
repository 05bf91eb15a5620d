package com.transsion.common.utils;

/**
 * Declares no members; all of its behaviour comes from the superclass.
 */
public final class MAppGlideModule extends g5.a_2 {}
