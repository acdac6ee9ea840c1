package com.brareto.wallpaper.account;

public final class R {
    private R() { }

    public static final class color {
        public static final int account_transparent = 0x7f06001d;
        public static final int account_f9f9f9 = 0x7f06001c;
        public static final int account_defaultTextColor;
        public static final int account_vip_color = 0x7f06001e;

        static {
            account_defaultTextColor = 0x7f06001b;
        }

        private color() { }
    }

    public static final class drawable {
        public static final int account_icon_wechatpay = 0x7f080066;

        public static final int account_bg_login_qq = 0x7f080055;
        public static final int account_bg_login_wechat = 0x7f080056;
        public static final int account_bg_tv_agree = 0x7f080058;
        public static final int account_bg_tv_cancel = 0x7f080059;

        public static final int account_bg_tv_save = 0x7f08005a;
        public static final int account_bg_vip_item_select = 0x7f08005b;

        public static final int account_bg_vip_selected;
        public static final int account_bg_vip_unselect;

        public static final int account_bg_vip_item_unselect = 0x7f08005c;

        public static final int account_ic_setting_copy_id = 0x7f08005f;

        public static final int account_icon_alipay = 0x7f080060;
        public static final int account_icon_close = 0x7f080061;
        public static final int account_icon_login_qq = 0x7f080062;
        public static final int account_icon_login_wechat = 0x7f080063;

        public static final int account_icon_setting_vip_logo_1;
        public static final int account_icon_setting_vip_logo_2;

        public static final int account_login_ic_suggestion_selected = 0x7f080067;
        public static final int account_login_ic_suggestion_unselect = 0x7f080068;
        public static final int account_login_selector_suggestion_state = 0x7f080069;

        public static final int account_open_vip_failed;

        public static final int account_open_vip_success;

        public static final int account_vip_bg_solid_pay_type;
        public static final int account_vip_bg_stroke_pay_type;

        public static final int account_vip_is_vip_bg;
        public static final int checked;
        public static final int email_login = 0x7f0800c6;

        public static final int icon_qq = 0x7f08012a;
        public static final int icon_weixin = 0x7f08012f;

        public static final int nocheck;

        static {
            account_bg_vip_selected = 0x7f08005d;
            account_bg_vip_unselect = 0x7f08005e;
            account_icon_setting_vip_logo_1 = 0x7f080064;
            account_icon_setting_vip_logo_2 = 0x7f080065;
            account_open_vip_failed = 0x7f08006a;
            account_open_vip_success = 0x7f08006b;
            account_vip_bg_solid_pay_type = 0x7f08006c;
            account_vip_bg_stroke_pay_type = 0x7f08006d;
            account_vip_is_vip_bg = 0x7f08006e;
            checked = 0x7f08007c;
            nocheck = 0x7f0801cd;
        }

        private drawable() { }
    }

    public static final class id {
        public static final int agree;
        public static final int alipayLayout = 0x7f0a005d;
        public static final int benefitsImage = 0x7f0a0444;
        public static final int cancel;
        public static final int cb_already_reading;

        public static final int close;
        public static final int confirm;

        public static final int content;

        public static final int et_email;
        public static final int et_password;

        public static final int hint;
        public static final int ivDesc;
        public static final int ll_attention;
        public static final int ll_login;
        public static final int noEnoughLayout;
        public static final int payStatus;
        public static final int privacyPolicyButton = 0x7f0a0447;
        public static final int protocol;
        public static final int purchaseButton = 0x7f0a0445;
        public static final int recyclerView = 0x7f0a0443;
        public static final int rl_login_qq;
        public static final int rl_login_wechat;
        public static final int rv_vip;
        public static final int secondContent;
        public static final int statusImage;

        public static final int titleBar = 0x7f0a02e8;
        public static final int tvCurrency = 0x7f0a0302;
        public static final int tvPrice = 0x7f0a0309;

        public static final int tvTitle;
        public static final int tvVipContentTitle;
        public static final int tvVipName = 0x7f0a0315;
        public static final int tv_attention;
        public static final int tv_email;
        public static final int tv_login;
        public static final int tv_pay;

        public static final int userAgreementButton = 0x7f0a0446;
        public static final int userId = 0x7f0a0352;
        public static final int vipLayout;
        public static final int wechatPayLayout = 0x7f0a0373;

        static {
            agree = 0x7f0a0057;
            cancel = 0x7f0a0080;
            cb_already_reading = 0x7f0a0085;
            close = 0x7f0a00a6;
            confirm = 0x7f0a00a9;
            content = 0x7f0a00ad;
            et_email = 0x7f0a00ee;
            et_password = 0x7f0a00ef;
            hint = 0x7f0a014a;
            ivDesc = 0x7f0a0167;
            ll_attention = 0x7f0a0196;
            ll_login = 0x7f0a019a;
            noEnoughLayout = 0x7f0a01fd;
            payStatus = 0x7f0a021f;
            protocol = 0x7f0a022e;
            rl_login_qq = 0x7f0a025a;
            rl_login_wechat = 0x7f0a025b;
            rv_vip = 0x7f0a0269;
            secondContent = 0x7f0a0280;
            statusImage = 0x7f0a02af;
            tvTitle = 0x7f0a0312;
            tvVipContentTitle = 0x7f0a0313;
            tv_attention = 0x7f0a0318;
            tv_email = 0x7f0a032a;
            tv_login = 0x7f0a0330;
            tv_pay = 0x7f0a033a;
            vipLayout = 0x7f0a036e;
        }

        private id() { }
    }

    public static final class layout {
        public static final int account_activity_email_login;

        public static final int account_activity_login;

        public static final int account_activity_vip = 0x7f0d00b2;

        public static final int account_activity_vip_new;
        public static final int account_dialog_open_vip_result;
        public static final int account_item_vip;

        public static final int account_login_dialog_login_agree_protocol;

        static {
            account_activity_email_login = 0x7f0d001c;
            account_activity_login = 0x7f0d001d;
            account_activity_vip_new = 0x7f0d001e;
            account_dialog_open_vip_result = 0x7f0d001f;
            account_item_vip = 0x7f0d0020;
            account_login_dialog_login_agree_protocol = 0x7f0d0021;
        }

        private layout() { }
    }

    public static final class string {
        public static final int account_vip_mineJoinVipHintText = 0x7f10001c;
        public static final int account_vip_myVip = 0x7f10001d;
        public static final int account_vip_notVip = 0x7f10001e;

        private string() { }
    }

    public static final class style {
        public static final int account_et = 0x7f11031c;

        private style() { }
    }
}
