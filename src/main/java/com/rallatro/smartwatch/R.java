package com.rallatro.smartwatch;

public final class R {
    public static final class array {
        public static final int preference_option_distance_unit_options=0x7f090000;
        public static final int preference_option_theme_options=0x7f090001;
    }
    public static final class attr {
        public static final int fontPath=0x7f010006;
        public static final int gravity=0x7f010000;
        public static final int timeOffset=0x7f010001;
        public static final int textSize=0x7f010002;
        public static final int textArray=0x7f010003;
        public static final int timeType=0x7f010004;
        public static final int template=0x7f010005;
    }
    public static final class color {
        public static final int smart_watch_2_text_color_grey=0x7f080003;
        public static final int smart_watch_2_text_color_orange=0x7f080004;
        public static final int smart_watch_2_text_color_white=0x7f080005;
        public static final int smart_watch_text_color_grey=0x7f080000;
        public static final int smart_watch_text_color_orange=0x7f080001;
        public static final int smart_watch_text_color_white=0x7f080002;
    }
    public static final class dimen {
        public static final int headset_pro_control_height=0x7f070002;
        public static final int headset_pro_control_width=0x7f070001;
        public static final int headset_pro_text_size=0x7f070000;
        public static final int smart_watch_2_control_height=0x7f070012;
        public static final int smart_watch_2_control_width=0x7f070011;
        public static final int smart_watch_2_statusbar_height=0x7f070013;
        public static final int smart_watch_2_text_size_large=0x7f070018;
        public static final int smart_watch_2_text_size_medium=0x7f070019;
        public static final int smart_watch_2_text_size_small=0x7f07001a;
        public static final int smart_watch_2_widget_cell_height=0x7f070017;
        public static final int smart_watch_2_widget_cell_width=0x7f070016;
        public static final int smart_watch_2_widget_height=0x7f070015;
        public static final int smart_watch_2_widget_width=0x7f070014;
        public static final int smart_watch_control_height=0x7f070004;
        public static final int smart_watch_control_width=0x7f070003;
        public static final int smart_watch_text_size_normal=0x7f07000b;
        public static final int smart_watch_text_size_small=0x7f07000c;
        public static final int smart_watch_text_size_widget_badge=0x7f070010;
        public static final int smart_watch_text_size_widget_name=0x7f07000d;
        public static final int smart_watch_text_size_widget_text=0x7f07000f;
        public static final int smart_watch_text_size_widget_time=0x7f07000e;
        public static final int smart_watch_widget_height_inner=0x7f070008;
        public static final int smart_watch_widget_height_outer=0x7f070006;
        public static final int smart_watch_widget_text_background_height=0x7f07000a;
        public static final int smart_watch_widget_text_background_width=0x7f070009;
        public static final int smart_watch_widget_width_inner=0x7f070007;
        public static final int smart_watch_widget_width_outer=0x7f070005;
    }
    public static final class drawable {
        public static final int badge_counter=0x7f020000;
        public static final int headset_pro_cancel_icn=0x7f020001;
        public static final int headset_pro_focus_xs_icn=0x7f020002;
        public static final int headset_pro_ok_icn=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int icon_extension=0x7f020005;
        public static final int text_bg=0x7f020006;
        public static final int widget_frame=0x7f020007;
    }
    public static final class id {
        public static final int altitude_value=0x7f060033;
        public static final int am_pm=0x7f060021;
        public static final int bearing_value=0x7f060027;
        public static final int bottom=0x7f060001;
        public static final int center=0x7f060006;
        public static final int center_horizontal=0x7f060005;
        public static final int center_vertical=0x7f060004;
        public static final int constant=0x7f060008;
        public static final int days_of_month=0x7f060013;
        public static final int days_of_month_digit1=0x7f060015;
        public static final int days_of_month_digit2=0x7f060014;
        public static final int days_of_week=0x7f060012;
        public static final int days_of_year=0x7f060016;
        public static final int days_of_year_digit1=0x7f060019;
        public static final int days_of_year_digit2=0x7f060018;
        public static final int days_of_year_digit3=0x7f060017;
        public static final int hours=0x7f06000f;
        public static final int hours_digit1=0x7f060011;
        public static final int hours_digit2=0x7f060010;
        public static final int hours_fine=0x7f060022;
        public static final int left=0x7f060002;
        public static final int light_value=0x7f060035;
        public static final int match_parent=0x7f060007;
        public static final int minutes=0x7f06000c;
        public static final int minutes_digit1=0x7f06000e;
        public static final int minutes_digit2=0x7f06000d;
        public static final int months=0x7f06001a;
        public static final int months_digit1=0x7f06001c;
        public static final int months_digit2=0x7f06001b;
        public static final int odometer_value=0x7f060028;
        public static final int right=0x7f060003;
        public static final int seconds=0x7f060009;
        public static final int seconds_digit1=0x7f06000b;
        public static final int seconds_digit2=0x7f06000a;
        public static final int smart_watch_notification_widget_background=0x7f060029;
        public static final int smart_watch_notification_widget_text_background=0x7f06002a;
        public static final int smart_watch_notification_widget_text_name=0x7f06002d;
        public static final int smart_watch_notification_widget_text_time=0x7f06002b;
        public static final int smart_watch_notification_widget_text_title=0x7f06002c;
        public static final int smart_watch_widget_custom_image=0x7f06002e;
        public static final int smart_watch_widget_custom_text_view=0x7f06002f;
        public static final int smart_watch_widget_event_counter_badge=0x7f060031;
        public static final int smart_watch_widget_event_counter_text=0x7f060032;
        public static final int smart_watch_widget_icon=0x7f060030;
        public static final int speed_dec_value=0x7f060024;
        public static final int speed_unit=0x7f060026;
        public static final int speed_value=0x7f060023;
        public static final int textView1=0x7f060034;
        public static final int time_value=0x7f060025;
        public static final int top=0x7f060000;
        public static final int years_digit1=0x7f060020;
        public static final int years_digit2=0x7f06001f;
        public static final int years_digit3=0x7f06001e;
        public static final int years_digit4=0x7f06001d;
    }
    public static final class layout {
        public static final int odometer=0x7f030000;
        public static final int smart_watch_notification_widget=0x7f030001;
        public static final int smart_watch_widget=0x7f030002;
        public static final int speed_main=0x7f030003;
        public static final int welcome_page=0x7f030004;
    }
    public static final class string {
        public static final int altitude_label=0x7f05000a;
        public static final int app_name=0x7f050000;
        public static final int configuration_text=0x7f050006;
        public static final int direction_label=0x7f05000c;
        public static final int extension_name=0x7f050005;
        public static final int kmph=0x7f05000b;
        public static final int loading_hint=0x7f050010;
        public static final int odometer_label=0x7f05000f;
        public static final int preference_activity_title=0x7f050004;
        public static final int preference_key_read_me=0x7f050001;
        public static final int preference_key_theme=0x7f050003;
        public static final int preference_key_unit=0x7f050002;
        public static final int preference_option_distance_unit=0x7f05000d;
        public static final int preference_option_read_me=0x7f050007;
        public static final int preference_option_read_me_txt=0x7f050008;
        public static final int preference_option_theme=0x7f05000e;
        public static final int title_gps_loading=0x7f050009;
    }
    public static final class style {
        public static final int BaseStyle=0x7f0a0000;
        public static final int DarkBackground=0x7f0a0002;
        public static final int ExtensionLightTheme=0x7f0a0001;
        public static final int LightBackground=0x7f0a0003;
    }
    public static final class styleable {
        public static final int[] TimeLayout={
            0x7f010000, 0x7f010001
        };
        public static final int TimeLayout_gravity=0;
        public static final int TimeLayout_timeOffset=1;
        public static final int[] TimeView={
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int TimeView_fontPath=4;
        public static final int TimeView_template=3;
        public static final int TimeView_textArray=1;
        public static final int TimeView_textSize=0;
        public static final int TimeView_timeType=2;
    }
    public static final class xml {
        public static final int preference=0x7f040000;
    }
}
