/*
 * Holds the outcome of a user login: a success flag, the user's numeric and string ids, names,
 * token, an extension value, the phone-binding flag and the adult flag. Objects come from one of
 * three constructors and stay mutable through setters, and toString prints every field.
 */
package com.zennolio.game.sdk.verify;

public class XxUser {
	
	private boolean suc;
	
	private int userID;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;//额外用户id预留字段
    private String bindPhone;//是否绑定手机号
    private int adult;//是否成年

	public int getAdult() {
		return adult;
	}

	public void setAdult(int adult) {
		this.adult = adult;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

	/**
	 * Derives the SDK-side fields from the given ones: userID 1024 gives sdkUserID "1024", and
	 * sdkUsername copies username. The extension field stays null.
	 */
	public XxUser(int userID, String username, String token, boolean suc, String bindPhone, int adult){
        this.userID=userID;
        this.username=username;
        this.sdkUserID=userID+"";
        this.sdkUsername=this.username;
        this.token=token;
        this.suc = suc;
        this.bindPhone = bindPhone;
        this.adult = adult;

    }

	/**
	 * Takes each SDK-side field as given, so sdkUserID need not match userID.
	 */
	public XxUser(int userID, String sdkUserID, String username, String sdkUsername, String token, String extension, boolean suc, String bindPhone, int adult){
		this.userID=userID;
        this.sdkUserID=sdkUserID;
        this.username=username;
        this.sdkUsername=sdkUsername;
        this.token=token;
        this.extension=extension;
        this.suc = suc;
        this.bindPhone = bindPhone;
        this.adult = adult;

    }

	
	/**
	 * Only the flag is set, so the string fields stay null and userID and adult stay 0.
	 */
	public XxUser(boolean suc){
        this.suc = suc;
    }

    /**XxUsername*/
    public String getUsername() {
        return username;
    }

    /**Token*/
    public String getToken() {
        return token;
    }
    
    /** 用户id*/
    public int getUserID(){
    	return this.userID;
    }
    
    /** 接入SDK的用户ID*/
    public String getSdkUserID(){
    	return this.sdkUserID;
    }
    
    /** 接入SDK的用户的username/用户昵称*/
    public String getSdkUsername(){
    	return this.sdkUsername;
    }
    
    /**额外参数 */
    public String getExtension(){
    	return this.extension;
    }
    
    /**登录结果*/
    public boolean isSuc() {
        return suc;
    }

	public void setUsername(String username) {
		this.username = username;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void setSdkUserID(String sdkUserID) {
		this.sdkUserID = sdkUserID;
	}

	public void setSdkUsername(String sdkUsername) {
		this.sdkUsername = sdkUsername;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setSuc(boolean suc) {
		this.suc = suc;
	}

    @Override
    public String toString() {
        // Quotes each string field, and a null field prints as the bare word null.
        return "XxUser{" +
                "suc=" + suc +
                ", userID=" + userID +
                ", sdkUserID='" + sdkUserID + '\'' +
                ", username='" + username + '\'' +
                ", sdkUsername='" + sdkUsername + '\'' +
                ", token='" + token + '\'' +
                ", extension='" + extension + '\'' +
                ", bindPhone='" + bindPhone + '\'' +
                ", adult=" + adult +
                '}';
    }
}
