/*
 * Holds an integer id plus a string-keyed map of order values such as card id, card password and
 * product count. clone gives the copy its own map, so keys added or removed on one object do not
 * show in the other.
 */
package com.zennolio.gamesdk.widget;

import java.util.HashMap;

public class XxTransferInfo implements Cloneable{
	
	protected int mInfoId;
	//保存交易数据 如：充值卡，产品id等
	protected HashMap<String, Object> mHashMap;
	
	public XxTransferInfo(int infoId) {
		mInfoId = infoId;
		mHashMap = new HashMap<String, Object>();
	}
	
	/**
	 * Returns the value held before under the key, which is always null here, because the key is
	 * removed first.
	 */
	public Object addElement(String key, Object value){
		mHashMap.remove(key);
		return mHashMap.put(key, value);
	}
	
	public void clearMap(){
		mHashMap.clear();
		mHashMap = null;
	}
	
	@Override
	public XxTransferInfo clone() throws CloneNotSupportedException {
		XxTransferInfo xxOrderInfo = (XxTransferInfo) super.clone();
		xxOrderInfo.mInfoId = mInfoId;
		// HashMap.clone is shallow: the map is new, but keys and values are shared with the
		// original.
		xxOrderInfo.mHashMap = (HashMap<String, Object>) mHashMap.clone();
		return xxOrderInfo;
	}
	
	public int getInfoId(){
		return mInfoId;
	}
	
	public Object getValueByKey(String key){
		return mHashMap.get(key);
	}
	
	public Object removeValueByKey(String key){
		return mHashMap.remove(key);
	}
	
	@Override
	public String toString() {
		return "mOrderType:"  + mInfoId + "|cardId:" + getValueByKey("payCardId") + "|cardPass:" + getValueByKey("payCardPassword") + "|coinCount:" + getValueByKey("productCount");
	}
}
