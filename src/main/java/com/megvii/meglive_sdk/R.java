package com.megvii.meglive_sdk;

public final class R {
    public static final class anim {
        public static final int mg_liveness_leftout = 2131034148;
        public static final int mg_liveness_rightin = 2131034149;
        public static final int mg_slide_in_left = 2131034150;
        public static final int mg_slide_in_right = 2131034151;
        public static final int mg_slide_out_left = 2131034152;
        public static final int mg_slide_out_right = 2131034153;
        public static final int progress_circle_shape = 2131034164;
    }

    public static final class attr {
        public static final int progress_width = 2130772546;
    }

    public static final class color {
        public static final int agree_toast_bg_color = 2131689483;
        public static final int black = 2131689520;
        public static final int blue = 2131689521;
        public static final int button_bg = 2131689537;
        public static final int button_disable = 2131689538;
        public static final int button_normal = 2131689541;
        public static final int button_pressed = 2131689542;
        public static final int dialog_check_btn_color = 2131689592;
        public static final int flash_bg_color = 2131689616;
        public static final int gray = 2131689619;
        public static final int gray1 = 2131689620;
        public static final int image_desc_textcolor = 2131689625;
        public static final int image_desc_textcolor1 = 2131689626;
        public static final int load_bg = 2131689655;
        public static final int progress = 2131689708;
        public static final int text_title_loading_page = 2131689828;
        public static final int toast_bg_color = 2131689830;
        public static final int white = 2131689854;
    }

    public static final class dimen {
        public static final int agree_toast_height = 2131427417;
        public static final int agree_toast_text_size = 2131427418;
        public static final int agree_toast_width = 2131427419;
        public static final int bottom_bar_height = 2131427471;
        public static final int bottom_bar_textsize = 2131427472;
        public static final int center_img_size = 2131427478;
        public static final int check_box_size = 2131427479;
        public static final int detect_tips_text_size = 2131427516;
        public static final int dialog_content_margin_top = 2131427517;
        public static final int dialog_item_height = 2131427518;
        public static final int dialog_line_margin_top = 2131427519;
        public static final int dialog_text_size = 2131427520;
        public static final int face_bg_height = 2131427528;
        public static final int face_bg_margin = 2131427529;
        public static final int face_bg_width = 2131427530;
        public static final int go_back_bt_height = 2131427534;
        public static final int go_back_bt_width = 2131427535;
        public static final int image_desc_text_size = 2131427543;
        public static final int image_desc_text_size_middle = 2131427544;
        public static final int image_desc_text_size_small = 2131427545;
        public static final int liveness_progress_maxsize = 2131427558;
        public static final int liveness_progress_minsize = 2131427559;
        public static final int load_img_height = 2131427560;
        public static final int load_img_width = 2131427561;
        public static final int progress_width = 2131427582;
        public static final int start_bt_height = 2131427630;
        public static final int start_bt_margin_bottom = 2131427631;
        public static final int start_bt_width = 2131427632;
        public static final int text_loading_page_title_size = 2131427634;
        public static final int text_margin_image = 2131427635;
        public static final int text_margin_text = 2131427636;
        public static final int tips_text_size = 2131427637;
        public static final int title_bar_height = 2131427638;
        public static final int title_bar_textsize = 2131427639;
        public static final int title_margin_top = 2131427640;
        public static final int user_agree_margin_bottom = 2131427667;
        public static final int user_agree_text_margin_left = 2131427668;
        public static final int user_agree_text_size = 2131427669;
    }

    public static final class drawable {
        public static final int left_shadow = 2130837859;
        public static final int selector_checkbox = 2130838307;
        public static final int selector_start_button = 2130838309;
        public static final int shape_agreement_toast_bg = 2130838311;
        public static final int shape_dialog_bg = 2130838327;
        public static final int shape_start_button_disable = 2130838344;
        public static final int shape_start_button_enable = 2130838345;
        public static final int shape_start_button_pressed = 2130838346;
        public static final int shape_toast_bg = 2130838349;
        public static final int start_button_bg = 2130838443;
        public static final int toast_bg = 2130838455;
    }

    public static final class id {
        public static final int begin_detect = 2131755645;
        public static final int bottombar = 2131755303;
        public static final int cb_user_agreement = 2131755643;
        public static final int image = 2131755252;
        public static final int image_animation = 2131755299;
        public static final int img_bar_left = 2131755570;
        public static final int iv_liveness_homepage_close = 2131755305;
        public static final int iv_megvii_powerby = 2131755812;
        public static final int iv_power = 2131755568;
        public static final int line = 2131755606;
        public static final int linearlayout_agreement = 2131755641;
        public static final int linearlayout_checkbox_hot_area = 2131755642;
        public static final int liveness_layout_cameraView = 2131755297;
        public static final int liveness_layout_textureview = 2131755296;
        public static final int livess_layout_coverview = 2131755298;
        public static final int ll_action_close = 2131755304;
        public static final int ll_bar_left = 2131755569;
        public static final int ll_detect_close = 2131755611;
        public static final int ll_progress_bar = 2131755300;
        public static final int main = 2131755638;
        public static final int pb_megvii_load = 2131755301;
        public static final int rl_mask = 2131755608;
        public static final int rl_phone = 2131755640;
        public static final int rl_title_bar = 2131755609;
        public static final int text0 = 2131755639;
        public static final int text2 = 2131755123;
        public static final int title_bar = 2131755302;
        public static final int toast_tv = 2131755671;
        public static final int tv_agreement_toast = 2131755564;
        public static final int tv_bar_title = 2131755571;
        public static final int tv_exit_confirm = 2131755607;
        public static final int tv_megvii_dialog_left = 2131755813;
        public static final int tv_megvii_dialog_right = 2131755814;
        public static final int tv_megvii_dialog_title = 2131755605;
        public static final int tv_megvii_retry_dialog_left = 2131755816;
        public static final int tv_megvii_retry_dialog_right = 2131755817;
        public static final int tv_megvii_retry_dialog_title = 2131755815;
        public static final int tv_tips_text = 2131755610;
        public static final int tv_user_agreement = 2131755644;
        public static final int tv_verify_title = 2131755572;
        public static final int web_agreement = 2131756232;
    }

    public static final class layout {
        public static final int action_liveness_activity = 2130968608;
        public static final int agreement_toast = 2130968680;
        public static final int bar_bottom = 2130968683;
        public static final int bar_title = 2130968684;
        public static final int dialog_exit = 2130968707;
        public static final int fmp_activity = 2130968708;
        public static final int grant_activity_new = 2130968717;
        public static final int idcard_toast = 2130968729;
        public static final int megvii_bar_bottom = 2130968812;
        public static final int megvii_liveness_dialog = 2130968813;
        public static final int megvii_liveness_retry_dialog = 2130968814;
        public static final int toast_agreement = 2130968998;
        public static final int user_agreement = 2130969012;
    }

    public static final class mipmap {
        public static final int checked = 2130903040;
        public static final int ic_close = 2130903121;
        public static final int ic_return = 2130903125;
        public static final int iv_megvii_powerby = 2130903127;
        public static final int unchecked = 2130903128;
    }

    public static final class raw {
        public static final int meg_action = 2131230727;
        public static final int meg_facelandmark = 2131230728;
        public static final int meg_facerect = 2131230729;
    }

    public static final class string {
        public static final int agree_link_text = 2131296275;
        public static final int agree_toast_text = 2131296276;
        public static final int agreement_title = 2131296277;
        public static final int back = 2131296278;
        public static final int face_screen_tips = 2131296279;
        public static final int grant_title = 2131296281;
        public static final int key_agreement_image_center = 2131296966;
        public static final int key_eye_close = 2131296967;
        public static final int key_eye_open = 2131296968;
        public static final int key_livenessHomePromptVerticalText = 2131296969;
        public static final int key_liveness_detect_button_highlight_bg_color = 2131296970;
        public static final int key_liveness_detect_button_normal_bg_color = 2131296971;
        public static final int key_liveness_detect_button_selected_bg_color = 2131296972;
        public static final int key_liveness_detect_button_text_color = 2131296973;
        public static final int key_liveness_exit_leftPrompt_color = 2131296974;
        public static final int key_liveness_exit_leftPrompt_size = 2131296975;
        public static final int key_liveness_exit_leftPrompt_text = 2131296976;
        public static final int key_liveness_exit_rightPrompt_color = 2131296977;
        public static final int key_liveness_exit_rightPrompt_size = 2131296978;
        public static final int key_liveness_exit_rightPrompt_text = 2131296979;
        public static final int key_liveness_exit_titlePrompt_color = 2131296980;
        public static final int key_liveness_exit_titlePrompt_size = 2131296981;
        public static final int key_liveness_exit_titlePrompt_text = 2131296982;
        public static final int key_liveness_guide_read_color = 2131296983;
        public static final int key_liveness_guide_remindtext_color = 2131296984;
        public static final int key_liveness_home_background_color = 2131296985;
        public static final int key_liveness_home_brand_material = 2131296986;
        public static final int key_liveness_home_closeIcon_material = 2131296987;
        public static final int key_liveness_home_loadingIcon_material = 2131296988;
        public static final int key_liveness_home_processBar_color = 2131296989;
        public static final int key_liveness_home_promptBlink_text = 2131296990;
        public static final int key_liveness_home_promptBrighter_text = 2131296991;
        public static final int key_liveness_home_promptCloser_text = 2131296992;
        public static final int key_liveness_home_promptDarker_text = 2131296993;
        public static final int key_liveness_home_promptFaceErea_text = 2131296994;
        public static final int key_liveness_home_promptFrontalFaceInBoundingBox_text = 2131296995;
        public static final int key_liveness_home_promptFrontalFace_text = 2131296996;
        public static final int key_liveness_home_promptFurther_text = 2131296997;
        public static final int key_liveness_home_promptNoBacklighting_text = 2131296998;
        public static final int key_liveness_home_promptNoEyesOcclusion_text = 2131296999;
        public static final int key_liveness_home_promptNoMouthOcclusion_text = 2131297000;
        public static final int key_liveness_home_promptNod_text = 2131297001;
        public static final int key_liveness_home_promptOpenMouth_text = 2131297002;
        public static final int key_liveness_home_promptShakeHead_text = 2131297003;
        public static final int key_liveness_home_promptStayStill_text = 2131297004;
        public static final int key_liveness_home_promptWait_text = 2131297005;
        public static final int key_liveness_home_prompt_color = 2131297006;
        public static final int key_liveness_home_prompt_size = 2131297007;
        public static final int key_liveness_home_ring_color = 2131297008;
        public static final int key_liveness_home_validationFailProcessBar_color = 2131297009;
        public static final int key_liveness_retry_leftPrompt_color = 2131297010;
        public static final int key_liveness_retry_leftPrompt_size = 2131297011;
        public static final int key_liveness_retry_leftPrompt_text = 2131297012;
        public static final int key_liveness_retry_rightPrompt_color = 2131297013;
        public static final int key_liveness_retry_rightPrompt_size = 2131297014;
        public static final int key_liveness_retry_rightPrompt_text = 2131297015;
        public static final int key_liveness_retry_titlePrompt_color = 2131297016;
        public static final int key_liveness_retry_titlePrompt_size = 2131297017;
        public static final int key_meglive_eye_blink_m4a = 2131297018;
        public static final int key_meglive_mouth_open_m4a = 2131297019;
        public static final int key_meglive_pitch_down_m4a = 2131297020;
        public static final int key_meglive_well_done_m4a = 2131297021;
        public static final int key_meglive_yaw_m4a = 2131297022;
        public static final int key_mouth_close = 2131297023;
        public static final int key_mouth_open = 2131297024;
        public static final int key_nod_down = 2131297025;
        public static final int key_nod_up = 2131297026;
        public static final int key_shakehead_left = 2131297027;
        public static final int key_shakehead_right = 2131297028;
        public static final int start_detect = 2131296889;
        public static final int title_source = 2131296890;
        public static final int verification_failed = 2131296891;
        public static final int verification_timeout = 2131296892;
    }

    public static final class style {
        public static final int DarkActionBar_Slide = 2131493113;
        public static final int DarkActionBar_Slide_Animation = 2131493114;
        public static final int mProgress_circle = 2131493400;
        public static final int sdkTheme = 2131492892;
    }

    public static final class styleable {
        public static final int[] CoverView = {2130772546};
        public static final int CoverView_progress_width = 0;
    }
}
