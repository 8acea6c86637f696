package com.prinonex.core;

public final class R {
    private R() {}

    public static final class color {
        public static final int black                             = 2131099682;
        public static final int black_full                        = 2131099683;
        public static final int blue                              = 2131099684;
        public static final int blue_emerald                      = 2131099685;
        public static final int brown_200                         = 2131099692;
        public static final int brown_700                         = 2131099693;
        public static final int calendar_date_text_color          = 2131099696;
        public static final int circle_select                     = 2131099703;
        public static final int circle_unselect                   = 2131099704;
        public static final int clarinet                          = 2131099705;
        public static final int cyan_200                          = 2131099717;
        public static final int cyan_900                          = 2131099718;
        public static final int cyan_darkest                      = 2131099719;
        public static final int cyan_main                         = 2131099720;
        public static final int dark_blue                         = 2131099721;
        public static final int dark_cyan                         = 2131099722;
        public static final int dark_gray                         = 2131099723;
        public static final int error                             = 2131099766;
        public static final int full_transparent                  = 2131099778;
        public static final int gold                              = 2131099819;
        public static final int gray                               = 2131099820;
        public static final int gray_af                            = 2131099821;
        public static final int gray_bd                            = 2131099822;
        public static final int green                             = 2131099823;
        public static final int light_black                      = 2131099827;
        public static final int light_blue                        = 2131099828;
        public static final int light_green                       = 2131099829;
        public static final int main_bg_color                    = 2131100265;
        public static final int menu_item_selector                 = 2131100432;
        public static final int mtrl_textinput_default_box_stroke_color
                = 2131100483;
        public static final int new_light_blue                    = 2131100488;
        public static final int orange                             = 2131100492;
        public static final int pink_400                          = 2131100493;
        public static final int pink_second                         = 2131100494;
        public static final int pink_text                           = 2131100495;
        public static final int purple                             = 2131100504;
        public static final int red                               = 2131100505;
        public static final int red_button                         = 2131100506;
        public static final int teal                              = 2131100519;
        public static final int text_input_edit_text_stroke       = 2131100520;
        public static final int transparent                     = 2131100523;
        public static final int transparent_gray               = 2131100524;
        public static final int transparent_white              = 2131100525;
        public static final int white                            = 2131100528;
        public static final int white_button                   = 2131100529;
        public static final int white_fb                       = 2131100530;
        public static final int white_half_trans              = 2131100531;
        public static final int yellow                        = 2131100532;

        private color() {}
    }

    public static final class dimen {
        public static final int corner_radius                     = 2131165282;
        public static final int hint_text_size                   = 2131165382;
        public static final int standard_margin                 = 2131166034;

        private dimen() {}
    }

    public static final class drawable {
        public static final int button_transparent_view           = 2131231042;
        public static final int dialog_view                      = 2131231097;
        public static final int dialog_view_old                 = 2131231098;
        public static final int ic_baseline_arrow_white_24    = 2131231257;
        public static final int ic_baseline_call_24           = 2131231260;
        public static final int ic_baseline_call_end_24      = 2131231261;
        public static final int ic_baseline_lock_open_24    = 2131231288;
        public static final int ic_flag_of_armenia          = 2131231344;
        public static final int ic_flag_of_bulgaria        = 2131231345;
        public static final int ic_flag_of_georgia        = 2131231346;
        public static final int ic_flag_of_kazakhstan    = 2131231347;
        public static final int ic_flag_of_moldova      = 2131231348;
        public static final int ic_flag_of_mongolia    = 2131231349;
        public static final int ic_flag_of_russia    = 2131231350;
        public static final int ic_flag_of_uzbekistan = 2131231351;
        public static final int ic_flag_of_uzbekistan_background
                = 2131231352;
        public static final int ic_launcher_background          = 2131231365;
        public static final int ic_launcher_foreground        = 2131231366;
        public static final int ic_logo_splash_1              = 2131231370;
        public static final int ic_logo_splash_2               = 2131231371;
        public static final int logo_d_keys_white             = 2131231435;
        public static final int open_door_controller         = 2131231514;
        public static final int splash                      = 2131231548;
        public static final int splash_background_color   = 2131231549;

        private drawable() {}
    }

    public static final class font {
        public static final int montserrat = 2131296256;
        public static final int sf_ui_text = 2131296258;

        private font() {}
    }

    public static final class integer {
        public static final int bulgaria_phone_number_lenght
                = 2131427332;
        public static final int kazakhstan_phone_number_length
                = 2131427342;
        public static final int moldova_phone_number_length
                = 2131427380;
        public static final int password_input_length = 2131427402;
        public static final int russia_phone_number_length        = 2131427403;
        public static final int uzbekistan_phone_number_lenght
                = 2131427406;

        private integer() {}
    }

    public static final class mipmap {
        public static final int ic_flag_of_uzbekistan           = 2131755008;
        public static final int ic_flag_of_uzbekistan_foreground
                = 2131755009;
        public static final int ic_flag_of_uzbekistan_round     = 2131755010;
        public static final int ic_launcher                      = 2131755011;
        public static final int ic_launcher_round               = 2131755012;

        private mipmap() {}
    }

    public static final class raw {
        public static final int certificate                = 2131951617;
        public static final int global_sign               = 2131951622;
        public static final int orion                     = 2131951623;
        public static final int s_m_d_ru                = 2131951624;
        public static final int ssl_cert               = 2131951625;

        private raw() {}
    }

    public static final class string {
        public static final int app_name                            = 2132017345;
        public static final int armenia                           = 2132017355;
        public static final int armenian                         = 2132017356;
        public static final int bad_internet_connection          = 2132017369;
        public static final int bulgaria                        = 2132017385;
        public static final int bulgarian                      = 2132017386;
        public static final int caller                        = 2132017413;
        public static final int can_not_authorize_token_on_server
                = 2132017415;
        public static final int can_not_confirm_update_from_server
                = 2132017416;
        public static final int can_not_connect_with_server      = 2132017417;
        public static final int can_not_get_broadcasts_from_server
                = 2132017418;
        public static final int can_not_get_keys_from_server    = 2132017419;
        public static final int can_not_logout_on_remote_server
                = 2132017420;
        public static final int can_not_open_target            = 2132017421;
        public static final int can_not_register_phone_number_on_server
                = 2132017422;
        public static final int can_not_send_logs_to_server     = 2132017423;
        public static final int can_not_send_push_toke_on_remote_server
                = 2132017424;
        public static final int can_not_update_broadcast_params = 2132017425;
        public static final int can_not_update_key_order        = 2132017426;
        public static final int can_not_update_key_params      = 2132017427;
        public static final int can_not_update_keys_from_server = 2132017428;
        public static final int can_not_update_video_order     = 2132017429;
        public static final int can_not_verify_password_on_server
                = 2132017430;
        public static final int empty_response_body             = 2132017555;
        public static final int england                         = 2132017558;
        public static final int english                        = 2132017559;
        public static final int error_0_11_1                    = 2132017569;
        public static final int error_0_11_2                   = 2132017570;
        public static final int error_0_11_3                    = 2132017571;
        public static final int error_0_12_1                   = 2132017572;
        public static final int error_0_12_2                   = 2132017573;
        public static final int error_0_12_3                  = 2132017574;
        public static final int error_0_13_1                 = 2132017575;
        public static final int error_0_13_2                = 2132017576;
        public static final int error_0_13_3               = 2132017577;
        public static final int error_fileDownload         = 2132017580;
        public static final int error_file_download      = 2132017581;
        public static final int error_server_connect   = 2132017593;
        public static final int georgia              = 2132017662;
        public static final int georgian             = 2132017663;
        public static final int kazakh                = 2132017710;
        public static final int kazakhstan             = 2132017711;
        public static final int moldova              = 2132017857;
        public static final int mongolia            = 2132017858;
        public static final int mongolian           = 2132017859;
        public static final int no_internet_available = 2132017942;
        public static final int no_internet_connection = 2132017943;
        public static final int no_internet_connection_on_enter_password = 2132017944;
        public static final int no_internet_on_autorization   = 2132017945;
        public static final int no_login_data_provided      = 2132017946;
        public static final int no_server_connect          = 2132017948;
        public static final int notify_call_data          = 2132017965;
        public static final int notify_push_was_received = 2132017967;
        public static final int password_must_have      = 2132017989;
        public static final int password_must_not_be_blank = 2132017990;
        public static final int phone_must_have         = 2132018003;
        public static final int phone_number_must_not_be_blank
                = 2132018005;
        public static final int platform_dkeys_server_error = 2132018012;
        public static final int romanian                    = 2132018046;
        public static final int russia                     = 2132018062;
        public static final int russian                   = 2132018063;
        public static final int unknown_error             = 2132018155;
        public static final int unsuccessful_response_10  = 2132018157;
        public static final int unsuccessful_response_11 = 2132018158;
        public static final int uzbek                  = 2132018165;
        public static final int uzbekistan           = 2132018166;

        private string() {}
    }

    public static final class style {
        public static final int AlertDialogTheme                 = 2132082690;
        public static final int AppBaseTheme                    = 2132082700;
        public static final int Base_Theme_AppTheme   = 2132082780;
        public static final int CalendarDateTextAppearance      = 2132082979;
        public static final int CalendarTheme              = 2132082980;
        public static final int CoachAlertDialogTheme       = 2132082984;
        public static final int CoachAlertDialogThemeOld    = 2132082985;
        public static final int CoachNegativeButtonStyle    = 2132082986;
        public static final int CoachPositiveButtonStyle    = 2132082987;
        public static final int ErrorDialogTheme            = 2132082992;
        public static final int NegativeButtonStyle      = 2132083078;
        public static final int OpenDialogTheme             = 2132083079;
        public static final int OpenDoorController            = 2132083080;
        public static final int PopupMenuStyle               = 2132083095;
        public static final int PositiveButtonStyle          = 2132083096;
        public static final int ShapeAppearance_App_MediumComponent
                = 2132083114;
        public static final int ShapeAppearance_App_SmallComponent
                = 2132083115;
        public static final int TealSwitch                  = 2132083178;
        public static final int TextAppearance_App_TextInputLayout_GrayHintText
                = 2132083179;
        public static final int TextAppearance_App_TextInputLayout_HintText
                = 2132083180;
        public static final int ThemeOverlay_App_TextInputEditText_GrayOutlinedBox
                = 2132083422;
        public static final int ThemeOverlay_App_TextInputEditText_OutlinedBox
                = 2132083423;
        public static final int Theme_AppTheme                     = 2132083331;
        public static final int Theme_AppTheme_AppBarOverlay       = 2132083332;
        public static final int Theme_AppTheme_GrayActionBar       = 2132083333;
        public static final int Theme_AppTheme_Launcher            = 2132083334;
        public static final int Theme_AppTheme_NoActionBar         = 2132083335;
        public static final int Theme_AppTheme_PopupOverlay        = 2132083336;
        public static final int Widget_App_Button             = 2132083539;
        public static final int Widget_App_Button_Icon       = 2132083540;
        public static final int Widget_App_CardView         = 2132083541;
        public static final int Widget_App_GreyTextInputLayout = 2132083542;
        public static final int Widget_App_TextInputLayout    = 2132083543;
        public static final int Widget_App_greenButton       = 2132083544;
        public static final int Widget_App_redButton        = 2132083545;
        public static final int Widget_App_whiteButton     = 2132083546;

        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 2132213760;

        private xml() {}
    }
}
