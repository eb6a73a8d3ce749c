package com.galtavel.ecotrail;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fullscreenBackgroundColor = 2130968911;
        public static int fullscreenTextColor = 2130968912;

        private attr() {
        }
    }

    public static final class color {
        public static int bg = 2131099681;
        public static int black = 2131099682;
        public static int black_overlay = 2131099683;
        public static int boxshaped = 2131099684;
        public static int boxshaped_sub = 2131099685;
        public static int boxshaped_sub1 = 2131099686;
        public static int grey_8e8e8e = 2131099766;
        public static int grey_e5e5e5 = 2131099767;
        public static int ic_launcher_background = 2131099771;
        public static int light_blue_600 = 2131099814;
        public static int light_blue_900 = 2131099815;
        public static int light_blue_A200 = 2131099816;
        public static int light_blue_A400 = 2131099817;
        public static int md_theme_background = 2131099840;
        public static int md_theme_background_highContrast = 2131099841;
        public static int md_theme_background_mediumContrast = 2131099842;
        public static int md_theme_error = 2131099843;
        public static int md_theme_errorContainer = 2131099844;
        public static int md_theme_errorContainer_highContrast = 2131099845;
        public static int md_theme_errorContainer_mediumContrast = 2131099846;
        public static int md_theme_error_highContrast = 2131099847;
        public static int md_theme_error_mediumContrast = 2131099848;
        public static int md_theme_inverseOnSurface = 2131099849;
        public static int md_theme_inverseOnSurface_highContrast = 2131099850;
        public static int md_theme_inverseOnSurface_mediumContrast = 2131099851;
        public static int md_theme_inversePrimary = 2131099852;
        public static int md_theme_inversePrimary_highContrast = 2131099853;
        public static int md_theme_inversePrimary_mediumContrast = 2131099854;
        public static int md_theme_inverseSurface = 2131099855;
        public static int md_theme_inverseSurface_highContrast = 2131099856;
        public static int md_theme_inverseSurface_mediumContrast = 2131099857;
        public static int md_theme_onBackground = 2131099858;
        public static int md_theme_onBackground_highContrast = 2131099859;
        public static int md_theme_onBackground_mediumContrast = 2131099860;
        public static int md_theme_onError = 2131099861;
        public static int md_theme_onErrorContainer = 2131099862;
        public static int md_theme_onErrorContainer_highContrast = 2131099863;
        public static int md_theme_onErrorContainer_mediumContrast = 2131099864;
        public static int md_theme_onError_highContrast = 2131099865;
        public static int md_theme_onError_mediumContrast = 2131099866;
        public static int md_theme_onPrimary = 2131099867;
        public static int md_theme_onPrimaryContainer = 2131099868;
        public static int md_theme_onPrimaryContainer_highContrast = 2131099869;
        public static int md_theme_onPrimaryContainer_mediumContrast = 2131099870;
        public static int md_theme_onPrimaryFixed = 2131099871;
        public static int md_theme_onPrimaryFixedVariant = 2131099872;
        public static int md_theme_onPrimaryFixedVariant_highContrast = 2131099873;
        public static int md_theme_onPrimaryFixedVariant_mediumContrast = 2131099874;
        public static int md_theme_onPrimaryFixed_highContrast = 2131099875;
        public static int md_theme_onPrimaryFixed_mediumContrast = 2131099876;
        public static int md_theme_onPrimary_highContrast = 2131099877;
        public static int md_theme_onPrimary_mediumContrast = 2131099878;
        public static int md_theme_onSecondary = 2131099879;
        public static int md_theme_onSecondaryContainer = 2131099880;
        public static int md_theme_onSecondaryContainer_highContrast = 2131099881;
        public static int md_theme_onSecondaryContainer_mediumContrast = 2131099882;
        public static int md_theme_onSecondaryFixed = 2131099883;
        public static int md_theme_onSecondaryFixedVariant = 2131099884;
        public static int md_theme_onSecondaryFixedVariant_highContrast = 2131099885;
        public static int md_theme_onSecondaryFixedVariant_mediumContrast = 2131099886;
        public static int md_theme_onSecondaryFixed_highContrast = 2131099887;
        public static int md_theme_onSecondaryFixed_mediumContrast = 2131099888;
        public static int md_theme_onSecondary_highContrast = 2131099889;
        public static int md_theme_onSecondary_mediumContrast = 2131099890;
        public static int md_theme_onSurface = 2131099891;
        public static int md_theme_onSurfaceVariant = 2131099892;
        public static int md_theme_onSurfaceVariant_highContrast = 2131099893;
        public static int md_theme_onSurfaceVariant_mediumContrast = 2131099894;
        public static int md_theme_onSurface_highContrast = 2131099895;
        public static int md_theme_onSurface_mediumContrast = 2131099896;
        public static int md_theme_onTertiary = 2131099897;
        public static int md_theme_onTertiaryContainer = 2131099898;
        public static int md_theme_onTertiaryContainer_highContrast = 2131099899;
        public static int md_theme_onTertiaryContainer_mediumContrast = 2131099900;
        public static int md_theme_onTertiaryFixed = 2131099901;
        public static int md_theme_onTertiaryFixedVariant = 2131099902;
        public static int md_theme_onTertiaryFixedVariant_highContrast = 2131099903;
        public static int md_theme_onTertiaryFixedVariant_mediumContrast = 2131099904;
        public static int md_theme_onTertiaryFixed_highContrast = 2131099905;
        public static int md_theme_onTertiaryFixed_mediumContrast = 2131099906;
        public static int md_theme_onTertiary_highContrast = 2131099907;
        public static int md_theme_onTertiary_mediumContrast = 2131099908;
        public static int md_theme_outline = 2131099909;
        public static int md_theme_outlineVariant = 2131099910;
        public static int md_theme_outlineVariant_highContrast = 2131099911;
        public static int md_theme_outlineVariant_mediumContrast = 2131099912;
        public static int md_theme_outline_highContrast = 2131099913;
        public static int md_theme_outline_mediumContrast = 2131099914;
        public static int md_theme_primary = 2131099915;
        public static int md_theme_primaryContainer = 2131099916;
        public static int md_theme_primaryContainer_highContrast = 2131099917;
        public static int md_theme_primaryContainer_mediumContrast = 2131099918;
        public static int md_theme_primaryFixed = 2131099919;
        public static int md_theme_primaryFixedDim = 2131099920;
        public static int md_theme_primaryFixedDim_highContrast = 2131099921;
        public static int md_theme_primaryFixedDim_mediumContrast = 2131099922;
        public static int md_theme_primaryFixed_highContrast = 2131099923;
        public static int md_theme_primaryFixed_mediumContrast = 2131099924;
        public static int md_theme_primary_highContrast = 2131099925;
        public static int md_theme_primary_mediumContrast = 2131099926;
        public static int md_theme_scrim = 2131099927;
        public static int md_theme_scrim_highContrast = 2131099928;
        public static int md_theme_scrim_mediumContrast = 2131099929;
        public static int md_theme_secondary = 2131099930;
        public static int md_theme_secondaryContainer = 2131099931;
        public static int md_theme_secondaryContainer_highContrast = 2131099932;
        public static int md_theme_secondaryContainer_mediumContrast = 2131099933;
        public static int md_theme_secondaryFixed = 2131099934;
        public static int md_theme_secondaryFixedDim = 2131099935;
        public static int md_theme_secondaryFixedDim_highContrast = 2131099936;
        public static int md_theme_secondaryFixedDim_mediumContrast = 2131099937;
        public static int md_theme_secondaryFixed_highContrast = 2131099938;
        public static int md_theme_secondaryFixed_mediumContrast = 2131099939;
        public static int md_theme_secondary_highContrast = 2131099940;
        public static int md_theme_secondary_mediumContrast = 2131099941;
        public static int md_theme_surface = 2131099942;
        public static int md_theme_surfaceBright = 2131099943;
        public static int md_theme_surfaceBright_highContrast = 2131099944;
        public static int md_theme_surfaceBright_mediumContrast = 2131099945;
        public static int md_theme_surfaceContainer = 2131099946;
        public static int md_theme_surfaceContainerHigh = 2131099947;
        public static int md_theme_surfaceContainerHigh_highContrast = 2131099948;
        public static int md_theme_surfaceContainerHigh_mediumContrast = 2131099949;
        public static int md_theme_surfaceContainerHighest = 2131099950;
        public static int md_theme_surfaceContainerHighest_highContrast = 2131099951;
        public static int md_theme_surfaceContainerHighest_mediumContrast = 2131099952;
        public static int md_theme_surfaceContainerLow = 2131099953;
        public static int md_theme_surfaceContainerLow_highContrast = 2131099954;
        public static int md_theme_surfaceContainerLow_mediumContrast = 2131099955;
        public static int md_theme_surfaceContainerLowest = 2131099956;
        public static int md_theme_surfaceContainerLowest_highContrast = 2131099957;
        public static int md_theme_surfaceContainerLowest_mediumContrast = 2131099958;
        public static int md_theme_surfaceContainer_highContrast = 2131099959;
        public static int md_theme_surfaceContainer_mediumContrast = 2131099960;
        public static int md_theme_surfaceDim = 2131099961;
        public static int md_theme_surfaceDim_highContrast = 2131099962;
        public static int md_theme_surfaceDim_mediumContrast = 2131099963;
        public static int md_theme_surfaceVariant = 2131099964;
        public static int md_theme_surfaceVariant_highContrast = 2131099965;
        public static int md_theme_surfaceVariant_mediumContrast = 2131099966;
        public static int md_theme_surface_highContrast = 2131099967;
        public static int md_theme_surface_mediumContrast = 2131099968;
        public static int md_theme_tertiary = 2131099969;
        public static int md_theme_tertiaryContainer = 2131099970;
        public static int md_theme_tertiaryContainer_highContrast = 2131099971;
        public static int md_theme_tertiaryContainer_mediumContrast = 2131099972;
        public static int md_theme_tertiaryFixed = 2131099973;
        public static int md_theme_tertiaryFixedDim = 2131099974;
        public static int md_theme_tertiaryFixedDim_highContrast = 2131099975;
        public static int md_theme_tertiaryFixedDim_mediumContrast = 2131099976;
        public static int md_theme_tertiaryFixed_highContrast = 2131099977;
        public static int md_theme_tertiaryFixed_mediumContrast = 2131099978;
        public static int md_theme_tertiary_highContrast = 2131099979;
        public static int md_theme_tertiary_mediumContrast = 2131099980;
        public static int purple_200 = 2131100044;
        public static int purple_500 = 2131100045;
        public static int purple_700 = 2131100046;
        public static int red = 2131100047;
        public static int shape_color = 2131100054;
        public static int teal_200 = 2131100061;
        public static int teal_700 = 2131100062;
        public static int textColor = 2131100065;
        public static int text_color = 2131100066;
        public static int white = 2131100073;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;
        public static int fab_margin = 2131165363;
        public static int list_item_spacing = 2131165393;
        public static int list_item_spacing_half = 2131165394;
        public static int nav_header_height = 2131165545;
        public static int nav_header_vertical_spacing = 2131165546;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background = 2131230807;
        public static int baseline_exit_to_app_24 = 2131230808;
        public static int double_location = 2131230850;
        public static int e_broucher = 2131230851;
        public static int five_hands = 2131230933;
        public static int flower = 2131230934;
        public static int hills1 = 2131230937;
        public static int home_bg = 2131230938;
        public static int home_page_1 = 2131230939;
        public static int info_galtavel = 2131230958;
        public static int mountain_climb = 2131231051;
        public static int galtavel_en_logo = 2131231075;
        public static int galtavel_en_logo_rounded = 2131231076;
        public static int galtavel_hindi_logo = 2131231077;
        public static int galtavel_logo1 = 2131231078;
        public static int splash_animated = 2131231079;
        public static int splash_screen_legacy = 2131231080;
        public static int watermark_splash = 2131231085;

        private drawable() {
        }
    }

    public static final class font {
        public static int aaargh = 2131296256;
        public static int arial = 2131296257;
        public static int brightwall = 2131296258;
        public static int comicsans_bold = 2131296259;
        public static int montserrat_regular = 2131296260;
        public static int pacifico_regular = 2131296261;
        public static int poppins_pedium = 2131296262;

        private font() {
        }
    }

    public static final class id {
        public static int verion_id = 2131362224;

        private id() {
        }
    }

    public static final class layout {
        public static int splash = 2131558528;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class anim {
        public static int blink = 2130771980;
        public static int enter = 2130771997;
        public static int exit = 2130771998;
        public static int fab_close = 2130771999;
        public static int fab_open = 2130772000;
        public static int fade_in = 2130772001;
        public static int fade_out = 2130772002;
        public static int fui_slide_in_left = 2130772004;
        public static int fui_slide_in_right = 2130772005;
        public static int fui_slide_out_left = 2130772006;
        public static int fui_slide_out_right = 2130772007;
        public static int left_to_right = 2130772014;
        public static int right_to_left = 2130772018;
        public static int rotate_backward = 2130772019;
        public static int rotate_forword = 2130772020;
        public static int slide_bottom = 2130772021;
        public static int slide_in = 2130772022;
        public static int slide_in_up = 2130772023;
        public static int slide_out = 2130772024;
        public static int slide_out_up = 2130772025;
        public static int slide_up = 2130772026;

        private anim() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;

        private array() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int bottom_navigation_contribute = 2131820574;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820590;
        public static int gcm_defaultSenderId = 2131820686;
        public static int google_api_key = 2131820687;
        public static int google_app_id = 2131820688;
        public static int google_crash_reporting_api_key = 2131820689;
        public static int google_storage_bucket = 2131820690;
        public static int help = 2131820691;
        public static int login = 2131820765;
        public static int menu_home = 2131820829;
        public static int profile = 2131820871;
        public static int project_id = 2131820872;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_App_Starting = 2131886500;
        public static int Theme_EcoTrail = 2131886529;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int network_security_config = 2132017155;
        public static int provider_paths = 2132017156;

        private xml() {
        }
    }

    public static final class styleable {
        public static int[] FullscreenAttrs = {2130968911, 2130968912};
        public static int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static int FullscreenAttrs_fullscreenTextColor = 1;

        private styleable() {
        }
    }
}
