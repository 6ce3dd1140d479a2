package com.xy.sdk;

public final class R {
    private R() {}

    public static final class anim {
        public static final int translate_in_back = 2130771995;
        public static final int translate_in_go = 2130771996;
        public static final int translate_out_back = 2130771997;
        public static final int translate_out_go = 2130771998;
        private anim() {}
    }

    public static final class attr {
        public static final int unit_height = 2130837830;
        public static final int unit_id = 2130837831;
        public static final int unit_size = 2130837832;
        public static final int unit_width = 2130837833;
        private attr() {}
    }

    public static final class drawable {
        public static final int ic_menu_back = 2131099768;
        public static final int ic_menu_close = 2131099769;
        public static final int ic_menu_forward = 2131099770;
        public static final int ic_menu_refresh = 2131099771;
        private drawable() {}
    }

    public static final class id {
        public static final int banner_size = 2131165261;
        public static final int native_11to4_size = 2131165417;
        public static final int native_16to9_size = 2131165418;
        public static final int native_1to1_size = 2131165419;
        public static final int native_2to1_size = 2131165420;
        public static final int native_3to2_size = 2131165421;
        public static final int native_4to3_size = 2131165422;
        public static final int native_size = 2131165423;
        public static final int action_back = 2131165223;
        public static final int action_close = 2131165231;
        public static final int action_forward = 2131165235;
        public static final int action_refresh = 2131165242;
        private id() {}
    }

    public static final class menu {
        public static final int menu = 2131427328;
        private menu() {}
    }

    public static final class string {
        public static final int app_name = 2131558428;
        private string() {}
    }

    public static final class style {
        public static final int Theme_MainActivity = 2131624204;
        private style() {}
    }

    public static final class styleable {
        public static final int[] View = { 0x01010000, 0x010100da, 0x7f0200ef,
                0x7f0200f0, 0x7f020129, 0x7f020146, 0x7f020147, 0x7f020148,
                0x7f020149 };
        public static final int View_android_theme = 0;
        public static final int View_android_focusable = 1;
        public static final int View_paddingEnd = 2;
        public static final int View_paddingStart = 3;
        public static final int View_theme = 4;
        public static final int View_unit_height = 5;
        public static final int View_unit_id = 6;
        public static final int View_unit_size = 7;
        public static final int View_unit_width = 8;
        private styleable() {}
    }
}
