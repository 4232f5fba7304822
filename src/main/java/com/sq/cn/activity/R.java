package com.sq.cn.activity;

public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom=0x7f040000;
        public static final int slide_in_from_top=0x7f040001;
        public static final int slide_out_to_bottom=0x7f040002;
        public static final int slide_out_to_top=0x7f040003;
    }
    public static final class array {
        public static final int if_car=0x7f080000;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int arcWidth=0x7f010013;
        public static final int rectWidth=0x7f010014;
        public static final int arcColor=0x7f010015;
        public static final int rectColor=0x7f010016;
        public static final int rimColor=0x7f010017;
        public static final int adapterViewBackground=0x7f01001a;
        public static final int headerBackgroundd=0x7f01001b;
        public static final int headerTextColor=0x7f01001c;
        public static final int mode=0x7f01001d;
        public static final int textOn=0x7f010018;
        public static final int textOff=0x7f010019;
    }
    public static final class color {
        public static final int dark=0x7f090002;
        public static final int item_default_text_color=0x7f090006;
        public static final int item_select_text_color=0x7f090007;
        public static final int login_back_ground=0x7f090000;
        public static final int middlegrey=0x7f090003;
        public static final int tab_default_text_color=0x7f090004;
        public static final int tab_select_text_color=0x7f090005;
        public static final int white=0x7f090001;
    }
    public static final class dimen {
        public static final int indicator_right_padding=0x7f060000;
        public static final int indicator_corner_radius=0x7f060001;
        public static final int indicator_internal_padding=0x7f060002;
        public static final int header_footer_top_bottom_padding=0x7f060004;
        public static final int header_footer_left_right_padding=0x7f060003;
        public static final int activity_horizontal_margin=0x7f060005;
        public static final int activity_vertical_margin=0x7f060006;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int car_default=0x7f020001;
        public static final int check_out_icon=0x7f020002;
        public static final int cjwt=0x7f020003;
        public static final int cjwt_1=0x7f020004;
        public static final int default_ptr_flip=0x7f020005;
        public static final int default_ptr_rotate=0x7f020006;
        public static final int download_icon=0x7f020007;
        public static final int driver_line=0x7f020008;
        public static final int driver_line_1=0x7f020009;
        public static final int driver_release_bg=0x7f02000a;
        public static final int exit=0x7f02000b;
        public static final int find=0x7f02000c;
        public static final int find_1=0x7f02000d;
        public static final int footer_1=0x7f02000e;
        public static final int header=0x7f02000f;
        public static final int header_back=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int image_rect=0x7f020012;
        public static final int indicator_arrow=0x7f020013;
        public static final int indicator_bg_bottom=0x7f020014;
        public static final int indicator_bg_top=0x7f020015;
        public static final int item_bg_default=0x7f020016;
        public static final int item_bg_select=0x7f020017;
        public static final int item_tab_style=0x7f020018;
        public static final int linearlayout=0x7f020019;
        public static final int login_back_ground=0x7f02001a;
        public static final int login_bt=0x7f02001b;
        public static final int login_input=0x7f02001c;
        public static final int news=0x7f02001d;
        public static final int news_1=0x7f02001e;
        public static final int news_arrow=0x7f02001f;
        public static final int scroll=0x7f020020;
        public static final int search_img=0x7f020021;
        public static final int search_result=0x7f020022;
        public static final int setting=0x7f020023;
        public static final int setting_1=0x7f020024;
        public static final int tab_bg=0x7f020025;
        public static final int user_default=0x7f020026;
        public static final int user_name=0x7f020027;
        public static final int user_psd=0x7f020028;
    }
    public static final class id {
        public static final int action_settings=0x7f050051;
        public static final int both=0x7f050003;
        public static final int btn_back=0x7f050044;
        public static final int btn_ok=0x7f050045;
        public static final int car_list=0x7f050024;
        public static final int car_type_1=0x7f05002b;
        public static final int car_type_2=0x7f05002c;
        public static final int car_type_3=0x7f05002d;
        public static final int car_type_4=0x7f05002e;
        public static final int cjwt_btn=0x7f050020;
        public static final int content=0x7f050022;
        public static final int content_ll=0x7f050014;
        public static final int disabled=0x7f050000;
        public static final int discharge_text=0x7f05002a;
        public static final int download_btn=0x7f050038;
        public static final int driver_text=0x7f050032;
        public static final int exit_btn=0x7f05003a;
        public static final int find_btn=0x7f05001e;
        public static final int flip=0x7f050008;
        public static final int footer=0x7f05001d;
        public static final int fuel_type_1=0x7f050027;
        public static final int fuel_type_2=0x7f050028;
        public static final int gridview=0x7f050009;
        public static final int gv_mycourse=0x7f05000c;
        public static final int head_back=0x7f05003b;
        public static final int head_title=0x7f05003c;
        public static final int header=0x7f050013;
        public static final int item_configuration=0x7f05003e;
        public static final int item_image=0x7f050015;
        public static final int item_internalmodel_text=0x7f050017;
        public static final int item_model_title=0x7f050025;
        public static final int item_models_text=0x7f050026;
        public static final int item_seriesname_text=0x7f050016;
        public static final int layout_content=0x7f050040;
        public static final int layout_header=0x7f05003f;
        public static final int layout_shadow=0x7f050046;
        public static final int left_ll=0x7f050048;
        public static final int login_btn=0x7f050012;
        public static final int login_et_momoid=0x7f050041;
        public static final int login_et_pwd=0x7f050042;
        public static final int login_rl=0x7f05000f;
        public static final int login_tv_forgotpassword=0x7f050043;
        public static final int look_iv=0x7f050018;
        public static final int mall_list_group=0x7f05000d;
        public static final int manualOnly=0x7f050004;
        public static final int news_btn=0x7f05001f;
        public static final int news_content=0x7f05001a;
        public static final int news_create_time=0x7f05004b;
        public static final int news_list=0x7f05003d;
        public static final int news_name=0x7f05004a;
        public static final int news_rect=0x7f050049;
        public static final int news_title=0x7f050019;
        public static final int progress=0x7f050047;
        public static final int pull_to_refresh_image=0x7f05004f;
        public static final int pull_to_refresh_progress=0x7f05004e;
        public static final int pull_to_refresh_sub_text=0x7f050050;
        public static final int pull_to_refresh_text=0x7f05004d;
        public static final int pullDownFromTop=0x7f050005;
        public static final int pullFromEnd=0x7f050002;
        public static final int pullFromStart=0x7f050001;
        public static final int pullUpFromBottom=0x7f050006;
        public static final int pull_refresh_list=0x7f050023;
        public static final int quality_text=0x7f050034;
        public static final int question_content=0x7f05001c;
        public static final int question_title=0x7f05001b;
        public static final int reset_img=0x7f050035;
        public static final int right_ll=0x7f05004c;
        public static final int rl_bg=0x7f05000e;
        public static final int select_discharge=0x7f050029;
        public static final int select_driver=0x7f050031;
        public static final int select_quality=0x7f050033;
        public static final int select_series=0x7f05002f;
        public static final int series_text=0x7f050030;
        public static final int setting_btn=0x7f050021;
        public static final int rotate=0x7f050007;
        public static final int scrollview=0x7f05000b;
        public static final int search_result=0x7f050036;
        public static final int update_btn=0x7f050039;
        public static final int user_img=0x7f050037;
        public static final int user_name_et=0x7f050010;
        public static final int user_password_et=0x7f050011;
        public static final int webview=0x7f05000a;
    }
    public static final class layout {
        public static final int activity_launcher=0x7f030000;
        public static final int activity_login=0x7f030001;
        public static final int activity_look_car=0x7f030002;
        public static final int activity_look_image=0x7f030003;
        public static final int activity_look_news=0x7f030004;
        public static final int activity_look_question=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_news_list=0x7f030007;
        public static final int activity_search_list=0x7f030008;
        public static final int data_list_item=0x7f030009;
        public static final int fragment_find=0x7f03000a;
        public static final int fragment_news=0x7f03000b;
        public static final int fragment_question=0x7f03000c;
        public static final int fragment_setting=0x7f03000d;
        public static final int header=0x7f03000e;
        public static final int layout_series_pop=0x7f03000f;
        public static final int list_car_item=0x7f030010;
        public static final int login=0x7f030011;
        public static final int main_progress=0x7f030012;
        public static final int news_list_item=0x7f030013;
        public static final int pull_to_refresh_header=0x7f030014;
        public static final int pull_to_refresh_header_horizontal=0x7f030015;
        public static final int pull_to_refresh_header_vertical=0x7f030016;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int app_name=0x7f070006;
        public static final int action_settings=0x7f070007;
        public static final int hello_world=0x7f070008;
        public static final int login_username_tip=0x7f070009;
        public static final int login_password_tip=0x7f07000a;
        public static final int kMesssage_text_login=0x7f07000b;
        public static final int kMesssage_input_userName=0x7f07000c;
        public static final int kMesssage_input_userPassword=0x7f07000d;
        public static final int kMesssage_error_network_failure=0x7f07000e;
        public static final int kMesssage_error_login_failure=0x7f07000f;
        /**  Loading data text
	   */
        public static final int data_loading_text=0x7f070010;
        /**  Tab text
	   */
        public static final int tab_find_text=0x7f070011;
        public static final int tab_news_text=0x7f070012;
        public static final int tab_question_text=0x7f070013;
        public static final int tab_setting_text=0x7f070014;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        /**  Default item text style
	   */
        public static final int item_default_style=0x7f0a0002;
        /**  Select item text style
	   */
        public static final int item_select_style=0x7f0a0003;
        /**  Look car text style
	   */
        public static final int item_look_view_style=0x7f0a0004;
        /**  Look car text style
	   */
        public static final int item_look_field_style=0x7f0a0005;
    }
    public static final class styleable {
        public static final int[] CustomArcView = {
            0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017
        };
        public static final int CustomArcView_arcWidth = 0;
        public static final int CustomArcView_rectWidth = 1;
        public static final int CustomArcView_arcColor = 2;
        public static final int CustomArcView_rectColor = 3;
        public static final int CustomArcView_rimColor = 4;

        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002,
            0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d
        };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_adapterViewBackground = 19;
        public static final int PullToRefresh_headerBackgroundd = 20;
        public static final int PullToRefresh_headerTextColor = 21;
        public static final int PullToRefresh_mode = 22;

        public static final int[] switchbutton = {
            0x7f010018, 0x7f010019
        };
        public static final int switchbutton_textOn = 0;
        public static final int switchbutton_textOff = 1;
    };
}
