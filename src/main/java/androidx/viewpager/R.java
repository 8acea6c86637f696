package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        public static final int alpha               = 2130968627;
        public static final int font                = 2130969135;
        public static final int fontProviderAuthority = 2130969137;
        public static final int fontProviderCerts   = 2130969138;
        public static final int fontProviderFetchStrategy = 2130969140;
        public static final int fontProviderFetchTimeout = 2130969141;
        public static final int fontProviderPackage = 2130969142;
        public static final int fontProviderQuery  = 2130969143;
        public static final int fontStyle          = 2130969145;
        public static final int fontVariationSettings = 2130969146;
        public static final int fontWeight         = 2130969147;
        public static final int ttcIndex           = 2130969980;

        private attr() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100489;
        public static final int notification_icon_bg_color = 2131100490;
        public static final int ripple_material_light = 2131100508;
        public static final int secondary_text_default_material_light
                = 2131100510;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material
                = 2131165275;
        public static final int compat_button_inset_vertical_material
                = 2131165276;
        public static final int compat_button_padding_horizontal_material
                = 2131165277;
        public static final int compat_button_padding_vertical_material
                = 2131165278;
        public static final int compat_control_corner_material = 2131165279;
        public static final int compat_notification_large_icon_max_height
                = 2131165280;
        public static final int compat_notification_large_icon_max_width
                = 2131165281;
        public static final int notification_action_icon_size     = 2131166015;
        public static final int notification_action_text_size     = 2131166016;
        public static final int notification_big_circle_margin   = 2131166017;
        public static final int notification_content_margin_start = 2131166018;
        public static final int notification_large_icon_height   = 2131166019;
        public static final int notification_large_icon_width    = 2131166020;
        public static final int notification_main_column_padding_top = 2131166021;
        public static final int notification_media_narrow_margin = 2131166022;
        public static final int notification_right_icon_size     = 2131166023;
        public static final int notification_right_side_padding_top = 2131166024;
        public static final int notification_small_icon_background_padding
                = 2131166025;
        public static final int notification_small_icon_size_as_large
                = 2131166026;
        public static final int notification_subtext_size        = 2131166027;
        public static final int notification_top_pad             = 2131166028;
        public static final int notification_top_pad_large_text = 2131166029;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background      = 2131231501;
        public static final int notification_bg                      = 2131231502;
        public static final int notification_bg_low                 = 2131231503;
        public static final int notification_bg_low_normal         = 2131231504;
        public static final int notification_bg_low_pressed       = 2131231505;
        public static final int notification_bg_normal            = 2131231506;
        public static final int notification_bg_normal_pressed   = 2131231507;
        public static final int notification_icon_background      = 2131231508;
        public static final int notification_template_icon_bg   = 2131231510;
        public static final int notification_template_icon_low_bg = 2131231511;
        public static final int notification_tile_bg             = 2131231512;
        public static final int notify_panel_notification_icon_bg = 2131231513;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container         = 2131361857;
        public static final int action_divider          = 2131361859;
        public static final int action_image            = 2131361861;
        public static final int action_text             = 2131361873;
        public static final int actions                 = 2131361874;
        public static final int async                   = 2131361900;
        public static final int blocking                = 2131361915;
        public static final int chronometer             = 2131362050;
        public static final int forever                  = 2131362236;
        public static final int icon                     = 2131362268;
        public static final int icon_group              = 2131362269;
        public static final int info                     = 2131362282;
        public static final int italic                  = 2131362289;
        public static final int line1                   = 2131362305;
        public static final int line3                   = 2131362306;
        public static final int normal                  = 2131362409;
        public static final int notification_background = 2131362412;
        public static final int notification_main_column = 2131362413;
        public static final int notification_main_column_container = 2131362414;
        public static final int right_icon             = 2131362499;
        public static final int right_side             = 2131362500;
        public static final int tag_transition_group   = 2131362593;
        public static final int tag_unhandled_key_event_manager = 2131362594;
        public static final int tag_unhandled_key_listeners = 2131362595;
        public static final int text                    = 2131362598;
        public static final int text2                   = 2131362599;
        public static final int time                    = 2131362619;
        public static final int title                   = 2131362622;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum
                = 2131427405;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action             = 2131559122;
        public static final int notification_action_tombstone = 2131559123;
        public static final int notification_template_custom_big = 2131559130;
        public static final int notification_template_icon_group = 2131559131;
        public static final int notification_template_part_chronometer
                = 2131559135;
        public static final int notification_template_part_time  = 2131559136;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow
                = 2132018104;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification        = 2132083229;
        public static final int TextAppearance_Compat_Notification_Info  = 2132083230;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083232;
        public static final int TextAppearance_Compat_Notification_Time = 2132083235;
        public static final int TextAppearance_Compat_Notification_Title = 2132083237;
        public static final int Widget_Compat_NotificationActionContainer = 2132083620;
        public static final int Widget_Compat_NotificationActionText    = 2132083621;

        private style() {}
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha                 = 3;
        public static final int ColorStateListItem_android_alpha         = 1;
        public static final int ColorStateListItem_android_color         = 0;
        public static final int ColorStateListItem_android_lStar         = 2;
        public static final int ColorStateListItem_lStar                 = 4;
        public static final int FontFamilyFont_android_font              = 0;
        public static final int FontFamilyFont_android_fontStyle         = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight       = 1;
        public static final int FontFamilyFont_android_ttcIndex        = 3;
        public static final int FontFamilyFont_font                     = 5;
        public static final int FontFamilyFont_fontStyle                = 6;
        public static final int FontFamilyFont_fontVariationSettings  = 7;
        public static final int FontFamilyFont_fontWeight               = 8;
        public static final int FontFamilyFont_ttcIndex               = 9;
        public static final int FontFamily_fontProviderAuthority        = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery  = 2;
        public static final int FontFamily_fontProviderFetchStrategy   = 3;
        public static final int FontFamily_fontProviderFetchTimeout  = 4;
        public static final int FontFamily_fontProviderPackage         = 5;
        public static final int FontFamily_fontProviderQuery            = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color        = 0;
        public static final int GradientColorItem_android_offset       = 1;
        public static final int GradientColor_android_centerColor      = 7;
        public static final int GradientColor_android_centerX           = 3;
        public static final int GradientColor_android_centerY           = 4;
        public static final int GradientColor_android_endColor         = 1;
        public static final int GradientColor_android_endX              = 10;
        public static final int GradientColor_android_endY             = 11;
        public static final int GradientColor_android_gradientRadius   = 5;
        public static final int GradientColor_android_startColor        = 0;
        public static final int GradientColor_android_startX            = 8;
        public static final int GradientColor_android_startY           = 9;
        public static final int GradientColor_android_tileMode          = 6;
        public static final int GradientColor_android_type              = 2;
        public static final int[] ColorStateListItem =
                { 16843173, 16843551, 16844359, 2130968627, 2130969286 };
        public static final int[] FontFamily =
                { 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
                        2130969142, 2130969143, 2130969144 };
        public static final int[] FontFamilyFont =
                { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969135,
                        2130969145, 2130969146, 2130969147, 2130969980 };
        public static final int[] GradientColor =
                { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                        16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static final int[] GradientColorItem =
                { 16843173, 16844052 };

        private styleable() {}
    }
}
