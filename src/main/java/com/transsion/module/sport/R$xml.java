package com.transsion.module.sport;

/**
 * XML resources have type byte 0x17. Each ID names one compiled XML file.
 */
public final class R$xml {
  public static final int file_paths = 0x7f170001;

  public static final int flutter_image_picker_file_paths = 0x7f170002;

  public static final int flutter_share_file_paths = 0x7f170003;

  public static final int xn_file_paths = 0x7f170004;

  private R$xml() {
  }
}
