package com.quicksdk.apiadapter.jule;

class UserAdapter$AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private UserAdapter$AdapterHolder() {}
	}
