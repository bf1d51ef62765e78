package com.pelterel.jolopay.units;

/**
 * 支付渠道名(后台下发的 payChannelName)的判断
 */
public class JoloPayChannel {

	public static boolean isGBAO(String channel) {
		return "0_GB".equalsIgnoreCase(channel);
	}

	/** 充值卡: 神州行、联通、电信 */
	public static boolean isMobileCard(String channel) {
		return "1_SZX".equalsIgnoreCase(channel) || "1_UNICOM".equalsIgnoreCase(channel)
				|| "1_TELECOM".equalsIgnoreCase(channel);
	}

	public static boolean isAlipay(String channel) {
		return "2_ALIPAY".equalsIgnoreCase(channel);
	}

	/** 银联 */
	public static boolean isVISA(String channel) {
		return "3_DNA".equalsIgnoreCase(channel);
	}

	public static boolean isWeiXin(String channel) {
		return "5_WEIXIN".equalsIgnoreCase(channel);
	}

	public static boolean isTICKET(String channel) {
		return "6_TICKET".equalsIgnoreCase(channel);
	}

	public static boolean isWeiXinH5(String channel) {
		return "7_WEIXINH5".equalsIgnoreCase(channel);
	}

	/** 另两家的微信H5支付 */
	public static boolean isWeiXinH5Second(String channel) {
		return "8_WEIXINH5_PINGAN".equalsIgnoreCase(channel) || "9_WEIXINH5_ZHANGLING".equalsIgnoreCase(channel);
	}

	public static boolean isAlipayQRcode(String channel) {
		return "10_ALIPAYQR".equalsIgnoreCase(channel);
	}

	public static boolean isWeixinQRcode(String channel) {
		return "11_WEIXINQR".equalsIgnoreCase(channel);
	}
}
