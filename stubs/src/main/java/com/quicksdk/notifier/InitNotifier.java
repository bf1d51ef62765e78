// Stand-in for QuickSDK (outside code that no registry serves): the game's callback for init.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
