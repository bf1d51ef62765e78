/*
 * Holds one SDK advertisement: a display position, a validity flag, landscape and portrait image
 * links, and a download link. The TLV annotations map each field to a wire tag for the codec.
 * toJsonString and toSdkAd convert the same five fields to and from a JSON string, using a
 * separate set of keys.
 */
package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkAd {
    //广告内容在哪一个区域显示
    @TLVAttribute(tag = 20111065, charset = "UTF-8")
    private Byte sdkAdPosition;
    //是否生效
    @TLVAttribute(tag = 20111068, charset = "UTF-8")
    private Byte sdkAdValid;
    //广告图片下载链接(横屏)
    @TLVAttribute(tag = 20111066, charset = "UTF-8")
    private String sdkAdImgUrl1;
    //广告图片下载链接(竖屏)
    @TLVAttribute(tag = 20111069, charset = "UTF-8")
    private String sdkAdImgUrl2;
    //广告关联的下载地址
    @TLVAttribute(tag = 20111067, charset = "UTF-8")
    private String sdkAdDownloadUrl;

    /**
     * These JSON keys are shared by toJsonString and toSdkAd and differ from the field names, so
     * editing one here changes what both methods write and read.
     */
    private static final String SDK_POSITION = "sdkPosition";
    private static final String SDK_AD_VALID = "sdkAdValid";
    private static final String SDK_IMAGE_URL_LAND = "sdkAdImgUrlLand";
    private static final String SDK_IMAGE_URL_PORT = "sdkAdImgUrlPORT";
    private static final String SDK_DOWNLOAD_URL = "sdkAdDownloadUrl";

    public Byte getSdkAdPosition() {
        return sdkAdPosition;
    }

    public void setSdkAdPosition(Byte sdkAdPosition) {
        this.sdkAdPosition = sdkAdPosition;
    }

    public Byte getSdkAdValid() {
        return sdkAdValid;
    }

    public void setSdkAdValid(Byte sdkAdValid) {
        this.sdkAdValid = sdkAdValid;
    }

    public String getSdkAdDownloadUrl() {
        return sdkAdDownloadUrl;
    }

    public void setSdkAdDownloadUrl(String sdkAdDownloadUrl) {
        this.sdkAdDownloadUrl = sdkAdDownloadUrl;
    }

    public String getSdkAdImgUrl1() {
        return sdkAdImgUrl1;
    }

    public void setSdkAdImgUrl1(String sdkAdImgUrl1) {
        this.sdkAdImgUrl1 = sdkAdImgUrl1;
    }

    public String getSdkAdImgUrl2() {
        return sdkAdImgUrl2;
    }

    public void setSdkAdImgUrl2(String sdkAdImgUrl2) {
        this.sdkAdImgUrl2 = sdkAdImgUrl2;
    }

    /**
     * Writes the five fields under the keys above. org.json removes a key whose value is null, so
     * unset fields are absent from the result rather than written as null. If a put throws, the
     * keys added before it are kept and the string is still returned.
     */
    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put(SDK_POSITION, sdkAdPosition);
            object.put(SDK_AD_VALID, sdkAdValid);
            object.put(SDK_IMAGE_URL_LAND, sdkAdImgUrl1);
            object.put(SDK_IMAGE_URL_PORT, sdkAdImgUrl2);
            object.put(SDK_DOWNLOAD_URL, sdkAdDownloadUrl);
        } catch (Exception e) { }
        return object.toString();
    }

    /**
     * Fields are filled in order, and a JSONException from bad JSON or a missing key stops at that
     * point. For example, a missing position key leaves every field null, while a missing download
     * key leaves only that one null. Position and validity go through Byte.parseByte, so a value
     * outside -128..127 raises NumberFormatException, which this catch does not take.
     */
    public static SdkAd toSdkAd(String data) {
        SdkAd sdkAd = new SdkAd();
        try {
            JSONObject object= new JSONObject(data);
            sdkAd.setSdkAdPosition(Byte.parseByte(object.getString(SDK_POSITION)));
            sdkAd.setSdkAdValid(Byte.parseByte(object.getString(SDK_AD_VALID)));
            sdkAd.setSdkAdImgUrl1(object.getString(SDK_IMAGE_URL_LAND));
            sdkAd.setSdkAdImgUrl2(object.getString(SDK_IMAGE_URL_PORT));
            sdkAd.setSdkAdDownloadUrl(object.getString(SDK_DOWNLOAD_URL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sdkAd;
    }

    @Override
    public String toString() {
        return "SdkAd [sdkAdPosition=" + sdkAdPosition + ", sdkAdValid=" + sdkAdValid + ", sdkAdImgUrl1=" + sdkAdImgUrl1
                + ", sdkAdImgUrl2=" + sdkAdImgUrl2 + ", sdkAdDownloadUrl=" + sdkAdDownloadUrl + "]";
    }

}
