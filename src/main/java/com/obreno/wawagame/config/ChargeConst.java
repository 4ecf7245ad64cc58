/*
 * Code tables for payments. ChargeTypeEnum maps numeric payment channel codes, and
 * ChargeResultEnum maps result codes to a report code plus an English word and a Chinese
 * description. Each lookup scans values() in order and falls back to a default constant, so it
 * never returns null.
 */
package com.obreno.wawagame.config;

public class ChargeConst {

    public enum ChargeTypeEnum {
        UNKNOWN(0),
        Google(12),
        ALIPAY(13),
        GOOGLENEW(19),
        CMSDK(23),
        HUAWEI(32),
        WEIXIN(35),
        UNIONPAY(50),
        MEIZU(54),
        IPAYNOW(55),
        XIAOMIWEIXIN(68),
        SMSNEW(76),
        SANXING(79),
        SMSDATA(83),
        UCDJ(90),
        KPDJ(93),
        YSDK(100),      // 应用宝新支付
        BUBUGAO(101),   // 咘咘糕计费
        BUBUGAO_WEIXIN(102),   // 咘咘糕计费，微信支付
        BUBUGAO_ALIPAY(103),   // 咘咘糕计费，支付宝支付
        MEIZUDJ(110),
        JINLI(122),      // 金立支付
        BAIDU(123),      // 百度支付
        YIJIE(128),      // 益戒支付
        QIHU(130),       // 奇虎支付
        QIHU_SINGLE(131),       // 奇虎单机支付
        QIHU_WEIXIN(132),       // 奇虎微信支付
        QIHU_ALIPAY(133),       // 奇虎支付宝支付
        JINLI_WEIXIN(135),      // 金立微信支付
        JINLI_ALIPAY(136),      // 金立支付宝支付
        DOUYU(137),      // 斗鱼支付
        AIBEI_LX1(140),      // 爱贝1.0联想支付
        AIBEI_LX2(141),      // 爱贝2.0联想微信支付
        AIBEI_LX3(142),      // 爱贝2.0联想支付宝支付
        MEIZUDJ_WEIXIN(143),   // 魅族单机微信支付
        MEIZUDJ_ALIPAY(144),   // 魅族单机支付宝支付
        MEIZUDJ_UNIPAY(145),   // 魅族单机银联支付
        XIAOMI(146),    // 小米支付
        HUAWEIHMS(147), // 华为HMS支付
        OPPO(149),      // oppo支付
        LENOVO_PAY(161),
        MMSINGLE_PAY(162),
        METAPLAY_PAY(163),
        SANXINGDIANYIN(166),
        WOSTORE(168),      //沃商店计费
        ;

        /**
         * Returns UNKNOWN for any code not listed, e.g. of(14), since the codes jump from ALIPAY's
         * 13 to GOOGLENEW's 19.
         */
        public static ChargeTypeEnum of(int type) {
            for (ChargeTypeEnum cte : ChargeTypeEnum.values()) {
                if (cte.type() == type) {
                    return cte;
                }
            }
            return UNKNOWN;
        }

        private final int type;

        ChargeTypeEnum(int type) {
            this.type = type;
        }

        public int type() {
            return type;
        }
    }

    public enum ChargeResultEnum {
        /**
         * FAILED and CANCEL share report code 24 while success uses 29, so a report code alone
         * cannot tell failure from cancellation.
         */
        SUCESS(0, 29, "SUCCESS", "支付成功"),
        FAILED(1, 24, "FAILED", "支付失败"),
        CANCEL(2, 24, "CANCEL", "支付取消")
        ;

        private final int code;
        private final int reportCode;
        private final String info;
        private final String desc;

        /**
         * An unknown code counts as failure: of(7) returns FAILED, whose report code is 24.
         */
        public static ChargeResultEnum of(int code) {
            for (ChargeResultEnum cre : ChargeResultEnum.values()) {
                if (cre.code() == code) {
                    return cre;
                }
            }
            return FAILED;
        }

        ChargeResultEnum(int code, int reportCode, String info, String desc) {
            this.code = code;
            this.reportCode = reportCode;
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

        public int reportCode() {
            return reportCode;
        }
    }

}
