// Stand-in for QuickSDK (outside code that no registry serves): the application class the game's own application extends.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
