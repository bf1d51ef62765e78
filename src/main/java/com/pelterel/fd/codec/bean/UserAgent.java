package com.pelterel.fd.codec.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 客户端信息, 随每个请求发送.
 */
public class UserAgent {
    @TLVAttribute(tag = 20100201, charset = "UTF-8")
    private String androidSystemVer;
    @TLVAttribute(tag = 20100202, charset = "UTF-8")
    private String apkVer;
    @TLVAttribute(tag = 20100203)
    private Integer apkverInt;
    @TLVAttribute(tag = 20100204, charset = "UTF-8")
    private String cpu;
    @TLVAttribute(tag = 20100205, charset = "UTF-8")
    private String hsman;
    @TLVAttribute(tag = 20100206, charset = "UTF-8")
    private String hstype;
    @TLVAttribute(tag = 20100207, charset = "UTF-8")
    private String imei;
    @TLVAttribute(tag = 20100208, charset = "UTF-8")
    private String imsi;
    @TLVAttribute(tag = 20100209, charset = "UTF-8")
    private String networkType;
    @TLVAttribute(tag = 20100210, charset = "UTF-8")
    private String packegeName;
    @TLVAttribute(tag = 20100211, charset = "UTF-8")
    private String provider;
    @TLVAttribute(tag = 20100212, charset = "UTF-8")
    private String channelCode;
    @TLVAttribute(tag = 20100213, charset = "UTF-8")
    private String ramSize;
    @TLVAttribute(tag = 20100214, charset = "UTF-8")
    private String romSize;
    @TLVAttribute(tag = 20100215, charset = "UTF-8")
    private String screenSize;
    @TLVAttribute(tag = 20100216, charset = "UTF-8")
    private String dpi;
    @TLVAttribute(tag = 20100217, charset = "UTF-8")
    private String mac;

    public void setAndroidSystemVer(String androidSystemVer) {
        this.androidSystemVer = androidSystemVer;
    }

    public void setApkVer(String apkVer) {
        this.apkVer = apkVer;
    }

    public void setApkverInt(Integer apkverInt) {
        this.apkverInt = apkverInt;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setHsman(String hsman) {
        this.hsman = hsman;
    }

    public void setHstype(String hstype) {
        this.hstype = hstype;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPackegeName(String packegeName) {
        this.packegeName = packegeName;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setRamSize(String ramSize) {
        this.ramSize = ramSize;
    }

    public void setRomSize(String romSize) {
        this.romSize = romSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
