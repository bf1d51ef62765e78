package com.pelterel.account.net.beans.req;

import com.pelterel.account.net.AbstractNetData;

import java.util.ArrayList;

/**
 * sdk 广告列表.
 */
public class SdkAdInfoData extends AbstractNetData {
    public ArrayList<SdkAd> list;
}
