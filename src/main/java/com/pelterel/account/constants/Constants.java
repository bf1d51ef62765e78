/*
 * Holds the shared constants of the account module. These are service base URLs that the network
 * sources extend with path suffixes, numeric codes for verification-code and auth types, account
 * type flags, minimum lengths, a channel key and default, and activity request codes.
 */
package com.pelterel.account.constants;

public class Constants {

    /**
     * Base for the GIS endpoints. GetAdInfoSrc and JLSDKParamsNetSrc append paths that start with
     * a slash, so this value has no trailing slash.
     */
    public static final String GIS_URL = "https://gis.sdkhost.example";
    /**
     * Base for the PPS endpoints. BindPhoneNetSrc appends /bindPhone and FetchAuthCodeNetSrc
     * appends /getauthcode.
     */
    public static final String PPS_URL = "http://pps.sdkhost.example";

    /** 获取用户实名信息URL*/
    public static final String UserAuth_URL = "https://m.sdkportal.example/getrealnameauth.html?username=";

    /** 攻略URL*/
    public static final String STRATEGY_URL = "http://wis.sdkhost.example/bible.htm?m=index&gamecode=";

    /**
     * 常见问题url
     */
    public static final String NORMAL_QUESTION_URL = "http://service.helpdesk.example/page?id=sdk_questions";

    /**短信获取验证码的方式*/
    public static final short TYPE_MENUAL = 0;

    /**注册账号*/
    public static final short TYPE_AUTO = 1;

    /**绑定手机号*/
    public static final short TYPE_PHONE = 2;

    /**用户注册标识*/
    public static final int AUTH_TYPE_REGISTER = 1;

    /**绑定手机号码*/
    public static final int AUTH_TYPE_BIND_PHONE = 2;

    /**用户重置密码*/
    public static final int AUTH_TYPE_RESET_PWD = 3;

    //充值地址
    public static final String RECHARGE_URL = "http://pas.sdkhost.example";

    /**
     * Same host as RECHARGE_URL but ending with a slash, so a path appended to it must not start
     * with one.
     */
    public static final String jolopayURL_public = "http://pas.sdkhost.example/";

    //账号标识  无,htc,jolo
    public static final int ACCOUNT_TYPE_DEFAULT = 0x00;
    /**
     * Account types are 0 for none, 1 and 2.
     */
    public static final int ACCOUNT_TYPE_HTC = 0x01;
    public static final int ACCOUNT_TYPE_JOLO = 0x02;


    /**账号用户码长度*/
    public static final int USERNAME_MIN_LEN = 6;
    /**密码长度*/
    public static final int PASSWORD_MIN_LEN = 6;

    /**渠道*/
    public static final String HTC_CHANNEL_KEY = "jolo_htc_channel";
    public static final String DEFAULT_CHANNLE = "htc";

    /**
     * Request codes 100 to 103 are distinct so each returned result can be told apart.
     */
    public static final int REQUEST_CODE_REGISTER = 100;

    public static final int REQUEST_CODE_BIND_PHONE = 101;
    public static final int ACCOUNT_REQUESTCODE = 102;

    public static final int REQUEST_CODE_USER_AUTH = 103;

}
