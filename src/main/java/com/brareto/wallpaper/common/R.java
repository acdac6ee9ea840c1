package com.brareto.wallpaper.common;

public final class R {
  private R() {}

  public static final class anim {
    public static final int common_anim_translate_alpha_bottom_in = 2130771992;

    public static final int common_anim_translate_alpha_bottom_out = 2130771993;

    public static final int common_anim_translate_bottom_in = 2130771994;

    public static final int common_anim_translate_bottom_out = 2130771995;

    public static final int common_anim_translate_right_in = 2130771996;

    public static final int common_anim_translate_right_out = 2130771997;

    public static final int common_anim_translate_top_in = 2130771998;

    public static final int common_anim_translate_top_out = 2130771999;

    public static final int common_dialog_anim_scale_in = 2130772000;

    public static final int common_dialog_anim_scale_out = 2130772001;

    private anim() {}
  }

  public static final class color {
    public static final int black = 2131099716;

    public static final int colorAccent = 2131099730;

    public static final int common_defaultBgColor = 2131099731;

    public static final int common_defaultTextColor = 2131099732;

    public static final int common_hintTextColor = 2131099744;

    public static final int common_navigationBarColor = 2131099745;

    public static final int common_subTextColor = 2131099746;

    public static final int common_titleBarColor = 2131099747;

    public static final int common_weakTextColor = 2131099748;

    public static final int transparent = 2131099960;

    public static final int white = 2131099961;

    private color() {}
  }

  public static final class drawable {
    public static final int account_icon_setting_vip_logo_1 = 2131230820;

    public static final int common_bg_gradient_7fedff_ffa5e4 = 2131230845;

    public static final int common_bg_tv_agree = 2131230846;

    public static final int common_btn_bg = 2131230847;

    public static final int common_btn_bg_30dp_enable_false = 2131230848;

    public static final int common_btn_bg_30dp_enable_true = 2131230849;

    public static final int common_icon_close = 2131230869;

    public static final int common_icon_setting_vip_logo_2 = 2131230870;

    public static final int common_loading = 2131230871;

    public static final int common_loading_00000 = 2131230872;

    public static final int common_loading_00002 = 2131230873;

    public static final int common_loading_00004 = 2131230874;

    public static final int common_loading_00006 = 2131230875;

    public static final int common_loading_00008 = 2131230876;

    public static final int common_loading_00010 = 2131230877;

    public static final int common_loading_00012 = 2131230878;

    public static final int common_loading_00014 = 2131230879;

    public static final int common_loading_00016 = 2131230880;

    public static final int common_loading_00018 = 2131230881;

    public static final int common_loading_00020 = 2131230882;

    public static final int common_loading_00022 = 2131230883;

    public static final int common_loading_00024 = 2131230884;

    public static final int common_loading_00026 = 2131230885;

    public static final int common_loading_00028 = 2131230886;

    public static final int common_loading_00030 = 2131230887;

    public static final int common_loading_00032 = 2131230888;

    public static final int common_loading_00034 = 2131230889;

    public static final int common_loading_00036 = 2131230890;

    public static final int common_loading_00038 = 2131230891;

    public static final int common_loading_00040 = 2131230892;

    public static final int common_loading_00042 = 2131230893;

    public static final int common_loading_00044 = 2131230894;

    public static final int common_loading_00046 = 2131230895;

    public static final int common_loading_00048 = 2131230896;

    public static final int common_loading_00050 = 2131230897;

    public static final int common_loading_00052 = 2131230898;

    public static final int common_loading_00054 = 2131230899;

    public static final int common_loading_00056 = 2131230900;

    public static final int common_loading_00058 = 2131230901;

    public static final int common_shape_dialog_common = 2131230902;

    public static final int common_splash_bg = 2131230903;

    public static final int common_splash_bg_translate = 2131230904;

    public static final int common_splash_logo = 2131230905;

    public static final int common_title_bar_back_icon = 2131230906;

    public static final int common_title_bar_dividing_line_bg = 2131230907;

    public static final int common_white_all_10dp_conner = 2131230908;

    public static final int common_window_bg = 2131230909;

    public static final int common_window_splash_bg = 2131230910;

    public static final int icon_16_gengduo2 = 2131231016;

    private drawable() {}
  }

  public static final class id {
    public static final int header_button_left = 2131362116;

    public static final int header_button_right = 2131362117;

    public static final int header_button_right_img = 2131362118;

    public static final int header_text = 2131362119;

    public static final int ivStatusViewLoadErrorImg = 2131362154;

    public static final int title_rl = 2131362539;

    public static final int tvCancel = 2131362559;

    public static final int tvConfirm = 2131362561;

    public static final int tvMsg = 2131362567;

    public static final int tvStatusViewLoadErrorHint = 2131362574;

    public static final int tvStatusViewRetryRefresh = 2131362575;

    public static final int tvTitle = 2131362578;

    public static final int tv_agree = 2131362583;

    public static final int tv_desc = 2131362593;

    public static final int tv_disagree = 2131362601;

    public static final int v_header = 2131362651;

    private id() {}
  }

  public static final class layout {
    public static final int common_default_empty_view = 2131558443;

    public static final int common_default_load_error_view = 2131558444;

    public static final int common_dialog_alert_text = 2131558445;

    public static final int common_dialog_pro = 2131558446;

    public static final int common_layout_titlebar = 2131558447;

    private layout() {}
  }

  public static final class mipmap {
    public static final int common_logo = 2131623936;

    private mipmap() {}
  }

  public static final class string {
    public static final int AppName = 2131755008;

    public static final int common_agree = 2131755088;

    public static final int common_approved = 2131755089;

    public static final int common_cancel = 2131755090;

    public static final int common_confirm = 2131755091;

    public static final int common_disagree = 2131755092;

    public static final int common_iKnow = 2131755108;

    public static final int common_net_data_error = 2131755109;

    public static final int common_net_disconnect = 2131755110;

    public static final int common_net_server_error = 2131755111;

    public static final int common_net_time_out = 2131755112;

    public static final int common_save = 2131755114;

    private string() {}
  }

  public static final class style {
    public static final int BottomIn = 2131820772;

    public static final int MSActivityStyle = 2131820814;

    public static final int MSActivityStyle_Anim = 2131820815;

    public static final int MSActivityStyle_BlackWindow = 2131820816;

    public static final int MSActivityStyle_Fullscreen = 2131820817;

    public static final int MSActivityStyle_Fullscreen_Translucent = 2131820818;

    public static final int MSActivityStyle_Splash = 2131820819;

    public static final int MSActivityStyle_Translucent = 2131820820;

    public static final int MSDialogStyle = 2131820821;

    public static final int MSDialogStyle_NoShadow = 2131820822;

    public static final int MSDialogStyle_NoShadow_Anim_BottomIn = 2131820823;

    public static final int MSDialogStyle_NoShadow_Anim_RightIn = 2131820824;

    public static final int MSDialogStyle_NoShadow_Anim_TopIn = 2131820825;

    public static final int MSDialogStyle_bottomSheet = 2131820826;

    public static final int MSDialogStyle_bottomSheet_noShadow = 2131820827;

    private style() {}
  }

  public static final class xml {
    public static final int file_paths_public = 2131951617;

    public static final int network_security_config = 2131951618;

    private xml() {}
  }
}
