// Stand-in for QuickSDK (outside code that no registry serves): the game's callback for logout.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
