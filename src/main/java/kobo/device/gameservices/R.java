package kobo.device.gameservices;

public final class R {
    public static final class attr {
        public static final int adSize=2130772001;
        public static final int adSizes=2130772002;
        public static final int adUnitId=2130772003;
        public static final int appTheme=2130772257;
        public static final int buttonSize=2130772221;
        public static final int buyButtonAppearance=2130772264;
        public static final int buyButtonHeight=2130772261;
        public static final int buyButtonText=2130772263;
        public static final int buyButtonWidth=2130772262;
        public static final int cameraBearing=2130772183;
        public static final int cameraTargetLat=2130772184;
        public static final int cameraTargetLng=2130772185;
        public static final int cameraTilt=2130772186;
        public static final int cameraZoom=2130772187;
        public static final int circleCrop=2130772181;
        public static final int colorScheme=2130772222;
        public static final int environment=2130772258;
        public static final int fragmentMode=2130772260;
        public static final int fragmentStyle=2130772259;
        public static final int imageAspectRatio=2130772180;
        public static final int imageAspectRatioAdjust=2130772179;
        public static final int mapType=2130772182;
        public static final int maskedWalletDetailsBackground=2130772267;
        public static final int maskedWalletDetailsButtonBackground=2130772269;
        public static final int maskedWalletDetailsButtonTextAppearance=2130772268;
        public static final int maskedWalletDetailsHeaderTextAppearance=2130772266;
        public static final int maskedWalletDetailsLogoImageType=2130772271;
        public static final int maskedWalletDetailsLogoTextColor=2130772270;
        public static final int maskedWalletDetailsTextAppearance=2130772265;
        public static final int scopeUris=2130772223;
        public static final int uiCompass=2130772188;
        public static final int uiRotateGestures=2130772189;
        public static final int uiScrollGestures=2130772190;
        public static final int uiTiltGestures=2130772191;
        public static final int uiZoomControls=2130772192;
        public static final int uiZoomGestures=2130772193;
        public static final int useViewLifecycle=2130772194;
        public static final int zOrderOnTop=2130772195;
    }
    public static final class color {
        public static final int common_action_bar_splitter=2131296302;
        public static final int common_google_signin_btn_text_dark=2131296393;
        public static final int common_google_signin_btn_text_dark_default=2131296303;
        public static final int common_google_signin_btn_text_dark_disabled=2131296304;
        public static final int common_google_signin_btn_text_dark_focused=2131296305;
        public static final int common_google_signin_btn_text_dark_pressed=2131296306;
        public static final int common_google_signin_btn_text_light=2131296394;
        public static final int common_google_signin_btn_text_light_default=2131296307;
        public static final int common_google_signin_btn_text_light_disabled=2131296308;
        public static final int common_google_signin_btn_text_light_focused=2131296309;
        public static final int common_google_signin_btn_text_light_pressed=2131296310;
        public static final int common_google_signin_btn_tint=2131296395;
        public static final int common_signin_btn_dark_text_default=2131296311;
        public static final int common_signin_btn_dark_text_disabled=2131296312;
        public static final int common_signin_btn_dark_text_focused=2131296313;
        public static final int common_signin_btn_dark_text_pressed=2131296314;
        public static final int common_signin_btn_default_background=2131296315;
        public static final int common_signin_btn_light_text_default=2131296316;
        public static final int common_signin_btn_light_text_disabled=2131296317;
        public static final int common_signin_btn_light_text_focused=2131296318;
        public static final int common_signin_btn_light_text_pressed=2131296319;
        public static final int common_signin_btn_text_dark=2131296396;
        public static final int common_signin_btn_text_light=2131296397;
        public static final int wallet_bright_foreground_disabled_holo_light=2131296360;
        public static final int wallet_bright_foreground_holo_dark=2131296361;
        public static final int wallet_bright_foreground_holo_light=2131296362;
        public static final int wallet_dim_foreground_disabled_holo_dark=2131296363;
        public static final int wallet_dim_foreground_holo_dark=2131296364;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark=2131296365;
        public static final int wallet_dim_foreground_inverse_holo_dark=2131296366;
        public static final int wallet_highlighted_text_holo_dark=2131296367;
        public static final int wallet_highlighted_text_holo_light=2131296368;
        public static final int wallet_hint_foreground_holo_dark=2131296369;
        public static final int wallet_hint_foreground_holo_light=2131296370;
        public static final int wallet_holo_blue_light=2131296371;
        public static final int wallet_link_text_light=2131296372;
        public static final int wallet_primary_text_holo_light=2131296400;
        public static final int wallet_secondary_text_holo_dark=2131296401;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone=2130837616;
        public static final int common_google_signin_btn_icon_dark=2130837617;
        public static final int common_google_signin_btn_icon_dark_focused=2130837618;
        public static final int common_google_signin_btn_icon_dark_normal=2130837619;
        public static final int common_google_signin_btn_icon_dark_normal_background=2130837620;
        public static final int common_google_signin_btn_icon_disabled=2130837621;
        public static final int common_google_signin_btn_icon_light=2130837622;
        public static final int common_google_signin_btn_icon_light_focused=2130837623;
        public static final int common_google_signin_btn_icon_light_normal=2130837624;
        public static final int common_google_signin_btn_icon_light_normal_background=2130837625;
        public static final int common_google_signin_btn_text_dark=2130837626;
        public static final int common_google_signin_btn_text_dark_focused=2130837627;
        public static final int common_google_signin_btn_text_dark_normal=2130837628;
        public static final int common_google_signin_btn_text_dark_normal_background=2130837629;
        public static final int common_google_signin_btn_text_disabled=2130837630;
        public static final int common_google_signin_btn_text_light=2130837631;
        public static final int common_google_signin_btn_text_light_focused=2130837632;
        public static final int common_google_signin_btn_text_light_normal=2130837633;
        public static final int common_google_signin_btn_text_light_normal_background=2130837634;
        public static final int common_ic_googleplayservices=2130837635;
        public static final int common_signin_btn_icon_dark=2130837636;
        public static final int common_signin_btn_icon_disabled_dark=2130837637;
        public static final int common_signin_btn_icon_disabled_focus_dark=2130837638;
        public static final int common_signin_btn_icon_disabled_focus_light=2130837639;
        public static final int common_signin_btn_icon_disabled_light=2130837640;
        public static final int common_signin_btn_icon_focus_dark=2130837641;
        public static final int common_signin_btn_icon_focus_light=2130837642;
        public static final int common_signin_btn_icon_light=2130837643;
        public static final int common_signin_btn_icon_normal_dark=2130837644;
        public static final int common_signin_btn_icon_normal_light=2130837645;
        public static final int common_signin_btn_icon_pressed_dark=2130837646;
        public static final int common_signin_btn_icon_pressed_light=2130837647;
        public static final int common_signin_btn_text_dark=2130837648;
        public static final int common_signin_btn_text_disabled_dark=2130837649;
        public static final int common_signin_btn_text_disabled_focus_dark=2130837650;
        public static final int common_signin_btn_text_disabled_focus_light=2130837651;
        public static final int common_signin_btn_text_disabled_light=2130837652;
        public static final int common_signin_btn_text_focus_dark=2130837653;
        public static final int common_signin_btn_text_focus_light=2130837654;
        public static final int common_signin_btn_text_light=2130837655;
        public static final int common_signin_btn_text_normal_dark=2130837656;
        public static final int common_signin_btn_text_normal_light=2130837657;
        public static final int common_signin_btn_text_pressed_dark=2130837658;
        public static final int common_signin_btn_text_pressed_light=2130837659;
        public static final int googleg_disabled_color_18=2130837660;
        public static final int googleg_standard_color_18=2130837661;
        public static final int ic_plusone_medium_off_client=2130837662;
        public static final int ic_plusone_small_off_client=2130837663;
        public static final int ic_plusone_standard_off_client=2130837664;
        public static final int ic_plusone_tall_off_client=2130837665;
        public static final int powered_by_google_dark=2130837677;
        public static final int powered_by_google_light=2130837678;
    }
    public static final class id {
        public static final int adjust_height=2131361823;
        public static final int adjust_width=2131361824;
        public static final int auto=2131361836;
        public static final int book_now=2131361849;
        public static final int buyButton=2131361846;
        public static final int buy_now=2131361850;
        public static final int buy_with_google=2131361851;
        public static final int classic=2131361852;
        public static final int dark=2131361837;
        public static final int grayscale=2131361853;
        public static final int holo_dark=2131361841;
        public static final int holo_light=2131361842;
        public static final int hybrid=2131361825;
        public static final int icon_only=2131361833;
        public static final int light=2131361838;
        public static final int match_parent=2131361848;
        public static final int monochrome=2131361854;
        public static final int none=2131361807;
        public static final int normal=2131361803;
        public static final int production=2131361843;
        public static final int sandbox=2131361844;
        public static final int satellite=2131361826;
        public static final int selectionDetails=2131361847;
        public static final int standard=2131361834;
        public static final int strict_sandbox=2131361845;
        public static final int terrain=2131361827;
        public static final int wide=2131361835;
        public static final int wrap_content=2131361818;
    }
    public static final class integer {
        public static final int google_play_services_version=2131427331;
    }
    public static final class string {
        public static final int accept=2131034201;
        public static final int common_android_wear_notification_needs_update_text=2131034153;
        public static final int common_android_wear_update_text=2131034154;
        public static final int common_android_wear_update_title=2131034155;
        public static final int common_google_play_services_enable_button=2131034156;
        public static final int common_google_play_services_enable_text=2131034157;
        public static final int common_google_play_services_enable_title=2131034158;
        public static final int common_google_play_services_error_notification_requested_by_msg=2131034159;
        public static final int common_google_play_services_install_button=2131034160;
        public static final int common_google_play_services_install_text=2131034161;
        public static final int common_google_play_services_install_text_phone=2131034162;
        public static final int common_google_play_services_install_text_tablet=2131034163;
        public static final int common_google_play_services_install_title=2131034164;
        public static final int common_google_play_services_invalid_account_text=2131034165;
        public static final int common_google_play_services_invalid_account_title=2131034166;
        public static final int common_google_play_services_needs_enabling_title=2131034167;
        public static final int common_google_play_services_network_error_text=2131034168;
        public static final int common_google_play_services_network_error_title=2131034169;
        public static final int common_google_play_services_notification_needs_installation_title=2131034170;
        public static final int common_google_play_services_notification_needs_update_title=2131034171;
        public static final int common_google_play_services_notification_ticker=2131034172;
        public static final int common_google_play_services_unknown_issue=2131034173;
        public static final int common_google_play_services_unsupported_text=2131034174;
        public static final int common_google_play_services_unsupported_title=2131034175;
        public static final int common_google_play_services_update_button=2131034176;
        public static final int common_google_play_services_update_text=2131034177;
        public static final int common_google_play_services_update_title=2131034178;
        public static final int common_google_play_services_updating_text=2131034179;
        public static final int common_google_play_services_wear_update_text=2131034180;
        public static final int common_open_on_phone=2131034181;
        public static final int common_signin_button_text=2131034182;
        public static final int common_signin_button_text_long=2131034183;
        public static final int create_calendar_message=2131034203;
        public static final int create_calendar_title=2131034204;
        public static final int decline=2131034205;
        public static final int store_picture_message=2131034207;
        public static final int store_picture_title=2131034208;
        public static final int wallet_buy_button_place_holder=2131034188;
    }
    public static final class style {
        public static final int Theme_IAPTheme=2131165456;
        public static final int WalletFragmentDefaultButtonTextAppearance=2131165465;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=2131165466;
        public static final int WalletFragmentDefaultDetailsTextAppearance=2131165467;
        public static final int WalletFragmentDefaultStyle=2131165468;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
            2130772001, 2130772002, 2130772003
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={
            2130772179, 2130772180, 2130772181
        };
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int[] MapAttrs={
            2130772182, 2130772183, 2130772184, 2130772185,
            2130772186, 2130772187, 2130772188, 2130772189,
            2130772190, 2130772191, 2130772192, 2130772193,
            2130772194, 2130772195
        };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
        public static final int[] SignInButton={
            2130772221, 2130772222, 2130772223
        };
        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
        public static final int[] WalletFragmentOptions={
            2130772257, 2130772258, 2130772259, 2130772260
        };
        public static final int WalletFragmentOptions_appTheme=0;
        public static final int WalletFragmentOptions_environment=1;
        public static final int WalletFragmentOptions_fragmentMode=3;
        public static final int WalletFragmentOptions_fragmentStyle=2;
        public static final int[] WalletFragmentStyle={
            2130772261, 2130772262, 2130772263, 2130772264,
            2130772265, 2130772266, 2130772267, 2130772268,
            2130772269, 2130772270, 2130772271
        };
        public static final int WalletFragmentStyle_buyButtonAppearance=3;
        public static final int WalletFragmentStyle_buyButtonHeight=0;
        public static final int WalletFragmentStyle_buyButtonText=2;
        public static final int WalletFragmentStyle_buyButtonWidth=1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground=6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground=8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance=7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance=5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType=10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor=9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance=4;
    }
}
