package com.quicksdk.apiadapter.jule;

class SdkAdapter$AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private SdkAdapter$AdapterHolder() {}
	}
