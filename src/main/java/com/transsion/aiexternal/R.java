package com.transsion.aiexternal;

public final class R {
    public static final class attr {
        public static final int type = 2130969094;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ic_voice_button = 2131232218;

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int[] VoiceButton = {R.attr.type};
        public static final int VoiceButton_type = 0;

        private styleable() {
        }
    }
}
