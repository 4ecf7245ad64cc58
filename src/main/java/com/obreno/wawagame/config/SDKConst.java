/*
 * Holds the program's fixed SDK, request-code, permission and exit-state tables as enums and
 * constants. SDKEnum maps each integration to a lookup key and a helper class name. Each of its
 * constants also records which login, charge and ad-SDK types it provides. Callers resolve a
 * constant by key and then query those sets. RequestCodeEnum and ExitStateEnum turn integer codes
 * back into constants, falling back to a default for unknown values.
 */
package com.obreno.wawagame.config;

import android.Manifest;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SDKConst {

    /**
     * Each constant is a singleton that owns its three type sets. These sets are filled once,
     * while the enum class is initialised, by the constant's own init() body.
     */
    public enum SDKEnum {
        /**
         * Every constant follows this pattern: a lookup key, a helper class name, and an init()
         * that lists the types it contributes. The same type may appear under several constants;
         * for example ChargeTypeEnum.Google is added by OPPO, XIAOMI and LENOVOGAME.
         */
        TOUTIAO_AD("toutiaoad", "TouTiaoAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.TOUTIAO);
            }
        },

        YIXIN_AD("yixinad", "YixinAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.YIXIN);
            }
        },

        OPPO_AD("oppoad", "OppoAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.OPPO);
            }
        },

        VIVO_AD("vivoad", "VivoAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.VIVO);
            }
        },

        SHENQI_AD("shenqiAd", "ShenQiAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.SHENQI);
            }
        },

        MEIZU_AD("meizuad", "MeiZuAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.MEIZU);
            }
        },
        MOBGI_AD("mobgiad", "MobgiAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.MOBGI);
            }
        },

        MIMO_AD("mimoad", "MimoAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.MIMO);
            }
        },

        TORCH_AD("torchad", "TorchAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.QH360);
            }
        },

        BAIDU_AD("baiduad", "BaiduAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.BAIDU);
            }
        },

        HWPPS_AD("hwppsad", "HuaWeiPPSAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.HUAWEI_PPS);
            }
        },

        TUIA_AD("tuiaad", "TuiaAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.TUIA);
            }
        },

        GDTUNION_AD("gdtunionad", "GDTUnionAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.GDTUNION);
            }
        },
        MIGUYUN("miguyun", "MiGuYunSdk") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.MIGUYUN);
            }
        },
        /**
         * Adds only a login type, so containsChargeType and containsAdSdkType answer false for
         * every value here.
         */
        MIGUCLOUD("migucloud", "MiGuCloudHelper") {
            @Override
            protected void init() {
                addLoginType(LoginConst.LoginTypeEnum.OTHER);
            }
        },
        METAPLAY("ad233", "Ad233Sdk") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.AD233);
            }
        },

        VIVOUNION("vivounion", "VivoUnionHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.BUBUGAO);
                addChargeType(ChargeConst.ChargeTypeEnum.BUBUGAO_WEIXIN);
                addChargeType(ChargeConst.ChargeTypeEnum.BUBUGAO_ALIPAY);
            }
        },
        QH360SINGLE_NEW("360SingleNew", "QH360SingleNewHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.QIHU_SINGLE);
                addChargeType(ChargeConst.ChargeTypeEnum.QIHU_WEIXIN);
                addChargeType(ChargeConst.ChargeTypeEnum.QIHU_ALIPAY);
            }
        },
        SANXING("sanxing", "SanXingHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.SANXING);
            }
        },
        SANXINGDIANYIN("sanxingdianyin", "SanXingDianYinHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.SANXINGDIANYIN);
            }
        },

        OPPO("oppo", "OppoHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.Google);
                addChargeType(ChargeConst.ChargeTypeEnum.OPPO);
                addLoginType(LoginConst.LoginTypeEnum.OPPO_MGAME);
            }
        },
        OPPO_OVERSEA("oppo_oversea", "OppoOverSeaHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.OPPO);
            }
        },
        XIAOMI("xiaomi", "XiaoMiHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.Google);
                addChargeType(ChargeConst.ChargeTypeEnum.XIAOMI);
            }
        },
        HUAWEIHMS("huaweihms", "HuaWeiHMSHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.HUAWEIHMS);
                addLoginType(LoginConst.LoginTypeEnum.HWHMS);
            }
        },
        DKSINGLEPAY("dksinglepay", "DKSingleHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.BAIDU);
                addLoginType(LoginConst.LoginTypeEnum.BAIDU);
            }
        },
        ALIPAY("alipay", "AliPayHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.ALIPAY);
            }
        },
        /**
         * One of the constants that spans two categories, contributing both an ad-SDK type and a
         * charge type.
         */
        GOOGLE("google", "GoogleSdk") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.MOB);
                addChargeType(ChargeConst.ChargeTypeEnum.GOOGLENEW);
            }
        },
        TWQSDK("twq", "TWQHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.WEIXIN);
                addLoginType(LoginConst.LoginTypeEnum.WX_MGAME);
            }
        },
        MEIZU_SINGLE("meizusingle", "MeiZuSingleHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.MEIZUDJ);
                addChargeType(ChargeConst.ChargeTypeEnum.MEIZUDJ_WEIXIN);
                addChargeType(ChargeConst.ChargeTypeEnum.MEIZUDJ_ALIPAY);
                addChargeType(ChargeConst.ChargeTypeEnum.MEIZUDJ_UNIPAY);
                addLoginType(LoginConst.LoginTypeEnum.MEIZU);
            }
        },
        /**
         * Empty init leaves all three sets empty, so getLoginType returns Invalid and every
         * contains check is false.
         */
        BUGLY("bugly", "BuglyHelper") {
            @Override
            protected void init() {

            }
        },
        AIBEI("aibei", "AiBeiHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.AIBEI_LX1);
                addChargeType(ChargeConst.ChargeTypeEnum.AIBEI_LX2);
                addChargeType(ChargeConst.ChargeTypeEnum.AIBEI_LX3);
            }
        },
        LENOVOPAY("lenovopay", "LenovoHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.LENOVO_PAY);
                addLoginType(LoginConst.LoginTypeEnum.LENOVO);
            }
        },
        LENOVOGAME("lenovogame", "LenovoGameHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.Google);
            }
        },
        JINLIPAY("jinlipay", "JinLiNewHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.JINLI);
                addChargeType(ChargeConst.ChargeTypeEnum.JINLI_WEIXIN);
                addChargeType(ChargeConst.ChargeTypeEnum.JINLI_ALIPAY);
            }
        },
        MMSINGLEPAY("mmsinglepay", "MMSinglePayHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.MMSINGLE_PAY);
            }
        },

        WOSTOREAD("wostoread", "WoStoreAdHelper") {
            @Override
            protected void init() {
                addAdSdkType(AdvertConst.SdkTypeEnum.WOSTORE);
            }
        },

        WOSTORE("wostore", "WoStoreHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.WOSTORE);
                addLoginType(LoginConst.LoginTypeEnum.WOSTORE);
            }
        },
        YSDK("ysdk", "YsdkHelper") {
            @Override
            protected void init() {
                addChargeType(ChargeConst.ChargeTypeEnum.YSDK);
            }
        };

        /**
         * Key matched case-insensitively by of(); the keys are distinct even ignoring case, so at
         * most one constant matches.
         */
        private final String name;
        /**
         * Plain class name string; this enum never loads or checks it.
         */
        private final String className;
        /**
         * The sets are created by field initialisers, which run before the constructor body. That
         * ordering guarantees they exist when init() adds to them. HashSet silently collapses a
         * type added twice.
         */
        private final Set<LoginConst.LoginTypeEnum> loginTypeList = new HashSet<>();
        private final Set<ChargeConst.ChargeTypeEnum> chargeTypeList = new HashSet<>();
        private final Set<AdvertConst.SdkTypeEnum> adSdkTypeList = new HashSet<>();

        /**
         * Linear scan in declaration order with equalsIgnoreCase. For example, "SHENQIAD" returns
         * SHENQI_AD, whose key is "shenqiAd". An unknown key returns null, and so does a null
         * argument, because equalsIgnoreCase(null) is false; callers must check for null.
         */
        public static SDKEnum of(String name) {
            for (SDKEnum sdke : values()) {
                if (sdke.getName().equalsIgnoreCase(name)) {
                    return sdke;
                }
            }
            return null;
        }

        SDKEnum(String name, String className) {
            this.name = name;
            this.className = className;
            // init() must run after name and className are assigned. The call dispatches to the
            // constant's own override, since each constant body is a subclass of this enum.
            init();
        }

        /**
         * Each constant must implement this; it runs once, from the constructor.
         */
        protected abstract void init();

        public String getName() {
            return name;
        }

        public String getClassName() {
            return className;
        }

        /**
         * Public, so code elsewhere can still add types after initialisation. Because the constant
         * is shared, any such addition is seen by every later caller.
         */
        public final void addChargeType(ChargeConst.ChargeTypeEnum cte) {
            this.chargeTypeList.add(cte);
        }

        public final void addLoginType(LoginConst.LoginTypeEnum lte) {
            this.loginTypeList.add(lte);
        }

        public final void addAdSdkType(AdvertConst.SdkTypeEnum ste) {
            this.adSdkTypeList.add(ste);
        }

        /**
         * Membership tests on the sets filled by init(); a type the constant never added gives
         * false.
         */
        public final boolean containsLoginType(LoginConst.LoginTypeEnum lte) {
            return loginTypeList.contains(lte);
        }

        public final boolean containsChargeType(ChargeConst.ChargeTypeEnum cte) {
            return chargeTypeList.contains(cte);
        }

        public final boolean containsAdSdkType(AdvertConst.SdkTypeEnum ste) {
            return adSdkTypeList.contains(ste);
        }

        /**
         * Returns one element of the login set, or Invalid when the set is empty. HashSet
         * iteration order is unspecified, so this is only deterministic while a constant holds at
         * most one login type, which is true of every constant here. For example, HUAWEIHMS gives
         * HWHMS and YSDK gives Invalid.
         */
        public final LoginConst.LoginTypeEnum getLoginType() {
            LoginConst.LoginTypeEnum ret = LoginConst.LoginTypeEnum.Invalid;
            Iterator<LoginConst.LoginTypeEnum> iterator = loginTypeList.iterator();
            return iterator.hasNext() ? iterator.next() : ret;
        }

        /**
         * Prints each constant's charge set in declaration order; it reads the sets only and
         * changes nothing.
         */
        public static void main(String[] args) {
            for (SDKEnum ce : SDKEnum.values()) {
                System.out.println(ce.chargeTypeList);
            }
        }
    }



    /**
     * Integer codes paired with a text description; DEFAULT (99) stands in for any code not
     * listed.
     */
    public enum RequestCodeEnum {

        DEFAULT(99, "默认值"),

        SAVE_PRIVACY_POLICY(1100, "保存隐私政策时回调"),
        BOOT_PERMISSION_REQ(1101, "启动时申请必需权限"),
        BOOT_GO_SETTING(1102, "跳转设置"),
        BOOT_PERMISSION_OK(1103, "启动时申请必需权限成功！"),
        // camera
        CAMERA(1020, "相机使用"),
        WRITE_EXTERNAL_STORAGE(1021, "SD卡写入"),
        ACCESS_FINE_LOCATION(1022, "访问精良位置(如GPS)"),
        RECORD_AUDIO(1023, "允许程序录制音频"),
        REQUEST_CAMERA(1024, "拍照获得头像"),
        REQUEST_ALBUM(1025, "相册获得头像"),
        REQUEST_CROP(1026, "图片裁剪后")

        ;

        /**
         * Linear scan for an equal code; the codes are distinct, so declaration order does not
         * affect the result. For example, codeOf(1024) returns REQUEST_CAMERA, while codeOf(5)
         * matches nothing and returns DEFAULT rather than null.
         */
        public static RequestCodeEnum codeOf(int code) {
            for (RequestCodeEnum rce : RequestCodeEnum.values()) {
                if (rce.code() == code) {
                    return rce;
                }
            }

            return DEFAULT;
        }


        private final int code;
        private final String desc;

        RequestCodeEnum(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int code() {
            return this.code;
        }

        public String desc() {
            return desc;
        }
    }





    /**
     * Name of the preferences file shared by the code that reads or writes these preferences.
     */
    public static final String PREFS_NAME = "Cocos2dxPrefsFile";

    /**
     * Manifest permission strings grouped as required: phone state plus external storage read and
     * write.
     */
    public static final String[] NeedPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    /**
     * Manifest permission strings grouped as optional, kept apart from the required list above.
     */
    public static final String[] OptionalPermissions = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.BODY_SENSORS

    };

    /**
     * Exit outcome carrying a numeric code, an English status word (info) and a text description
     * (result).
     */
    public enum ExitStateEnum {
        SUCESS(1, "SUCCESS","退出成功"),
        FAILED(2, "FAILED","退出失败")
        ;

        /**
         * Uses its own numbering, separate from the code field: 0 gives SUCESS, while 1 and every
         * other value, negatives included, give FAILED. So of(SUCESS.code()), which is of(1),
         * returns FAILED.
         */
        public static ExitStateEnum of(int code) {
            switch (code) {
                case 0:
                    return ExitStateEnum.SUCESS;
                case 1:
                    return ExitStateEnum.FAILED;
                default:
                    return ExitStateEnum.FAILED;
            }
        }

        /**
         * Value returned by code(); of() does not read it.
         */
        private final int code;
        private final String info;
        private final String result;

        /**
         * Arguments are stored in order: code, then the English word as info, then the description
         * as result.
         */
        ExitStateEnum(int code,String info,String result) {
            this.code = code;
            this.info = info;
            this.result = result;
        }

        public int code() {
            return this.code;
        }

        public String info() {
            return info;
        }

        public String result() {
            return result;
        }
    }
}
