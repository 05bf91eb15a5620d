/*
 * Singleton label set of type TYPE_CONTEXT whose active_scenes entry holds a scene bitmask stored
 * as a decimal string; the getters parse that string and test single bits.
 */
package com.transsion.kolun.content;

import android.util.SparseIntArray;

public class UserContext extends Labels
{

  private static final Object sLock = new Object();
  private static volatile UserContext sInstance;
  /**
   * Each scene constant is a single bit combined into the stored mask, e.g. SCENE_MORNING |
   * SCENE_GAME_MODE = 257.
   */
  public static final int SCENE_MORNING = 1;
  public static final int SCENE_BEDTIME = 2;
  public static final int SCENE_SLEEPING = 4;


  public static final int SCENE_GAME_MODE = 256;
  public static final int SCENE_VIDEO_MODE = 512;


  public static final String KEY_ACTIVITY_SITUATION = "activity_situation";
  public static final String KEY_SOCIAL_ATTRIBUTES = "social_attributes";
  public static final String KEY_LOCATION_SCENE = "scene_location";
  public static final String KEY_TIME_SCENE = "scene_time";
  public static final String KEY_WEATHER_SCENE = "scene_weather";

  public static final int IDLE = 32769;


  private static final SparseIntArray sAllScene = new SparseIntArray();

  public static final String KEY_ACTIVE_SCENES = "active_scenes";


  private UserContext() {
    super(TYPE_CONTEXT);
  }

  public static UserContext getInstance() {
    if (sInstance == null) {
      synchronized (sLock) {
        if (sInstance == null) {
          sInstance = new UserContext();
        }
      }
    }
    return sInstance;
  }


  /**
   * Returns 0 when the key is absent or its value is not a plain decimal int, so a malformed entry
   * reads as no active scenes.
   */
  public int getAllActiveScene() {
    int ret = 0;
    try {
      String value = get(KEY_ACTIVE_SCENES);
      if (value != null) {
        ret = Integer.parseInt(value);
      }
    } catch (NumberFormatException ignored) {
    }
    return ret;
  }

  public boolean isGameMode(){
    // A stored mask of 768 (256 | 512) makes both isGameMode and isVideoMode true; 512 alone makes
    // only isVideoMode true.
    int value = getAllActiveScene() & SCENE_GAME_MODE;
    return (SCENE_GAME_MODE == value);
  }

  public boolean isVideoMode(){
    int value = getAllActiveScene() & SCENE_VIDEO_MODE;
    return (SCENE_VIDEO_MODE == value);
  }


}
