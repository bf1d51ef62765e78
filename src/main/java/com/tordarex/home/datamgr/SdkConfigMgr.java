package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.SdkConfig;
import com.tordarex.home.net.SdkConfigNetSrc;

/**
 * SDK配置：商家资料、协议与问题页地址、悬浮球图标
 */
public class SdkConfigMgr extends AbstractDataManager {
	private SdkConfigNetSrc sdkConfigNetSrc;

	public SdkConfigMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (sdkConfigNetSrc == null) {
			sdkConfigNetSrc = new SdkConfigNetSrc();
		}
		sdkConfigNetSrc.setListener(new DataManagerListener<SdkConfig>());
	}

	public void request() {
		sdkConfigNetSrc.request();
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	}
}
