// Stand-in for QuickSDK (outside code that no registry serves): the game's callback for exit.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
