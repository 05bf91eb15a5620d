package com.transsion.baselib;

public final class R {
    public static final class anim {
        public static final int fade_out = 2130771973;
        public static final int slide_in_left = 2130771974;
        public static final int slide_in_right = 2130771975;
        public static final int slide_out_left = 2130771976;
        public static final int slide_out_right = 2130771977;

        private anim() {
        }
    }

    public static final class color {
        public static final int disable_888 = 2131099662;
        public static final int primary_F80 = 2131099682;

        private color() {
        }
    }

    public static final class drawable {
        public static final int selector_dialog_bg = 2131232007;

        private drawable() {
        }
    }

    public static final class id {
        public static final int tv_update_content = 2131363345;
        public static final int tv_update_size = 2131363346;
        public static final int tv_update_version = 2131363347;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_update_layout = 2131558444;

        private layout() {
        }
    }

    public static final class string {
        public static final int base_find_new_version = 2131951869;
        public static final int base_not_update = 2131951870;
        public static final int base_quit = 2131951871;
        public static final int base_update_now = 2131951873;
        public static final int base_update_size = 2131951874;
        public static final int base_update_version = 2131951875;

        private string() {
        }
    }
}
