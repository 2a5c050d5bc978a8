package com.elnorix.expensemanager;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f0502f8;
        public static int purple_500 = 0x7f0502f9;
        public static int purple_700 = 0x7f0502fa;
        public static int splash_accent = 0x7f050301;
        public static int splash_background = 0x7f050302;
        public static int splash_primary = 0x7f050303;
        public static int teal_200 = 0x7f05030a;
        public static int teal_700 = 0x7f05030b;
        public static int white = 0x7f050310;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_app_logo = 0x7f070088;
        public static int ic_app_logo_small = 0x7f070089;
        public static int ic_launcher_background = 0x7f070094;
        public static int ic_launcher_background_new = 0x7f070095;
        public static int ic_launcher_foreground = 0x7f070096;
        public static int ic_launcher_foreground_new = 0x7f070097;
        public static int ic_launcher_static = 0x7f070098;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f0f001c;

        private string() {
        }
    }

    public static final class style {
        public static int SplashAnimationTheme = 0x7f100198;
        public static int Theme_ExpenseManager = 0x7f10022d;
        public static int Theme_ExpenseManager_Splash = 0x7f10022e;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
        public static int file_paths = 0x7f120002;

        private xml() {
        }
    }
}
