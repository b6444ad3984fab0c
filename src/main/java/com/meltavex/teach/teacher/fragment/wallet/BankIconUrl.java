/*
 * Fixed table pairing Chinese bank display names with drawable icons, plus a lookup from name to
 * constant. The static map is filled once during class initialization from values(), after all
 * constants exist. fromBankName reads that map; BankCardItem uses it to resolve card icons and
 * walks values() to build the full bank list.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.R;

import java.util.HashMap;

public enum BankIconUrl {
    /**
     * Names must match the server's bankName exactly, including any 中国 prefix. For example, "工商银行"
     * finds nothing, while "中国工商银行" maps to GONGSHANG.
     */
    ZHAOSHANG("招商银行", R.drawable.ico_bank_zhaoshang),
    JIANSHE("建设银行", R.drawable.ico_bank_jianshe),
    GONGSHANG("中国工商银行", R.drawable.ico_bank_gongshang),
    JIAOTONG("交通银行", R.drawable.ico_bank_jiaotong),
    ZHONGUO("中国银行", R.drawable.ico_bank_zhongguo),
    NONGYE("中国农业银行", R.drawable.ico_bank_nongye),
    GUANGFA("广发银行", R.drawable.ico_bank_guangfa),
    ZHONGXIN("中信银行", R.drawable.ico_bank_zhongxin),
    XINGYE("兴业银行", R.drawable.ico_bank_xingye),
    MINGSHENG("中国民生银行", R.drawable.ico_bank_mingsheng),
    PINGAN("平安银行", R.drawable.ico_bank_pingan),
    FUFA("浦发银行", R.drawable.ico_bank_fufa),
    GUANGDA("光大银行", R.drawable.ico_bank_guangda),
    HUAXIA("华夏银行", R.drawable.ico_bank_huaxia),
    NINGBO("宁波银行", R.drawable.ico_bank_ningbo),
    BEIJING("北京银行", R.drawable.ico_bank_beijing),
    GUANGZHOU("广州银行", R.drawable.ico_bank_guangzhou),
    JIANGSU("江苏银行", R.drawable.ico_bank_jiangsu),
    YOUZHENG("中国邮政储蓄银行", R.drawable.ico_bank_youzheng),
    SHANGHAINONGSHANG("上海农商银行", R.drawable.ico_bank_shanghainongshang),
    BAOSHANG("包商银行", R.drawable.ico_bank_baoshang),
    HANGZHOU("杭州银行",R.drawable.ico_bank_hangzhou),
    NANJING("南京银行", R.drawable.ico_bank_nanjing),
    HEBEI("河北银行", R.drawable.ico_bank_hebei),
    CHONGQINNONGSHANG("重庆农村商业银行", R.drawable.ico_bank_chongqingnongshang),
    SHENGJING("盛京银行", R.drawable.ico_bank_shengjing),
    CHENGDUSHANGYE("成都商业银行", R.drawable.ico_bank_chengdu),
    SHANGRAO("上饶银行", R.drawable.ico_bank_shangrao),
    YAODUNONGSHANG("尧都农村商业银行", R.drawable.ico_bank_yaodunongshang),
    HANKOU("汉口银行", R.drawable.ico_bank_hankou),
    WULUMUQISHANGYE("乌鲁木齐市商业银行", R.drawable.ico_bank_wulumuqi),
    WENZHOU("温州银行", R.drawable.ico_bank_wenzhou),
    HAERBIN("哈尔滨银行", R.drawable.ico_bank_haerbin),
    TIANJING("天津银行", R.drawable.ico_bank_tianjing),
    CHONGQIN("重庆银行", R.drawable.ico_bank_chongqin),
    HUISHANG("徽商银行", R.drawable.ico_bank_huishang),
    NANCHANG("南昌银行", R.drawable.ico_bank_nanchang),
    SHANGHAI("上海银行", R.drawable.ico_bank_shanghai);

    private final String bankName;
    private final int mResourceId;

    BankIconUrl(String bankName, int resourceId) {
        this.bankName = bankName;
        mResourceId = resourceId;
    }

    /**
     * Keyed by display name. If two constants shared a name the later one would replace the
     * earlier, but every name listed here is distinct.
     */
    static HashMap<String, BankIconUrl> nameToUrl = new HashMap<String, BankIconUrl>();

    static {
        // values() yields the constants in declaration order, so each one is added once.
        for (BankIconUrl bankIconUrl : values()) {
            nameToUrl.put(bankIconUrl.bankName, bankIconUrl);
        }
    }

    /**
     * Returns null for any name not in the table, including null, because the map holds no null
     * key.
     */
    public static BankIconUrl fromBankName(String bankName) {
        return nameToUrl.get(bankName);
    }

    public String getBankName() {
        return bankName;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
