package com.transsion.module.sport;

/**
 * Plurals resources have type byte 0x11. Resolve this with a quantity, not as a plain string.
 */
public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f110000;

  private R$plurals() {
  }
}
