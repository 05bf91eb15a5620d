/*
 * Groups the integer codes for watch update status, sport types, media actions and weather icons
 * into nested holders. Each holder has one INSTANCE and a private constructor, so no other
 * instances can be made. Codes are plain ints, and nothing here checks that a value passed around
 * belongs to a given group.
 */
package com.transsion.wearablelinksdk.bean;

public final class Constants {

    public static final Constants INSTANCE = new Constants();

    private Constants() {
    }

    /**
     * Update status codes run from 1 to 5, and 0 is not assigned, so a zero value matches no
     * status here.
     */
    public static final class WatchUpdateStatus {

        public static final int STATUS_UPDATE_OVERTIME = 1;
        public static final int STATUS_UPDATE_VERSION_LATEST = 2;
        public static final int STATUS_UPDATE_NEW_VERSION = 3;
        public static final int STATUS_UPDATE_SUCCESS = 4;
        public static final int STATUS_UPDATE_FAIL = 5;

        public static final WatchUpdateStatus INSTANCE = new WatchUpdateStatus();

        private WatchUpdateStatus() {
        }


    }


    /**
     * Sport type codes are not contiguous: 0x09 is unassigned, so INDOOR_CYCLING_TYPE jumps from
     * MOUNTAINEERING_TYPE's 0x08 to 0x0A. Every value up to 0x10 fits in one byte. A loop from 0
     * to 0x10 must skip 0x09.
     */
    public static final class WATCH_SPORT_TYPE {
        public static final int WALK_TYPE = 0x00;
        public static final int RUN_TYPE = 0x01;
        public static final int OUTDOOR_CYCLING_TYPE = 0x02;
        public static final int ROPE_TYPE = 0x03;
        public static final int BADMINTON_TYPE = 0x04;
        public static final int BASKETBALL_TYPE = 0x05;
        public static final int FOOTBALL_TYPE = 0x06;
        public static final int SWIM_TYPE = 0x07;
        public static final int MOUNTAINEERING_TYPE = 0x08;
        public static final int INDOOR_CYCLING_TYPE = 0x0A;
        public static final int ELLIPTICAL_TYPE = 0x0B;
        public static final int YOGA_TYPE = 0x0C;
        public static final int CRICKET_TYPE = 0x0D;
        public static final int DANCE_TYPE = 0x0E;
        public static final int STRENGTH_TRAINING_TYPE = 0x0F;
        public static final int INDOOR_RUN_TYPE = 0x10;

        public static final WATCH_SPORT_TYPE INSTANCE = new WATCH_SPORT_TYPE();

        private WATCH_SPORT_TYPE() {
        }
    }

    /**
     * Media actions are numbered 0 to 6. MEDIA_PLAY_PAUSE is a code of its own, apart from
     * MEDIA_PAUSE and MEDIA_PLAY, and the volume steps share the same number range as the playback
     * actions.
     */
    public static final class WatchMediaAction {

        public static final int MEDIA_PAUSE = 0;
        public static final int MEDIA_PLAY = 1;
        public static final int MEDIA_PLAY_PAUSE = 2;
        public static final int MEDIA_NEXT = 3;
        public static final int MEDIA_PREVIOUS = 4;
        public static final int VOLUME_UP = 5;
        public static final int VOLUME_DOWN = 6;

        public static final WatchMediaAction INSTANCE = new WatchMediaAction();

        private WatchMediaAction() {
        }


    }


    /**
     * Weather icon ids run from 1 to 18 with no gaps, so 0 or any value above 18 matches no icon
     * here.
     */
    public static final class WeatherId {

        public static final int WEATHER_ICON_SUNNY = 1;// 晴天
        public static final int WEATHER_ICON_HAZY = 2;// 朦胧
        public static final int WEATHER_ICON_MOSTLY_CLOUDY = 3;// 多云
        public static final int WEATHER_ICON_CLOUDY = 4;// 阴天
        public static final int WEATHER_ICON_FOGGY = 5;// 雾
        public static final int WEATHER_ICON_SHOWERS = 6;// 阵雨
        public static final int WEATHER_ICON_THUNDERSTORMS = 7;// 雷雨
        public static final int WEATHER_ICON_RAINY = 8;// 雨天
        public static final int WEATHER_ICON_FLURRIES = 9;// 局部下雪
        public static final int WEATHER_ICON_SNOWY = 10;// 下雪
        public static final int WEATHER_ICON_ICE = 11;// 冰
        public static final int WEATHER_ICON_SLEET = 12;// 冰粒
        public static final int WEATHER_ICON_FREEZING_RAIN = 13;// 冰雨
        public static final int WEATHER_ICON_RAIN_AND_SNOW_MIXED = 14;// 雨夹雪
        public static final int WEATHER_ICON_WINDY = 15;// 多风
        public static final int WEATHER_ICON_TORNADO = 16;// 龙卷风
        public static final int WEATHER_ICON_HURRICANE = 17;// 飓风
        public static final int WEATHER_ICON_HAIL = 18;// 冰雹

        public static final WeatherId INSTANCE = new WeatherId();

        private WeatherId() {
        }
    }
}
