package androidx.core.kotlin;

public final class R {

    public static final class attr {
        public static final int font = 2130968779;
        public static final int fontProviderAuthority = 2130968781;
        public static final int fontProviderCerts = 2130968782;
        public static final int fontProviderFetchStrategy = 2130968783;
        public static final int fontProviderFetchTimeout = 2130968784;
        public static final int fontProviderPackage = 2130968785;
        public static final int fontProviderQuery = 2130968786;
        public static final int fontStyle = 2130968787;
        public static final int fontWeight = 2130968788;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099856;
        public static final int notification_icon_bg_color = 2131099857;
        public static final int ripple_material_light = 2131099878;
        public static final int secondary_text_default_material_light = 2131099880;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165346;
        public static final int compat_button_inset_vertical_material = 2131165347;
        public static final int compat_button_padding_horizontal_material = 2131165348;
        public static final int compat_button_padding_vertical_material = 2131165349;
        public static final int compat_control_corner_material = 2131165350;
        public static final int notification_action_icon_size = 2131165521;
        public static final int notification_action_text_size = 2131165522;
        public static final int notification_big_circle_margin = 2131165523;
        public static final int notification_content_margin_start = 2131165524;
        public static final int notification_large_icon_height = 2131165525;
        public static final int notification_large_icon_width = 2131165526;
        public static final int notification_main_column_padding_top = 2131165527;
        public static final int notification_media_narrow_margin = 2131165528;
        public static final int notification_right_icon_size = 2131165529;
        public static final int notification_right_side_padding_top = 2131165530;
        public static final int notification_small_icon_background_padding = 2131165531;
        public static final int notification_small_icon_size_as_large = 2131165532;
        public static final int notification_subtext_size = 2131165533;
        public static final int notification_top_pad = 2131165534;
        public static final int notification_top_pad_large_text = 2131165535;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231018;
        public static final int notification_bg = 2131231019;
        public static final int notification_bg_low = 2131231020;
        public static final int notification_bg_low_normal = 2131231021;
        public static final int notification_bg_low_pressed = 2131231022;
        public static final int notification_bg_normal = 2131231023;
        public static final int notification_bg_normal_pressed = 2131231024;
        public static final int notification_icon_background = 2131231025;
        public static final int notification_template_icon_bg = 2131231026;
        public static final int notification_template_icon_low_bg = 2131231027;
        public static final int notification_tile_bg = 2131231028;
        public static final int notify_panel_notification_icon_bg = 2131231029;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296304;
        public static final int action_divider = 2131296306;
        public static final int action_image = 2131296307;
        public static final int action_text = 2131296313;
        public static final int actions = 2131296314;
        public static final int async = 2131296338;
        public static final int blocking = 2131296348;
        public static final int chronometer = 2131296373;
        public static final int forever = 2131296477;
        public static final int icon = 2131296530;
        public static final int icon_group = 2131296531;
        public static final int info = 2131296543;
        public static final int italic = 2131296546;
        public static final int line1 = 2131296600;
        public static final int line3 = 2131296601;
        public static final int normal = 2131296685;
        public static final int notification_background = 2131296686;
        public static final int notification_main_column = 2131296687;
        public static final int notification_main_column_container = 2131296688;
        public static final int right_icon = 2131296724;
        public static final int right_side = 2131296725;
        public static final int tag_transition_group = 2131296802;
        public static final int text = 2131296803;
        public static final int text2 = 2131296804;
        public static final int time = 2131296815;
        public static final int title = 2131296821;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427540;
        public static final int notification_action_tombstone = 2131427541;
        public static final int notification_template_custom_big = 2131427548;
        public static final int notification_template_icon_group = 2131427549;
        public static final int notification_template_part_chronometer = 2131427553;
        public static final int notification_template_part_time = 2131427554;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689900;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755348;
        public static final int TextAppearance_Compat_Notification_Info = 2131755349;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755351;
        public static final int TextAppearance_Compat_Notification_Time = 2131755354;
        public static final int TextAppearance_Compat_Notification_Title = 2131755356;
        public static final int Widget_Compat_NotificationActionContainer = 2131755475;
        public static final int Widget_Compat_NotificationActionText = 2131755476;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968779, 2130968787, 2130968788};
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
