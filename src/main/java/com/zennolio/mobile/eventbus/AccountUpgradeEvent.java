package com.zennolio.mobile.eventbus;

/**
 * 账号升级后的新账号名
 */
public class AccountUpgradeEvent {
    private String uNmae;

    public AccountUpgradeEvent(String uNmae) {
        this.uNmae = uNmae;
    }

    public String getuNmae() {
        return uNmae;
    }
}
