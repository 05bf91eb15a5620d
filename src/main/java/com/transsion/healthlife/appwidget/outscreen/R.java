package com.transsion.healthlife.appwidget.outscreen;

public final class R {
    public static final class drawable {
        public static final int ic_calories = 2131232215;
        public static final int ic_step = 2131232216;
        public static final int ic_time = 2131232217;

        private drawable() {
        }
    }

    public static final class id {
        public static final int calories = 2131362003;
        public static final int iv_icon = 2131362468;
        public static final int one_circle = 2131362736;
        public static final int steps = 2131363083;
        public static final int three_circle = 2131363150;
        public static final int three_circle_detail = 2131363151;
        public static final int time_minute = 2131363154;
        public static final int tv_cal_unit = 2131363204;
        public static final int tv_step_unit = 2131363317;
        public static final int tv_text = 2131363324;
        public static final int tv_time_unit = 2131363331;
        public static final int vertical_viewpager = 2131363382;
        public static final int watchIndicatorV = 2131363420;

        private id() {
        }
    }

    public static final class layout {
        public static final int single_circle_anim = 2131558493;
        public static final int viewpager = 2131558542;

        private layout() {
        }
    }
}
