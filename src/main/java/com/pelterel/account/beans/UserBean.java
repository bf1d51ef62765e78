package com.pelterel.account.beans;

import com.pelterel.account.net.beans.User;
import com.pelterel.account.util.JoloAccoutUtil;

/**
 * 客户端保存的账号信息.
 */
public class UserBean {
    public String userCode;
    public String userName;
    public String password;
    public String sessionid;
    public String bindphone;
    public String headImg;
    // 实名认证类型
    public int realnameType;

    /** 由服务器返回的账号信息生成, 没有账号信息时返回 null */
    public static UserBean convertUser(User user, String sessionid) {
        if (user == null) {
            return null;
        }
        UserBean bean = new UserBean();
        bean.userCode = user.getUsercode();
        bean.userName = user.getUsername();
        bean.password = user.getPassword();
        bean.sessionid = sessionid;
        bean.bindphone = user.getBindphone();
        bean.headImg = user.getHeadImg();
        if (user.getRealnameType() != null) {
            bean.realnameType = user.getRealnameType();
        }
        return bean;
    }

    /** 当前登录用户的用户代码 */
    public static String getUsercode() {
        UserBean cur = JoloAccoutUtil.getCurUser();
        return cur == null ? null : cur.userCode;
    }

    /** 当前登录用户的 sessionid */
    public static String getSessionId() {
        UserBean cur = JoloAccoutUtil.getCurUser();
        return cur == null ? null : cur.sessionid;
    }

    /** 当前登录用户的用户名 */
    public static String getUserName() {
        UserBean cur = JoloAccoutUtil.getCurUser();
        return cur == null ? null : cur.userName;
    }
}
