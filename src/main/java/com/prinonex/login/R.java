package com.prinonex.login;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fade_in = 2130771996;

        public static final int fade_out = 2130771997;

        public static final int slide_in_left = 2130772030;

        public static final int slide_in_right = 2130772031;

        public static final int slide_out_left = 2130772032;

        public static final int slide_out_right = 2130772033;

        private anim() {}
    }

    public static final class drawable {
        public static final int button_view = 2131231043;

        public static final int button_view_disable = 2131231044;

        public static final int country_dropdown_field = 2131231085;

        public static final int country_field = 2131231086;

        public static final int error_single_input_field = 2131231103;

        public static final int ic_arrow_down;

        public static final int ic_baseline_arrow_drop_down_24 = 2131231252;

        public static final int ic_baseline_arrow_white_24 = 2131231257;

        public static final int ic_baseline_lock_24 = 2131231287;

        public static final int ic_baseline_phone_24 = 2131231294;

        public static final int ic_call_icon_18;

        public static final int ic_illustration_1;

        public static final int ic_illustration_2;

        public static final int ic_illustration_3;

        public static final int ic_illustration_4;

        public static final int ic_illustration_5;

        public static final int ic_logo = 2131231368;

        public static final int ic_logo_dark = 2131231369;

        public static final int ic_logo_white = 2131231372;

        public static final int ic_message_alt_fill_24;

        public static final int ic_support_logo;

        public static final int ic_telegram;

        public static final int ic_viber_18;

        public static final int ic_whatsapp_20;

        public static final int input_field = 2131231422;

        public static final int logo_d_keys_135_29;

        public static final int reathorisation_button_view = 2131231533;

        public static final int single_input_field = 2131231543;

        public static final int support_view = 2131231550;

        static {
            ic_arrow_down = 2131231244;
            ic_call_icon_18 = 2131231326;
            ic_illustration_1 = 2131231355;
            ic_illustration_2 = 2131231356;
            ic_illustration_3 = 2131231357;
            ic_illustration_4 = 2131231358;
            ic_illustration_5 = 2131231359;
            ic_message_alt_fill_24 = 2131231377;
            ic_support_logo = 2131231403;
            ic_telegram = 2131231404;
            ic_viber_18 = 2131231410;
            ic_whatsapp_20 = 2131231416;
            logo_d_keys_135_29 = 2131231434;
        }

        private drawable() {}
    }

    public static final class string {
        public static final int accept;

        public static final int alert_dialog_enter_password;

        public static final int authorisation_support_title = 2132017359;

        public static final int authorisation_title;

        public static final int authorization;

        public static final int authorize;

        public static final int call_on_number_s;

        public static final int closeHelp;

        public static final int cloud_infrastructure;

        public static final int consent;

        public static final int consent_to_processing;

        public static final int continue_button;

        public static final int enter = 2132017560;

        public static final int enter_code_from_sms = 2132017562;

        public static final int enter_your_phone_number_to_get_started;

        public static final int error_link;

        public static final int go_ahead;

        public static final int helpSupportTitle;

        public static final int an_activation_code_will_be_sent_in_an_sms = 2132017339;

        public static final int it_is_free = 2132017707;

        public static final int login = 2132017745;

        public static final int logo = 2132017746;

        public static final int next = 2132017936;

        public static final int next_btn;

        public static final int notify_exception = 2132017966;

        public static final int opt_out;

        public static final int password = 2132017988;

        public static final int phone_number = 2132018004;

        public static final int pin_code = 2132018011;

        public static final int resume_dialog;

        public static final int retry_auth;

        public static final int sms;

        public static final int sms_send_massage;

        public static final int start_button;

        public static final int support_contact_us;

        public static final int support_service;

        public static final int telegram;

        public static final int text_slide_1;

        public static final int text_slide_2;

        public static final int text_slide_3;

        public static final int text_slide_4;

        public static final int text_slide_5;

        public static final int title_dialog;

        public static final int title_slide_1;

        public static final int title_slide_2;

        public static final int title_slide_3;

        public static final int title_slide_4;

        public static final int title_slide_5;

        public static final int to_continue;

        public static final int try_again;

        public static final int try_reauthorisation;

        public static final int verefication = 2132018168;

        public static final int version;

        public static final int viber;

        public static final int we_have_send_code_to = 2132018178;

        public static final int whatsapp;

        public static final int your_phone = 2132018197;

        public static final int your_phone_number;

        static {
            accept = 2132017200;
            alert_dialog_enter_password = 2132017334;
            authorisation_title = 2132017360;
            authorization = 2132017361;
            authorize = 2132017362;
            call_on_number_s = 2132017405;
            closeHelp = 2132017451;
            cloud_infrastructure = 2132017456;
            consent = 2132017492;
            consent_to_processing = 2132017493;
            continue_button = 2132017494;
            enter_your_phone_number_to_get_started = 2132017568;
            error_link = 2132017584;
            go_ahead = 2132017673;
            helpSupportTitle = 2132017682;
            next_btn = 2132017937;
            opt_out = 2132017982;
            resume_dialog = 2132018044;
            retry_auth = 2132018045;
            sms = 2132018091;
            sms_send_massage = 2132018092;
            start_button = 2132018097;
            support_contact_us = 2132018109;
            support_service = 2132018110;
            telegram = 2132018118;
            text_slide_1 = 2132018123;
            text_slide_2 = 2132018124;
            text_slide_3 = 2132018125;
            text_slide_4 = 2132018126;
            text_slide_5 = 2132018127;
            title_dialog = 2132018136;
            title_slide_1 = 2132018138;
            title_slide_2 = 2132018139;
            title_slide_3 = 2132018140;
            title_slide_4 = 2132018141;
            title_slide_5 = 2132018142;
            to_continue = 2132018145;
            try_again = 2132018148;
            try_reauthorisation = 2132018150;
            version = 2132018169;
            viber = 2132018170;
            whatsapp = 2132018181;
            your_phone_number = 2132018198;
        }

        private string() {}
    }
}
