package com.melvitix.searchspinner;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int font_size = 2130903605;
    }

    public static final class color {
        private color() {
        }

        public static int black_200 = 2131034158;
        public static int card_white = 2131034183;
        public static int disabled_grey = 2131034267;
        public static int primary = 2131034998;
        public static int progress_dark_grey = 2131035010;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int dimen_16 = 2131099799;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int default_outline_background = 2131165428;
        public static int error_outline_background = 2131165443;
        public static int ic_arrow_drop_down = 2131165472;
    }

    public static final class id {
        private id() {
        }

        public static int edit_text = 2131296675;
        public static int error_text_view = 2131296692;
        public static int list_view = 2131297058;
        public static int root_layout = 2131297357;
        public static int secondary_layout = 2131297436;
        public static int spinner_text_view = 2131297486;
        public static int text_spinner = 2131297701;
    }

    public static final class layout {
        private layout() {
        }

        public static int custom_spinner_root_layout = 2131492936;
        public static int dialog_searchable_spinner = 2131492954;
        public static int layout_spinner_item = 2131493021;
    }

    public static final class string {
        private string() {
        }

        public static int search = 2131952288;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] CustomSpinner = new int[]{
                2130903605
        };
        public static int CustomSpinner_font_size = 0;
    }
}
