package com.zaidothman.tecnowatch2;

public final class R {
    public static final class anim {
        public static final int fade_in = 2130771972;
        public static final int fade_out = 2130771973;

        private anim() {
        }
    }

    public static final class color {
        public static final int app_nav_bg = 2131099648;
        public static final int app_welcome_bg = 2131099649;

        private color() {
        }
    }

    public static final class id {
        public static final int btn_close_service = 2131361971;
        public static final int btn_open_http_log = 2131361980;
        public static final int btn_open_vp_log = 2131361981;
        public static final int btn_start_flutter = 2131361991;
        public static final int btn_start_measure = 2131361992;
        public static final int btn_stop_measure = 2131361996;
        public static final int cardView = 2131362011;
        public static final int cs_goal = 2131362082;
        public static final int cs_question = 2131362085;
        public static final int cv_know = 2131362099;
        public static final int cv_welcome = 2131362102;
        public static final int iv_bg = 2131362440;
        public static final int iv_close = 2131362448;
        public static final int iv_kcal = 2131362471;
        public static final int iv_question = 2131362484;
        public static final int iv_sport_time = 2131362499;
        public static final int iv_step = 2131362502;
        public static final int login = 2131362593;
        public static final int main_footer_navigation = 2131362607;
        public static final int main_recycler_view = 2131362608;
        public static final int main_view_pager = 2131362609;
        public static final int menu_item_health = 2131363557;
        public static final int os_foot_opt_bar_container = 2131362777;
        public static final int os_foot_opt_bar_item_icon = 2131362778;
        public static final int rb_map_0 = 2131362903;
        public static final int rb_mode_0 = 2131362905;
        public static final int rb_mode_1 = 2131362906;
        public static final int rg_map = 2131362923;
        public static final int rg_mode = 2131362924;
        public static final int set_sport_plan_goal = 2131363020;
        public static final int set_sport_plan_goal_finished = 2131363021;
        public static final int set_step_goal = 2131363022;
        public static final int sport_plan_goal = 2131363060;
        public static final int step_goal = 2131363082;
        public static final int tv_cancel = 2131363207;
        public static final int tv_content = 2131363215;
        public static final int tv_kcal_num = 2131363253;
        public static final int tv_sport_time_text = 2131363308;
        public static final int tv_step_num = 2131363315;
        public static final int tv_title = 2131363335;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_debug = 2131558401;
        public static final int activity_guide = 2131558403;
        public static final int activity_main = 2131558404;
        public static final int activity_splash = 2131558405;
        public static final int app_dialog_login_remind = 2131562301;
        public static final int app_dialog_recommend = 2131558407;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main_footer = 2131623936;

        private menu() {
        }
    }

    public static final class string {
        public static final int sport_title = 2131952883;

        private string() {
        }
    }

    public static final class style {
        public static final int OS_Animation_Dialog = 2132017157;

        private style() {
        }
    }
}
