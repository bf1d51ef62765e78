package com.quicksdk.apiadapter.jule;

class PayAdapter$AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private PayAdapter$AdapterHolder() {}
	}
