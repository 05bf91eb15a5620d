package com.transsion.module.sport;

/**
 * Generated IDs for mipmap resources. Each value packs three fields: the top byte is the package
 * (0x7f for the app), the next byte is the resource type, which every field here shares, and the
 * low 16 bits are the entry index. The fields are compile-time constants, so callers inline them,
 * and a regenerated value only reaches code that is recompiled against it.
 */
public final class R$mipmap {
  /**
   * Here 0x7f100004 splits into package 0x7f, type 0x10 and entry 0x0004.
   */
  public static final int app_login_remind = 0x7f100004;

  /**
   * Entry indexes skip values, 4 then 7 here, so an ID cannot be worked out by adding an offset to
   * a neighbour's. Use the named field.
   */
  public static final int banner_logo = 0x7f100007;

  public static final int bg_process_bg = 0x7f100012;

  public static final int common_ic_kcal = 0x7f100013;

  public static final int common_ic_sport_time = 0x7f100014;

  public static final int common_ic_step = 0x7f100015;

  public static final int default_avatar_female = 0x7f100016;

  public static final int default_avatar_male = 0x7f100017;

  public static final int default_avatar_neutral = 0x7f100018;

  public static final int ic_avator_default = 0x7f100051;

  public static final int ic_camera = 0x7f100053;

  public static final int ic_exercise_finished = 0x7f100057;

  public static final int ic_exercise_notification = 0x7f100058;

  public static final int ic_health_launch = 0x7f100059;

  /**
   * The low 16 bits 0x005a give entry 90. The round variant is a separate resource with its own
   * ID, not a flag on the plain one.
   */
  public static final int ic_health_launch_round = 0x7f10005a;

  public static final int ic_weight_notification = 0x7f10005c;

  public static final int ifit_round_logo = 0x7f10005d;

  public static final int no_network = 0x7f100065;

  public static final int share_bg_five = 0x7f100066;

  public static final int share_bg_four = 0x7f100067;

  public static final int share_bg_one = 0x7f100068;

  public static final int share_bg_seven = 0x7f100069;

  public static final int share_bg_six = 0x7f10006a;

  public static final int share_bg_three = 0x7f10006b;

  public static final int share_bg_two = 0x7f10006c;

  public static final int sport_bg_badminton_detail = 0x7f10006d;

  public static final int sport_bg_badminton_empty = 0x7f10006e;

  public static final int sport_bg_badminton_share = 0x7f10006f;

  public static final int sport_bg_bask_detail = 0x7f100070;

  public static final int sport_bg_bask_empty = 0x7f100071;

  public static final int sport_bg_bask_share = 0x7f100072;

  public static final int sport_bg_cricket_detail = 0x7f100073;

  public static final int sport_bg_cricket_empty = 0x7f100074;

  public static final int sport_bg_cricket_share = 0x7f100075;

  public static final int sport_bg_cycling = 0x7f100076;

  public static final int sport_bg_cycling_detail = 0x7f100077;

  public static final int sport_bg_cycling_share = 0x7f100078;

  public static final int sport_bg_dance_detail = 0x7f100079;

  public static final int sport_bg_dance_empty = 0x7f10007a;

  public static final int sport_bg_dance_share = 0x7f10007b;

  public static final int sport_bg_elliptical_empty = 0x7f10007c;

  public static final int sport_bg_elliptical_share = 0x7f10007d;

  public static final int sport_bg_empty = 0x7f10007e;

  public static final int sport_bg_football_detail = 0x7f10007f;

  public static final int sport_bg_football_share = 0x7f100080;

  public static final int sport_bg_gps_status = 0x7f100081;

  public static final int sport_bg_inddor_cycling_empty = 0x7f100082;

  public static final int sport_bg_indoor_cycling_detail = 0x7f100083;

  public static final int sport_bg_indoor_elliptical_detail = 0x7f100084;

  public static final int sport_bg_indoor_run_detail = 0x7f100085;

  public static final int sport_bg_indoor_run_empty = 0x7f100086;

  public static final int sport_bg_indoor_run_share = 0x7f100087;

  public static final int sport_bg_map_cover = 0x7f100088;

  public static final int sport_bg_map_cover_share = 0x7f100089;

  /**
   * Field names mirror resource file names exactly as written and are regenerated from them.
   * Renaming one means renaming the resource file, and code must use the spelling as it stands.
   */
  public static final int sport_bg_montain_detail = 0x7f10008a;

  public static final int sport_bg_mountain_empty = 0x7f10008b;

  public static final int sport_bg_mountain_share = 0x7f10008c;

  public static final int sport_bg_rope_detail = 0x7f10008d;

  public static final int sport_bg_rope_empty = 0x7f10008e;

  public static final int sport_bg_rope_share = 0x7f10008f;

  public static final int sport_bg_run_detail = 0x7f100090;

  public static final int sport_bg_run_share = 0x7f100091;

  public static final int sport_bg_running = 0x7f100092;

  public static final int sport_bg_strength_detail = 0x7f100093;

  public static final int sport_bg_strength_empty = 0x7f100094;

  public static final int sport_bg_strength_share = 0x7f100095;

  public static final int sport_bg_swim_detail = 0x7f100096;

  public static final int sport_bg_swim_emty = 0x7f100097;

  public static final int sport_bg_swim_share = 0x7f100098;

  public static final int sport_bg_tracker_example = 0x7f100099;

  public static final int sport_bg_walk = 0x7f10009a;

  public static final int sport_bg_walk_detail = 0x7f10009b;

  public static final int sport_bg_walk_share = 0x7f10009c;

  public static final int sport_bg_yoga_detail = 0x7f10009d;

  public static final int sport_bg_yoga_empty = 0x7f10009e;

  public static final int sport_bg_yoga_share = 0x7f10009f;

  public static final int sport_common_share_plate = 0x7f1000a0;

  public static final int sport_football_not_connect = 0x7f1000a1;

  public static final int sport_ic_arr = 0x7f1000a2;

  public static final int sport_ic_bad_man = 0x7f1000a3;

  public static final int sport_ic_badminton = 0x7f1000a4;

  public static final int sport_ic_ball = 0x7f1000a5;

  public static final int sport_ic_ball_man = 0x7f1000a6;

  public static final int sport_ic_bask_man = 0x7f1000a7;

  public static final int sport_ic_basket = 0x7f1000a8;

  public static final int sport_ic_cricket_man = 0x7f1000a9;

  public static final int sport_ic_cycleman = 0x7f1000aa;

  public static final int sport_ic_cycling_man = 0x7f1000ab;

  public static final int sport_ic_dance = 0x7f1000ac;

  public static final int sport_ic_dance_man = 0x7f1000ad;

  public static final int sport_ic_ella = 0x7f1000ae;

  public static final int sport_ic_elliptical_man = 0x7f1000af;

  public static final int sport_ic_goal_setting = 0x7f1000b0;

  public static final int sport_ic_indoor_run_man = 0x7f1000b1;

  public static final int sport_ic_lock = 0x7f1000b2;

  public static final int sport_ic_map = 0x7f1000b3;

  public static final int sport_ic_montain = 0x7f1000b4;

  public static final int sport_ic_montain_man = 0x7f1000b5;

  public static final int sport_ic_rope = 0x7f1000b6;

  public static final int sport_ic_rope_man = 0x7f1000b7;

  public static final int sport_ic_runningman = 0x7f1000b8;

  public static final int sport_ic_setting = 0x7f1000b9;

  public static final int sport_ic_sort = 0x7f1000ba;

  public static final int sport_ic_strength_man = 0x7f1000bb;

  public static final int sport_ic_swim = 0x7f1000bc;

  public static final int sport_ic_swim_man = 0x7f1000bd;

  public static final int sport_ic_walkman = 0x7f1000be;

  public static final int sport_ic_yoga = 0x7f1000bf;

  public static final int sport_ic_yoga_man = 0x7f1000c0;

  public static final int sport_indoor_cycling_share = 0x7f1000c1;

  public static final int sport_logo_google = 0x7f1000c2;

  public static final int sport_start_btn = 0x7f1000c3;

  public static final int sport_watch_home_data_bg = 0x7f1000c4;

  public static final int xn_empty_country = 0x7f1000c7;

  public static final int xn_launcher = 0x7f1000c8;

  public static final int xn_loading_bg = 0x7f1000c9;

  public static final int xn_loading_indicate = 0x7f1000ca;

  /**
   * Private and empty so the class is never instantiated. It only carries constants.
   */
  private R$mipmap() {
  }
}
