/*
 * Numeric code tables for advertising. Each enum pairs its constants with an int code and turns a
 * code back into a constant by a linear scan over values(), mapping any unmatched code to its
 * UNKNOWN constant instead of null. SPLASH_AD_SDK_TYPE is a key name kept alongside them.
 */
package com.obreno.wawagame.config;

import java.io.Serializable;

public final class AdvertConst implements Serializable {
    public static final String SPLASH_AD_SDK_TYPE = "SPLASH_AD_SDK_TYPE";
    /**
     * Codes are sparse, so gaps resolve to UNKNOWN: of(312) checks every constant, finds no match
     * and returns UNKNOWN, and of(0) returns UNKNOWN because that is its own code.
     */
    public enum SdkTypeEnum {
        UNKNOWN(0),

        SKY_ZM(305),
        LXGGX(306),

        BAIDU(307),
        LX(308),
        UC(309),
        XIAOWO(310),
        BD(311),
        SHENQI(313),
        GDTUNION(314),
        UNIPLAYSDK(315),
        HEMEDIA(316),
        VIVO(317),
        YIXIN(318),
        OPPO(320),
        YOMOB(323),
        TOUTIAO(324),
        MIMO(325),
        MOB(326),
        MEIZU(327),
        QH360(328),
        MOBGI(332),
        TUIA(333),
        HUAWEI_PPS(336),
        MIGUYUN(341),
        AD233(342),
        WOSTORE(355)  //小沃阅读广告
        ;

        private final int type;

        public static SdkTypeEnum of(int type) {
            for (SdkTypeEnum ste : SdkTypeEnum.values()) {
                if (ste.type() == type) {
                    return ste;
                }
            }
            return UNKNOWN;
        }

        SdkTypeEnum(int type) {
            this.type = type;
        }

        /**
         * False only for code 0, UNKNOWN's code, which no other constant here uses.
         */
        public boolean known() {
            return type != UNKNOWN.type;
        }

        public int type() {
            return type;
        }
    }

    public enum ClickActionEnum {
        UNKNOWN(0),
        DOWNLOAD(1),
        BROWSER(2)
        ;

        private final int action;

        public static ClickActionEnum of(int action) {
            for (ClickActionEnum cae : ClickActionEnum.values()) {
                if (cae.action() == action) {
                    return cae;
                }
            }
            return UNKNOWN;
        }

        ClickActionEnum(int action) {
            this.action = action;
        }

        public int action() {
            return action;
        }
    }

    public enum ShowTypeEnum {
        UNKNOWN(0),
        INTER(1),
        BANNER(2),
        VIDEO(3),
        NOSHOW(4),
        CLOSE_BANNER(5),
        SPLASH(6),
        /**
         * The codes jump from 6 to 9, so of(7) and of(8) return UNKNOWN.
         */
        CLICKACTION(9)
        ;

        private final int type;

        public static ShowTypeEnum of(int type) {
            for (ShowTypeEnum ste : ShowTypeEnum.values()) {
                if (ste.type() == type) {
                    return ste;
                }
            }
            return UNKNOWN;
        }

        ShowTypeEnum(int type) {
            this.type = type;
        }

        public int type() {
            return type;
        }
    }

    /**
     * Codes 0 to 8 are all taken, so of() maps any code outside that range to UNKNOWN.
     */
    public enum ShowAdResultEnum {
        UNKNOWN(0),
        SUCCESS(1),
        FAIL(2),
        CLICKED(3),
        CLOSED(4),
        VIDEO_START(5),
        VIDEO_CALCEL(6),
        VIDEO_SUCCESS(7),
        VIDEO_FAIL(8),
        ;

        private final int code;

        public static ShowAdResultEnum of(int code) {
            for (ShowAdResultEnum sare : ShowAdResultEnum.values()) {
                if (sare.code() == code) {
                    return sare;
                }
            }
            return UNKNOWN;
        }

        ShowAdResultEnum(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

}
