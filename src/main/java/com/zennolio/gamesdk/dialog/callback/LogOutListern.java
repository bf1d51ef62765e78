package com.zennolio.gamesdk.dialog.callback;

/**
 * 注销回调
 */
public interface LogOutListern {

    void logOut();
}
