/*
 * Code tables for login and logout. LoginTypeEnum maps numeric login channel codes to a label, and
 * the two result enums map result codes to an English info word and a Chinese description. Each
 * of() scans values() and returns a fallback constant for unmatched codes, so callers never get
 * null.
 */
package com.obreno.wawagame.config;

public class LoginConst {

    /**
     * Declaration order does not follow the codes (LENOVO's 40 comes after MEIZU's 83); of()
     * compares every constant, so the order does not affect lookups.
     */
    public enum LoginTypeEnum {
        Invalid(0, "QQ互联"),
        MEIZU(83, "魅族"),
        LENOVO(40, "联想登录"),
        WEIXIN(108, "微信登录"),
        QQ_Connec(112, "QQ互联"),
        DOUYU(113, "斗鱼SDK"),
        HWHMS(114, "华为（HMS）"),
        XY(115, "XY"),
        WX_MGAME(116, "微信小程序"),
        VIVO(117, "Vivo SDK登录"),
        QTT(118, "趣头条登录"),
        OPPO_MGAME(119, "OPPO小游戏"),
        QQ_MGAME(120, "QQ小游戏登录"),
        BAIDU(121, "百度单机SDK"),
        S233(122, "233登录"),
        MEIZU_MGAME(123, "魅族快游戏"),
        SAMSUNG(124, "三星SDK登录"),
        VIVO_MGAME(125, "Vivo小游戏"),
        SAMSUNG_DY(126, "三星电银SDK登录"),
        WOSTORE_MGAME(127, "小沃H5SDK登录"),
        OTHER(128, "咪咕云游戏"),
        WOSTORE(129, "QQ互联"),
        ;

        private final int type;
        private final String desc;

        /**
         * Unmatched codes resolve to Invalid, the constant with code 0, e.g. of(1) returns
         * Invalid.
         */
        public static LoginTypeEnum of(int type) {
            for (LoginTypeEnum lte : LoginTypeEnum.values()) {
                if (lte.type() == type) {
                    return lte;
                }
            }

            return Invalid;
        }

        LoginTypeEnum(int type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public int type() {
            return type;
        }

        public String desc() {
            return desc;
        }
    }

    public enum LoginResultEnum {
        SUCESS(0, "Success", "登录成功"),
        FAILED(1, "Fail", "登录失败"),
        CANCEL(2, "Cancel", "取消登录"),
        NOT_INSTALLED(3, "NotInstalled", "没有安装app"),
        CANCEL_AUTHORIZE(4, "AuthorizeCancel", "用户拒绝授权"),
        LOGIN_LOCAL_ACCOUNT(5,"LoginLocalAccount","本地登录"),
        EXCEPTION(99, "Exception", "登录异常")
        ;

        private final int code;
        private final String info;
        private final String desc;

        /**
         * Unknown codes count as FAILED, e.g. of(6), which falls between LOGIN_LOCAL_ACCOUNT's 5
         * and EXCEPTION's 99.
         */
        public static LoginResultEnum of(int code) {
            for (LoginResultEnum lre : LoginResultEnum.values()) {
                if (lre.code() == code) {
                    return lre;
                }
            }
            return FAILED;
        }

        LoginResultEnum(int code, String info, String desc) {
            this.code = code;
            this.info = info;
            this.desc = desc;
        }

        public int code() {
            return code;
        }

        public String info() {
            return info;
        }

        public String desc() {
            return desc;
        }
    }

    /**
     * Logout codes start at 2 and do not share numbering with login results: of(0) here returns
     * FAILED, not SUCESS.
     */
    public enum LogoutResultEnum {
        SUCESS(2, "Success", "登出成功"),
        FAILED(3, "Fail", "登出失败"),
        EXCEPTION(99, "Exception", "登出异常")
        ;

        private final int code;
        private final String info;
        private final String result;

        public static LogoutResultEnum of(int code) {
            for (LogoutResultEnum lre : LogoutResultEnum.values()) {
                if (lre.code() == code) {
                    return lre;
                }
            }
            return FAILED;
        }

        LogoutResultEnum(int code, String info, String result) {
            this.code = code;
            this.info = info;
            this.result = result;
        }

        public int code() {
            return code;
        }

        public String info() {
            return info;
        }

        public String result() {
            return result;
        }
    }
}
