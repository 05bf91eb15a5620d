package com.transsion.module.sport;

/**
 * Transitions have type byte 0x16. The enter and exit IDs are separate entries.
 */
public final class R$transition {
  public static final int popup_window_enter = 0x7f160002;

  public static final int popup_window_exit = 0x7f160003;

  private R$transition() {
  }
}
