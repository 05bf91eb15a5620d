package com.transsion.module.sport;

/**
 * Raw files have type byte 0x12 and are read as byte streams by ID.
 */
public final class R$raw {
  public static final int glockenspiel = 0x7f120001;

  public static final int go = 0x7f120002;

  public static final int map_day = 0x7f120003;

  public static final int map_night = 0x7f120004;

  public static final int one = 0x7f120005;

  public static final int three = 0x7f120006;

  public static final int two = 0x7f120007;

  public static final int zxing_beep = 0x7f120008;

  private R$raw() {
  }
}
