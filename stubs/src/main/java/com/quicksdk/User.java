// Stand-in for QuickSDK (outside code that no registry serves): login, logout and role info, handed to the channel's UserAdapter.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User INSTANCE = new User();

    private User() {
    }

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        IUserAdapter adapter = Channel.adapter("UserAdapter");
        if (adapter == null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(Channel.NOT_FOUND, Channel.adapterClassName("UserAdapter"));
            return;
        }
        adapter.login(activity);
    }

    public void logout(Activity activity) {
        IUserAdapter adapter = Channel.adapter("UserAdapter");
        if (adapter == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(Channel.NOT_FOUND, Channel.adapterClassName("UserAdapter"));
            return;
        }
        adapter.logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        IUserAdapter adapter = Channel.adapter("UserAdapter");
        if (adapter != null) {
            adapter.setGameRoleInfo(activity, gameRoleInfo, isCreate);
        }
    }
}
