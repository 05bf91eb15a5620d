package com.transsion.healthlife.appwidget;

public final class R {
    public static final class drawable {
        public static final int ic_calories = 2131232215;
        public static final int ic_step = 2131232216;
        public static final int ic_time = 2131232217;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ic_cancel = 2131362378;
        public static final int ic_confirm = 2131362379;
        public static final int ic_pause = 2131362382;
        public static final int ic_resume = 2131362383;
        public static final int ic_stop = 2131362385;
        public static final int iv_icon = 2131362468;
        public static final int ll_container = 2131362564;
        public static final int ll_dist = 2131362566;
        public static final int one_circle = 2131362736;
        public static final int rl_control = 2131362942;
        public static final int rl_press = 2131362945;
        public static final int rl_root = 2131362946;
        public static final int root_group = 2131362951;
        public static final int three_circle = 2131363150;
        public static final int tv_calories = 2131363205;
        public static final int tv_distance = 2131363229;
        public static final int tv_duration = 2131363231;
        public static final int tv_text = 2131363324;
        public static final int tv_time = 2131363327;
        public static final int vap_player = 2131363377;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_sport_confirm = 2131558467;
        public static final int layout_sport_control = 2131558468;
        public static final int layout_sport_detail = 2131558469;
        public static final int outscreen_root = 2131558490;
        public static final int single_circle_complete_remind = 2131558494;
        public static final int three_circle_anim = 2131558540;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_cal = 2131951902;
        public static final int common_kcal = 2131951942;
        public static final int complete = 2131953238;
        public static final int minutes = 2131953239;
        public static final int unfold_get_permissions = 2131953242;

        private string() {
        }
    }
}
