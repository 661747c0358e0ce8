package de.galtania.testerapp;

public final class R {
    public static final class anim {
        public static final int anim_activity_left_in=0x7f040000;
        public static final int anim_activity_left_out=0x7f040001;
        public static final int anim_activity_right_in=0x7f040002;
        public static final int anim_activity_right_out=0x7f040003;
        public static final int fade_in=0x7f040004;
        public static final int translate_left_in=0x7f040005;
        public static final int translate_left_out=0x7f040006;
        public static final int translate_right_out=0x7f040007;
    }
    public static final class array {
        public static final int gplus_colors=0x7f060000;
        public static final int image_array=0x7f060001;
        public static final int share_array=0x7f060002;
        public static final int video_array=0x7f060003;
    }
    public static final class attr {
        public static final int border_color=0x7f010006;
        public static final int border_width=0x7f010005;
        public static final int centered=0x7f010000;
        public static final int fillColor=0x7f010007;
        public static final int pageColor=0x7f010008;
        public static final int ptrHeaderBackground=0x7f01000c;
        public static final int ptrHeaderHeight=0x7f01000d;
        public static final int ptrHeaderStyle=0x7f010001;
        public static final int ptrHeaderTitleTextAppearance=0x7f01000e;
        public static final int ptrProgressBarColor=0x7f01000f;
        public static final int ptrProgressBarHeight=0x7f010011;
        public static final int ptrProgressBarStyle=0x7f010010;
        public static final int ptrPullText=0x7f010012;
        public static final int ptrRefreshingText=0x7f010013;
        public static final int ptrReleaseText=0x7f010014;
        public static final int ptrSmoothProgressBarStyle=0x7f010015;
        public static final int ptrViewDelegateClass=0x7f010016;
        public static final int radiuss=0x7f010009;
        public static final int riv_border_color=0x7f010019;
        public static final int riv_border_width=0x7f010018;
        public static final int riv_corner_radius=0x7f010017;
        public static final int riv_mutate_background=0x7f01001a;
        public static final int riv_oval=0x7f01001b;
        public static final int selectedColor=0x7f010002;
        public static final int snap=0x7f01000a;
        public static final int spbStyle=0x7f01001c;
        public static final int spb_background=0x7f010029;
        public static final int spb_color=0x7f01001d;
        public static final int spb_colors=0x7f010027;
        public static final int spb_generate_background_with_colors=0x7f01002a;
        public static final int spb_interpolator=0x7f010024;
        public static final int spb_mirror_mode=0x7f010026;
        public static final int spb_progressiveStart_activated=0x7f010028;
        public static final int spb_progressiveStart_speed=0x7f010022;
        public static final int spb_progressiveStop_speed=0x7f010023;
        public static final int spb_reversed=0x7f010025;
        public static final int spb_sections_count=0x7f010020;
        public static final int spb_speed=0x7f010021;
        public static final int spb_stroke_separator_length=0x7f01001f;
        public static final int spb_stroke_width=0x7f01001e;
        public static final int strokeColor=0x7f01000b;
        public static final int strokeWidth=0x7f010003;
        public static final int unselectedColor=0x7f010004;
        public static final int vpiCirclePageIndicatorStyle=0x7f01002b;
        public static final int vpiIconPageIndicatorStyle=0x7f01002c;
        public static final int vpiLinePageIndicatorStyle=0x7f01002d;
        public static final int vpiTabPageIndicatorStyle=0x7f01002f;
        public static final int vpiTitlePageIndicatorStyle=0x7f01002e;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010030;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f070000;
        public static final int default_circle_indicator_snap=0x7f070001;
        public static final int default_line_indicator_centered=0x7f070002;
        public static final int default_title_indicator_selected_bold=0x7f070003;
        public static final int default_underline_indicator_fades=0x7f070004;
        public static final int isTablet=0x7f070005;
        public static final int spb_default_mirror_mode=0x7f070006;
        public static final int spb_default_progressiveStart_activated=0x7f070007;
        public static final int spb_default_reversed=0x7f070008;
        public static final int use_activity=0x7f070009;
        public static final int use_provider=0x7f07000a;
    }
    public static final class color {
        public static final int black=0x7f080000;
        public static final int blue_dialog_btn_normal=0x7f080001;
        public static final int blue_dialog_btn_pressed=0x7f080002;
        public static final int dark_blue_gray=0x7f080003;
        public static final int dark_gray_letter=0x7f080004;
        public static final int default_circle_indicator_fill_color=0x7f080005;
        public static final int default_circle_indicator_page_color=0x7f080006;
        public static final int default_circle_indicator_stroke_color=0x7f080007;
        public static final int default_line_indicator_selected_color=0x7f080008;
        public static final int default_line_indicator_unselected_color=0x7f080009;
        public static final int default_progress_bar_color=0x7f08000a;
        public static final int default_title_indicator_footer_color=0x7f08000b;
        public static final int default_title_indicator_selected_color=0x7f08000c;
        public static final int default_title_indicator_text_color=0x7f08000d;
        public static final int default_underline_indicator_selected_color=0x7f08000e;
        public static final int gray_background=0x7f08000f;
        public static final int half_dark_gray_letter=0x7f080010;
        public static final int half_red=0x7f080011;
        public static final int half_white=0x7f080012;
        public static final int main_blue=0x7f080013;
        public static final int main_blue_dark=0x7f080014;
        public static final int main_green=0x7f080015;
        public static final int main_green_bewerben=0x7f080016;
        public static final int main_green_bewerben_dark=0x7f080017;
        public static final int main_green_dark=0x7f080018;
        public static final int my_campaigns_reviews_pressed=0x7f080019;
        public static final int my_campaing_reviews_gray_color=0x7f08001a;
        public static final int my_campaing_reviews_gray_color_hint=0x7f08001b;
        public static final int pager_btn_txt_states=0x7f08002a;
        public static final int red=0x7f08001c;
        public static final int red_dialog=0x7f08001d;
        public static final int spb_default_color=0x7f08001e;
        public static final int transparent=0x7f08001f;
        public static final int vpi__background_holo_dark=0x7f080020;
        public static final int vpi__background_holo_light=0x7f080021;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f080022;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f080023;
        public static final int vpi__bright_foreground_holo_dark=0x7f080024;
        public static final int vpi__bright_foreground_holo_light=0x7f080025;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f080026;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f080027;
        public static final int white=0x7f080028;
        public static final int white10=0x7f080029;
        public static final int vpi__dark_theme=0x7f08002b;
        public static final int vpi__light_theme=0x7f08002c;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f0a0000;
        public static final int campaign_image_height=0x7f0a0001;
        public static final int cc_txt_time_size=0x7f0a0002;
        public static final int default_circle_indicator_radius=0x7f0a0003;
        public static final int default_circle_indicator_stroke_width=0x7f0a0004;
        public static final int default_line_indicator_gap_width=0x7f0a0005;
        public static final int default_line_indicator_line_width=0x7f0a0006;
        public static final int default_line_indicator_stroke_width=0x7f0a0007;
        public static final int default_title_indicator_clip_padding=0x7f0a0008;
        public static final int default_title_indicator_footer_indicator_height=0x7f0a0009;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0a000a;
        public static final int default_title_indicator_footer_line_height=0x7f0a000b;
        public static final int default_title_indicator_footer_padding=0x7f0a000c;
        public static final int default_title_indicator_text_size=0x7f0a000d;
        public static final int default_title_indicator_title_padding=0x7f0a000e;
        public static final int default_title_indicator_top_padding=0x7f0a000f;
        public static final int icon_font_size=0x7f0a0010;
        public static final int list_item_padding=0x7f0a0011;
        public static final int list_padding=0x7f0a0012;
        public static final int login_btn_margin=0x7f0a0013;
        public static final int my_camp_review_btn_size=0x7f0a0014;
        public static final int my_profile_list_item_div_padding=0x7f0a0015;
        public static final int my_profile_list_item_padding=0x7f0a0016;
        public static final int my_profile_list_item_txt_size=0x7f0a0017;
        public static final int ptr_progress_bar_stroke_width=0x7f0a0018;
        public static final int spacing_medium=0x7f0a0019;
        public static final int spb_default_stroke_separator_length=0x7f0a001a;
        public static final int spb_default_stroke_width=0x7f0a001b;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_dark=0x7f020001;
        public static final int blue_popup_btn_state=0x7f020002;
        public static final int btn_abgelehnt=0x7f020003;
        public static final int btn_bewerben_big=0x7f020004;
        public static final int btn_bewerben_big_pressed=0x7f020005;
        public static final int btn_bewerben_big_states=0x7f020006;
        public static final int btn_bold_active=0x7f020007;
        public static final int btn_bold_inactive=0x7f020008;
        public static final int btn_bold_state=0x7f020009;
        public static final int btn_bullet_state=0x7f02000a;
        public static final int btn_bullets_active=0x7f02000b;
        public static final int btn_bullets_inactive=0x7f02000c;
        public static final int btn_flat_main_blue=0x7f02000d;
        public static final int btn_flat_main_green=0x7f02000e;
        public static final int btn_gepruft=0x7f02000f;
        public static final int btn_login=0x7f020010;
        public static final int btn_login_normal=0x7f020011;
        public static final int btn_login_pressed=0x7f020012;
        public static final int btn_login_text_state=0x7f020013;
        public static final int btn_my_profile_item_states=0x7f020014;
        public static final int btn_red_dialog=0x7f020015;
        public static final int btn_white_txt_state=0x7f020016;
        public static final int divider_dark_blue=0x7f020017;
        public static final int divider_my_profile_item=0x7f020018;
        public static final int fb_dialog_divider=0x7f020019;
        public static final int green_btn_bewerben=0x7f02001a;
        public static final int ic_chooser=0x7f02001b;
        public static final int ic_file=0x7f02001c;
        public static final int ic_folder=0x7f02001d;
        public static final int ic_launcher=0x7f02001e;
        public static final int ic_provider=0x7f02001f;
        public static final int icn_platzhalter_big=0x7f020020;
        public static final int icn_platzhalter_small=0x7f020021;
        public static final int icn_wrong_input=0x7f020022;
        public static final int icon_dialog_send=0x7f020023;
        public static final int icon_launcher=0x7f020024;
        public static final int logo_big=0x7f020025;
        public static final int logo_small=0x7f020026;
        public static final int my_camp_review_item_state=0x7f020027;
        public static final int my_camp_review_plus_btn=0x7f020028;
        public static final int produkttest_navigation_button=0x7f020029;
        public static final int produkttest_navigation_button_text=0x7f02002a;
        public static final int shape_dark_blue=0x7f02002b;
        public static final int shape_edittxt_btn_active=0x7f02002c;
        public static final int shape_edittxt_btn_inactive=0x7f02002d;
        public static final int shape_edittxt_btn_state=0x7f02002e;
        public static final int shape_edittxt_btn_text_state=0x7f02002f;
        public static final int shape_gradient_bottom=0x7f020030;
        public static final int shape_gradient_top=0x7f020031;
        public static final int shape_half_white=0x7f020032;
        public static final int shape_main_blue=0x7f020033;
        public static final int shape_red_dialog_normal=0x7f020034;
        public static final int shape_red_dialog_press=0x7f020035;
        public static final int shape_transparent=0x7f020036;
        public static final int tablet_divider=0x7f020037;
        public static final int transparent_btn=0x7f020038;
        public static final int white_divider=0x7f020039;
    }
    public static final class id {
        public static final int actionbar=0x7f090036;
        public static final int back_btn=0x7f09002b;
        public static final int black=0x7f090012;
        public static final int black_v=0x7f090082;
        public static final int btn_login=0x7f09008b;
        public static final int btn_login_handset=0x7f09003d;
        public static final int btn_login_tablet=0x7f09008e;
        public static final int btn_lost_password_handset=0x7f09003e;
        public static final int btn_lost_password_tablet=0x7f09008f;
        public static final int btn_register=0x7f09008c;
        public static final int btn_register_tablet=0x7f090090;
        public static final int camp_fragment=0x7f09005f;
        public static final int campaign_item=0x7f090010;
        public static final int campaigns_listview=0x7f09000f;
        public static final int cc_btn_bewerben=0x7f090070;
        public static final int cc_image=0x7f090071;
        public static final int cc_txt_desc=0x7f090073;
        public static final int cc_txt_time=0x7f09006f;
        public static final int cc_txt_title=0x7f090072;
        public static final int contentTextView=0x7f09000a;
        public static final int dim_view=0x7f090060;
        public static final int empty=0x7f090022;
        public static final int empty_bewerben_btn=0x7f090043;
        public static final int empty_ico=0x7f090040;
        public static final int empty_txt1=0x7f090041;
        public static final int empty_txt2=0x7f090042;
        public static final int er_ab=0x7f090021;
        public static final int er_back_btn=0x7f090029;
        public static final int er_desc_txt=0x7f090025;
        public static final int er_edit_text_btn=0x7f090024;
        public static final int er_image_view=0x7f090011;
        public static final int er_misc_root=0x7f09001a;
        public static final int er_pager_img_btn=0x7f090018;
        public static final int er_pager_video_btn=0x7f090019;
        public static final int er_pic_ico=0x7f09001b;
        public static final int er_pic_num=0x7f09001c;
        public static final int er_pick_img_btn=0x7f090014;
        public static final int er_pick_video_btn=0x7f090015;
        public static final int er_scrollview=0x7f09001f;
        public static final int er_send_btn=0x7f090020;
        public static final int er_title_txt=0x7f090023;
        public static final int er_trash_btn=0x7f090028;
        public static final int er_trash_icon=0x7f090027;
        public static final int er_trash_root=0x7f090026;
        public static final int er_vid_ico=0x7f09001d;
        public static final int er_vid_num=0x7f09001e;
        public static final int img_logo=0x7f09008d;
        public static final int inside=0x7f090000;
        public static final int kommende_empty_ico=0x7f09000c;
        public static final int kommende_empty_txt2=0x7f09000d;
        public static final int login_icn_wrong_password=0x7f09003b;
        public static final int login_icn_wrong_username=0x7f090038;
        public static final int login_password_editext=0x7f09003a;
        public static final int login_password_editext_div=0x7f09003c;
        public static final int login_username_editext=0x7f090037;
        public static final int login_username_editext_div=0x7f090039;
        public static final int main_btns_root=0x7f090013;
        public static final int mcc_image=0x7f09007b;
        public static final int mcc_review_list_root=0x7f090080;
        public static final int mcc_tage_root=0x7f09007c;
        public static final int mcc_txt_desc=0x7f09007f;
        public static final int mcc_txt_time=0x7f09007d;
        public static final int mcc_txt_title=0x7f09007e;
        public static final int mcr_cam_btn=0x7f090077;
        public static final int mcr_content_root=0x7f090074;
        public static final int mcr_img=0x7f090075;
        public static final int mcr_plus_btn=0x7f090076;
        public static final int mcr_txt1=0x7f090079;
        public static final int mcr_txt2=0x7f09007a;
        public static final int mcr_txt_arrow_right=0x7f090078;
        public static final int my_camp_fragment=0x7f09005e;
        public static final int my_campaign_item=0x7f090044;
        public static final int my_profile_frag=0x7f090045;
        public static final int my_profile_item_root=0x7f090051;
        public static final int openURLButton=0x7f09000b;
        public static final int outside=0x7f090001;
        public static final int pager=0x7f090016;
        public static final int pager_btns_root=0x7f090017;
        public static final int progressBar=0x7f090033;
        public static final int progressBar1=0x7f09003f;
        public static final int progressBar2=0x7f090068;
        public static final int progressBar3=0x7f09006c;
        public static final int psd_btn_ja=0x7f090062;
        public static final int psd_btn_nein=0x7f090063;
        public static final int psd_btn_ok=0x7f090056;
        public static final int psd_paper_icon=0x7f090054;
        public static final int psd_txt1=0x7f090055;
        public static final int pt_actionbar=0x7f09005b;
        public static final int pt_btn_kommende=0x7f09005a;
        public static final int pt_btn_meine=0x7f090059;
        public static final int pt_profile_icon=0x7f090058;
        public static final int pt_title_txt=0x7f090057;
        public static final int pt_view_div=0x7f09005c;
        public static final int pt_view_div2=0x7f09005d;
        public static final int ptr_content=0x7f090006;
        public static final int ptr_layout=0x7f09000e;
        public static final int ptr_progress=0x7f090007;
        public static final int ptr_text=0x7f090008;
        public static final int pv_btn_send_password=0x7f090031;
        public static final int pv_root=0x7f09002a;
        public static final int pv_root2=0x7f09002c;
        public static final int pv_txt1=0x7f09002d;
        public static final int pv_txt2=0x7f09002e;
        public static final int pv_username_editext=0x7f09002f;
        public static final int pv_username_editext_div=0x7f090030;
        public static final int settings_ab=0x7f090048;
        public static final int settings_back_btn=0x7f090049;
        public static final int settings_conainer=0x7f090061;
        public static final int settings_image_bg=0x7f090046;
        public static final int settings_list_root=0x7f090050;
        public static final int settings_mail_txt=0x7f09004f;
        public static final int settings_profile_image1=0x7f09004d;
        public static final int settings_profile_image2=0x7f09004b;
        public static final int settings_profile_image3=0x7f09004c;
        public static final int settings_row_icon_txt=0x7f090052;
        public static final int settings_row_txt=0x7f090053;
        public static final int settings_title_txt=0x7f09004a;
        public static final int settings_username_txt=0x7f09004e;
        public static final int settings_viewgroup=0x7f090047;
        public static final int slide_image=0x7f090032;
        public static final int slide_image1=0x7f090064;
        public static final int slide_image2=0x7f090067;
        public static final int slide_image3=0x7f09006b;
        public static final int slide_play_video=0x7f090034;
        public static final int slide_play_video1=0x7f090065;
        public static final int slide_play_video2=0x7f090069;
        public static final int slide_play_video3=0x7f09006d;
        public static final int slide_youtube=0x7f090099;
        public static final int spb_interpolator_accelerate=0x7f090002;
        public static final int spb_interpolator_acceleratedecelerate=0x7f090004;
        public static final int spb_interpolator_decelerate=0x7f090005;
        public static final int spb_interpolator_linear=0x7f090003;
        public static final int titleTextView=0x7f090009;
        public static final int up_edittext=0x7f090085;
        public static final int up_imageview=0x7f090083;
        public static final int up_root=0x7f090081;
        public static final int up_videoview=0x7f090084;
        public static final int up_youtubeview=0x7f090088;
        public static final int upload_msg=0x7f090035;
        public static final int upload_msg1=0x7f090066;
        public static final int upload_msg2=0x7f09006a;
        public static final int upload_msg3=0x7f09006e;
        public static final int welcome_fragment_container=0x7f09008a;
        public static final int welcome_root=0x7f090089;
        public static final int wr_ab=0x7f090091;
        public static final int wr_bold_btn=0x7f090097;
        public static final int wr_check_btn=0x7f090087;
        public static final int wr_cross_btn=0x7f090086;
        public static final int wr_desc_edittext=0x7f090095;
        public static final int wr_div=0x7f090094;
        public static final int wr_edit_btns_root=0x7f090096;
        public static final int wr_list_btn=0x7f090098;
        public static final int wr_title_edittext=0x7f090093;
        public static final int wr_title_txt=0x7f090092;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0b0000;
        public static final int default_title_indicator_footer_indicator_style=0x7f0b0001;
        public static final int default_title_indicator_line_position=0x7f0b0002;
        public static final int default_underline_indicator_fade_delay=0x7f0b0003;
        public static final int default_underline_indicator_fade_length=0x7f0b0004;
        public static final int spb_default_interpolator=0x7f0b0005;
        public static final int spb_default_sections_count=0x7f0b0006;
    }
    public static final class layout {
        public static final int activity_action=0x7f030000;
        public static final int campaigns_empty_view=0x7f030001;
        public static final int campaigns_list_fragment=0x7f030002;
        public static final int campaigns_list_item_row=0x7f030003;
        public static final int default_header=0x7f030004;
        public static final int edit_review_activity=0x7f030005;
        public static final int file=0x7f030006;
        public static final int forgot_password_activity=0x7f030007;
        public static final int image_slide_item=0x7f030008;
        public static final int loading_dialog=0x7f030009;
        public static final int login_handset_activity=0x7f03000a;
        public static final int my_campaigns_empty_view=0x7f03000b;
        public static final int my_campaigns_list_row=0x7f03000c;
        public static final int my_profile_activity=0x7f03000d;
        public static final int my_profile_fragment=0x7f03000e;
        public static final int my_profile_settings_item_row=0x7f03000f;
        public static final int password_sent_dialog=0x7f030010;
        public static final int produkt_test_activity=0x7f030011;
        public static final int produkt_test_tablet_activity=0x7f030012;
        public static final int pull_to_refresh_header=0x7f030013;
        public static final int report_abgenomen_dialog=0x7f030014;
        public static final int report_declined_dialog=0x7f030015;
        public static final int report_send_dialog=0x7f030016;
        public static final int report_sent_facebook_dialog=0x7f030017;
        public static final int tablet_gallery_slide1=0x7f030018;
        public static final int tablet_gallery_slide2=0x7f030019;
        public static final int tablet_gallery_slide3=0x7f03001a;
        public static final int ui_campaign_item=0x7f03001b;
        public static final int ui_my_campaign_item_review_row=0x7f03001c;
        public static final int ui_my_campaign_item_view=0x7f03001d;
        public static final int upload_image_activity=0x7f03001e;
        public static final int welcome_activity=0x7f03001f;
        public static final int welcome_login_fragment=0x7f030020;
        public static final int welcome_login_tablet_fragment=0x7f030021;
        public static final int write_review_activity=0x7f030022;
        public static final int youtube_player_view=0x7f030023;
    }
    public static final class string {
        public static final int abgelehnt=0x7f0c0000;
        public static final int abmelden=0x7f0c0001;
        public static final int absenden=0x7f0c0002;
        public static final int app_name=0x7f0c0003;
        public static final int bericht_bearbeiten=0x7f0c0004;
        public static final int beschreibung_optional_=0x7f0c0005;
        public static final int bewerben=0x7f0c0006;
        public static final int bilduntertitel_optional_=0x7f0c0007;
        public static final int choose_file=0x7f0c0008;
        public static final int daten=0x7f0c0009;
        public static final int declined_msg=0x7f0c000a;
        public static final int du_nimmst=0x7f0c000b;
        public static final int einstellungen=0x7f0c000c;
        public static final int empty_directory=0x7f0c000d;
        public static final int entwurf=0x7f0c000e;
        public static final int error_selecting_file=0x7f0c000f;
        public static final int faq=0x7f0c0010;
        public static final int freigegeben=0x7f0c0011;
        public static final int huh=0x7f0c0012;
        public static final int icon_arrow_left=0x7f0c0013;
        public static final int icon_arrow_right=0x7f0c0014;
        public static final int icon_check=0x7f0c0015;
        public static final int icon_cross=0x7f0c0016;
        public static final int icon_facebook=0x7f0c0017;
        public static final int icon_frage=0x7f0c0018;
        public static final int icon_impressum=0x7f0c0019;
        public static final int icon_lock=0x7f0c001a;
        public static final int icon_on_off=0x7f0c001b;
        public static final int icon_paper_plane2=0x7f0c001c;
        public static final int icon_paper_plane_send=0x7f0c001d;
        public static final int icon_pencil=0x7f0c001e;
        public static final int icon_picture=0x7f0c001f;
        public static final int icon_play=0x7f0c0020;
        public static final int icon_plus=0x7f0c0021;
        public static final int icon_question=0x7f0c0022;
        public static final int icon_sad_smiley=0x7f0c0023;
        public static final int icon_trash=0x7f0c0024;
        public static final int icon_video=0x7f0c0025;
        public static final int impress=0x7f0c0026;
        public static final int internal_storage=0x7f0c0027;
        public static final int ja=0x7f0c0028;
        public static final int kommende=0x7f0c0029;
        public static final int kommende_empty=0x7f0c002a;
        public static final int login=0x7f0c002b;
        public static final int mein_time=0x7f0c002c;
        public static final int meine=0x7f0c002d;
        public static final int mochtest_du_den_bericht_verwerfen_=0x7f0c002e;
        public static final int mochtest_du_photo_loschen=0x7f0c002f;
        public static final int mochtest_du_testbericht_loschen=0x7f0c0030;
        public static final int mochtest_du_ungespeicherte_anderungen_verwerfen_=0x7f0c0031;
        public static final int mochtest_du_video_loschen=0x7f0c0032;
        public static final int nein=0x7f0c0033;
        public static final int neuer_testbericht=0x7f0c0034;
        public static final int no_internet_connection=0x7f0c0035;
        public static final int noch=0x7f0c0036;
        public static final int oder_registriere_dich=0x7f0c0037;
        public static final int ok=0x7f0c0038;
        public static final int passwort=0x7f0c0039;
        public static final int passwort_vergessen=0x7f0c003a;
        public static final int passwort_vergessen_=0x7f0c003b;
        public static final int produkttests=0x7f0c003c;
        public static final int profil_bearbeiten=0x7f0c003d;
        public static final int psd_txt=0x7f0c003e;
        public static final int psd_txt2=0x7f0c003f;
        public static final int psd_txt3=0x7f0c0040;
        public static final int pull_to_refresh_pull_label=0x7f0c0041;
        public static final int pull_to_refresh_pull_label1=0x7f0c0042;
        public static final int pull_to_refresh_refreshing_label=0x7f0c0043;
        public static final int pull_to_refresh_refreshing_label1=0x7f0c0044;
        public static final int pull_to_refresh_release_label=0x7f0c0045;
        public static final int pull_to_refresh_release_label1=0x7f0c0046;
        public static final int report_angenommen=0x7f0c0047;
        public static final int senden=0x7f0c0048;
        public static final int spb_default_speed=0x7f0c0049;
        public static final int storage_removed=0x7f0c004a;
        public static final int teilen=0x7f0c004b;
        public static final int testbericht_hinzuf_gen=0x7f0c004c;
        public static final int testbericht_loschen=0x7f0c004d;
        public static final int testbericht_senden=0x7f0c004e;
        public static final int titel=0x7f0c004f;
        public static final int trage_passwort=0x7f0c0050;
        public static final int username_oder_e_mail=0x7f0c0051;
        public static final int video_hochgeladen=0x7f0c0052;
        public static final int wird_gepr_f=0x7f0c0053;
        public static final int wrong_input=0x7f0c0054;
        public static final int yay=0x7f0c0055;
    }
    public static final class style {
        public static final int RegisterOptionsStyle=0x7f0d0000;
        public static final int SmoothProgressBar=0x7f0d0001;
        public static final int TextAppearance_Custom_PtrHeader_Title=0x7f0d0002;
        public static final int Theme_PageIndicatorDefaults=0x7f0d0003;
        public static final int Theme_ProduktTestActivity=0x7f0d0004;
        public static final int Theme_SmoothProgressBarDefaults=0x7f0d0005;
        public static final int Widget=0x7f0d0006;
        public static final int Widget_Custom_PtrHeader=0x7f0d0007;
        public static final int Widget_Custom_SmoothProgressBar_GPlusProgressBar=0x7f0d0008;
        public static final int Widget_IconPageIndicator=0x7f0d0009;
        public static final int fileChooserName=0x7f0d000a;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleImageView,
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleImageView_border_color de.galtania.testerapp:border_color}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleImageView_border_width de.galtania.testerapp:border_width}</code></td><td></td></tr>
           </table>
           @see #CircleImageView_border_color
           @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {
            0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
@attr name de.galtania.testerapp:border_color
        */
        public static final int CircleImageView_border_color = 1;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.
@attr name de.galtania.testerapp:border_width
        */
        public static final int CircleImageView_border_width = 0;
        /** Attributes that can be used with a CirclePageIndicator,
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CirclePageIndicator_android_background android:background}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_android_orientation android:orientation}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_centered de.galtania.testerapp:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_fillColor de.galtania.testerapp:fillColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_pageColor de.galtania.testerapp:pageColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_radiuss de.galtania.testerapp:radiuss}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_snap de.galtania.testerapp:snap}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_strokeColor de.galtania.testerapp:strokeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CirclePageIndicator_strokeWidth de.galtania.testerapp:strokeWidth}</code></td><td></td></tr>
           </table>
           @see #CirclePageIndicator_android_background
           @see #CirclePageIndicator_android_orientation
           @see #CirclePageIndicator_centered
           @see #CirclePageIndicator_fillColor
           @see #CirclePageIndicator_pageColor
           @see #CirclePageIndicator_radiuss
           @see #CirclePageIndicator_snap
           @see #CirclePageIndicator_strokeColor
           @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f010000, 0x7f010003,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name android:background
        */
        public static final int CirclePageIndicator_android_background = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name android:orientation
        */
        public static final int CirclePageIndicator_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#centered}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name de.galtania.testerapp:centered
        */
        public static final int CirclePageIndicator_centered = 2;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#fillColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name de.galtania.testerapp:fillColor
        */
        public static final int CirclePageIndicator_fillColor = 4;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#pageColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name de.galtania.testerapp:pageColor
        */
        public static final int CirclePageIndicator_pageColor = 5;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#radiuss}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name de.galtania.testerapp:radiuss
        */
        public static final int CirclePageIndicator_radiuss = 6;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#snap}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name de.galtania.testerapp:snap
        */
        public static final int CirclePageIndicator_snap = 7;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#strokeColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name de.galtania.testerapp:strokeColor
        */
        public static final int CirclePageIndicator_strokeColor = 8;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#strokeWidth}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
@attr name de.galtania.testerapp:strokeWidth
        */
        public static final int CirclePageIndicator_strokeWidth = 3;
        /** Attributes that can be used with a ForegroundLinearLayout,
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ForegroundLinearLayout_android_foreground android:foreground}</code></td><td></td></tr>
           <tr><td><code>{@link #ForegroundLinearLayout_android_foregroundGravity android:foregroundGravity}</code></td><td></td></tr>
           <tr><td><code>{@link #ForegroundLinearLayout_android_foregroundInsidePadding android:foregroundInsidePadding}</code></td><td></td></tr>
           </table>
           @see #ForegroundLinearLayout_android_foreground
           @see #ForegroundLinearLayout_android_foregroundGravity
           @see #ForegroundLinearLayout_android_foregroundInsidePadding
         */
        public static final int[] ForegroundLinearLayout = {
            0x01010109, 0x01010200, 0x0101042e
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#foreground}
          attribute's value can be found in the {@link #ForegroundLinearLayout} array.
@attr name android:foreground
        */
        public static final int ForegroundLinearLayout_android_foreground = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#foregroundGravity}
          attribute's value can be found in the {@link #ForegroundLinearLayout} array.
@attr name android:foregroundGravity
        */
        public static final int ForegroundLinearLayout_android_foregroundGravity = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#foregroundInsidePadding}
          attribute's value can be found in the {@link #ForegroundLinearLayout} array.
@attr name android:foregroundInsidePadding
        */
        public static final int ForegroundLinearLayout_android_foregroundInsidePadding = 2;
        /** Attributes that can be used with a PullToRefreshHeader,
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrHeaderBackground de.galtania.testerapp:ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrHeaderHeight de.galtania.testerapp:ptrHeaderHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrHeaderTitleTextAppearance de.galtania.testerapp:ptrHeaderTitleTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrProgressBarColor de.galtania.testerapp:ptrProgressBarColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrProgressBarStyle de.galtania.testerapp:ptrProgressBarStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrProgressBarHeight de.galtania.testerapp:ptrProgressBarHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrPullText de.galtania.testerapp:ptrPullText}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrRefreshingText de.galtania.testerapp:ptrRefreshingText}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrReleaseText de.galtania.testerapp:ptrReleaseText}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefreshHeader_ptrSmoothProgressBarStyle de.galtania.testerapp:ptrSmoothProgressBarStyle}</code></td><td></td></tr>
           </table>
           @see #PullToRefreshHeader_ptrHeaderBackground
           @see #PullToRefreshHeader_ptrHeaderHeight
           @see #PullToRefreshHeader_ptrHeaderTitleTextAppearance
           @see #PullToRefreshHeader_ptrProgressBarColor
           @see #PullToRefreshHeader_ptrProgressBarHeight
           @see #PullToRefreshHeader_ptrProgressBarStyle
           @see #PullToRefreshHeader_ptrPullText
           @see #PullToRefreshHeader_ptrRefreshingText
           @see #PullToRefreshHeader_ptrReleaseText
           @see #PullToRefreshHeader_ptrSmoothProgressBarStyle
         */
        public static final int[] PullToRefreshHeader = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015
        };
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrHeaderBackground
        */
        public static final int PullToRefreshHeader_ptrHeaderBackground = 0;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrHeaderHeight}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrHeaderHeight
        */
        public static final int PullToRefreshHeader_ptrHeaderHeight = 1;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrHeaderTitleTextAppearance}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrHeaderTitleTextAppearance
        */
        public static final int PullToRefreshHeader_ptrHeaderTitleTextAppearance = 2;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrProgressBarColor}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrProgressBarColor
        */
        public static final int PullToRefreshHeader_ptrProgressBarColor = 3;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrProgressBarHeight}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrProgressBarHeight
        */
        public static final int PullToRefreshHeader_ptrProgressBarHeight = 5;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrProgressBarStyle}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrProgressBarStyle
        */
        public static final int PullToRefreshHeader_ptrProgressBarStyle = 4;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrPullText}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrPullText
        */
        public static final int PullToRefreshHeader_ptrPullText = 6;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrRefreshingText}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrRefreshingText
        */
        public static final int PullToRefreshHeader_ptrRefreshingText = 7;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrReleaseText}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrReleaseText
        */
        public static final int PullToRefreshHeader_ptrReleaseText = 8;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrSmoothProgressBarStyle}
          attribute's value can be found in the {@link #PullToRefreshHeader} array.
@attr name de.galtania.testerapp:ptrSmoothProgressBarStyle
        */
        public static final int PullToRefreshHeader_ptrSmoothProgressBarStyle = 9;
        /** Attributes that can be used with a PullToRefreshView,
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefreshView_ptrViewDelegateClass de.galtania.testerapp:ptrViewDelegateClass}</code></td><td></td></tr>
           </table>
           @see #PullToRefreshView_ptrViewDelegateClass
         */
        public static final int[] PullToRefreshView = {
            0x7f010016
        };
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#ptrViewDelegateClass}
          attribute's value can be found in the {@link #PullToRefreshView} array.
@attr name de.galtania.testerapp:ptrViewDelegateClass
        */
        public static final int PullToRefreshView_ptrViewDelegateClass = 0;
        /** Attributes that can be used with a RoundedImageView,
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundedImageView_android_scaleType android:scaleType}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_corner_radius de.galtania.testerapp:riv_corner_radius}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_border_width de.galtania.testerapp:riv_border_width}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_border_color de.galtania.testerapp:riv_border_color}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_mutate_background de.galtania.testerapp:riv_mutate_background}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_oval de.galtania.testerapp:riv_oval}</code></td><td></td></tr>
           </table>
           @see #RoundedImageView_android_scaleType
           @see #RoundedImageView_riv_corner_radius
           @see #RoundedImageView_riv_border_width
           @see #RoundedImageView_riv_border_color
           @see #RoundedImageView_riv_mutate_background
           @see #RoundedImageView_riv_oval
         */
        public static final int[] RoundedImageView = {
            0x0101011d, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#scaleType}
          attribute's value can be found in the {@link #RoundedImageView} array.
@attr name android:scaleType
        */
        public static final int RoundedImageView_android_scaleType = 0;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#riv_border_color}
          attribute's value can be found in the {@link #RoundedImageView} array.
@attr name de.galtania.testerapp:riv_border_color
        */
        public static final int RoundedImageView_riv_border_color = 3;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#riv_border_width}
          attribute's value can be found in the {@link #RoundedImageView} array.
@attr name de.galtania.testerapp:riv_border_width
        */
        public static final int RoundedImageView_riv_border_width = 2;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#riv_corner_radius}
          attribute's value can be found in the {@link #RoundedImageView} array.
@attr name de.galtania.testerapp:riv_corner_radius
        */
        public static final int RoundedImageView_riv_corner_radius = 1;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#riv_mutate_background}
          attribute's value can be found in the {@link #RoundedImageView} array.
@attr name de.galtania.testerapp:riv_mutate_background
        */
        public static final int RoundedImageView_riv_mutate_background = 4;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#riv_oval}
          attribute's value can be found in the {@link #RoundedImageView} array.
@attr name de.galtania.testerapp:riv_oval
        */
        public static final int RoundedImageView_riv_oval = 5;
        /** Attributes that can be used with a SmoothProgressBar,
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SmoothProgressBar_spbStyle de.galtania.testerapp:spbStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_color de.galtania.testerapp:spb_color}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_stroke_width de.galtania.testerapp:spb_stroke_width}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_stroke_separator_length de.galtania.testerapp:spb_stroke_separator_length}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_sections_count de.galtania.testerapp:spb_sections_count}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_speed de.galtania.testerapp:spb_speed}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_progressiveStart_speed de.galtania.testerapp:spb_progressiveStart_speed}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_progressiveStop_speed de.galtania.testerapp:spb_progressiveStop_speed}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_interpolator de.galtania.testerapp:spb_interpolator}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_reversed de.galtania.testerapp:spb_reversed}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_mirror_mode de.galtania.testerapp:spb_mirror_mode}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_colors de.galtania.testerapp:spb_colors}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_background de.galtania.testerapp:spb_background}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_progressiveStart_activated de.galtania.testerapp:spb_progressiveStart_activated}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_generate_background_with_colors de.galtania.testerapp:spb_generate_background_with_colors}</code></td><td></td></tr>
           </table>
           @see #SmoothProgressBar_spbStyle
           @see #SmoothProgressBar_spb_color
           @see #SmoothProgressBar_spb_stroke_width
           @see #SmoothProgressBar_spb_stroke_separator_length
           @see #SmoothProgressBar_spb_sections_count
           @see #SmoothProgressBar_spb_speed
           @see #SmoothProgressBar_spb_progressiveStart_speed
           @see #SmoothProgressBar_spb_progressiveStop_speed
           @see #SmoothProgressBar_spb_interpolator
           @see #SmoothProgressBar_spb_reversed
           @see #SmoothProgressBar_spb_mirror_mode
           @see #SmoothProgressBar_spb_colors
           @see #SmoothProgressBar_spb_background
           @see #SmoothProgressBar_spb_progressiveStart_activated
           @see #SmoothProgressBar_spb_generate_background_with_colors
         */
        public static final int[] SmoothProgressBar = {
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
            0x7f010028, 0x7f010029, 0x7f01002a
        };
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_background}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_background
        */
        public static final int SmoothProgressBar_spb_background = 13;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_color}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_color
        */
        public static final int SmoothProgressBar_spb_color = 1;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_colors}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_colors
        */
        public static final int SmoothProgressBar_spb_colors = 11;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_generate_background_with_colors}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_generate_background_with_colors
        */
        public static final int SmoothProgressBar_spb_generate_background_with_colors = 14;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_interpolator}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_interpolator
        */
        public static final int SmoothProgressBar_spb_interpolator = 8;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_mirror_mode}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_mirror_mode
        */
        public static final int SmoothProgressBar_spb_mirror_mode = 10;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_progressiveStart_activated}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_progressiveStart_activated
        */
        public static final int SmoothProgressBar_spb_progressiveStart_activated = 12;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_progressiveStart_speed}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_progressiveStart_speed
        */
        public static final int SmoothProgressBar_spb_progressiveStart_speed = 6;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_progressiveStop_speed}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_progressiveStop_speed
        */
        public static final int SmoothProgressBar_spb_progressiveStop_speed = 7;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_reversed}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_reversed
        */
        public static final int SmoothProgressBar_spb_reversed = 9;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_sections_count}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_sections_count
        */
        public static final int SmoothProgressBar_spb_sections_count = 4;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_speed}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_speed
        */
        public static final int SmoothProgressBar_spb_speed = 5;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_stroke_separator_length}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_stroke_separator_length
        */
        public static final int SmoothProgressBar_spb_stroke_separator_length = 3;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spb_stroke_width}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spb_stroke_width
        */
        public static final int SmoothProgressBar_spb_stroke_width = 2;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#spbStyle}
          attribute's value can be found in the {@link #SmoothProgressBar} array.
@attr name de.galtania.testerapp:spbStyle
        */
        public static final int SmoothProgressBar_spbStyle = 0;
        /** Attributes that can be used with a ViewPagerIndicator,
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiCirclePageIndicatorStyle de.galtania.testerapp:vpiCirclePageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiIconPageIndicatorStyle de.galtania.testerapp:vpiIconPageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiLinePageIndicatorStyle de.galtania.testerapp:vpiLinePageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiTabPageIndicatorStyle de.galtania.testerapp:vpiTabPageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiTitlePageIndicatorStyle de.galtania.testerapp:vpiTitlePageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle de.galtania.testerapp:vpiUnderlinePageIndicatorStyle}</code></td><td></td></tr>
           </table>
           @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
           @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
           @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
           @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
           @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
           @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
            0x7f01002f, 0x7f010030
        };
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#vpiCirclePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
@attr name de.galtania.testerapp:vpiCirclePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#vpiIconPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
@attr name de.galtania.testerapp:vpiIconPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#vpiLinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
@attr name de.galtania.testerapp:vpiLinePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#vpiTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
@attr name de.galtania.testerapp:vpiTabPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#vpiTitlePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
@attr name de.galtania.testerapp:vpiTitlePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
          <p>This symbol is the offset where the {@link de.galtania.testerapp.R.attr#vpiUnderlinePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
@attr name de.galtania.testerapp:vpiUnderlinePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    }
    public static final class xml {
        public static final int mimetypes=0x7f050000;
    }
}
