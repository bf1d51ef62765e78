/*
 * Forwards the end of an animation to XXSplashActivity.onSplashStop; start and repeat events are
 * ignored.
 */
package com.zennolio.sdk;

import android.view.animation.Animation;

class XXSplashActivityAnimationListener implements Animation.AnimationListener {
    /**
     * Holds a strong reference, so the activity stays reachable for as long as the animation keeps
     * this listener.
     */
    final XXSplashActivity outerActivity;

    XXSplashActivityAnimationListener(XXSplashActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // starts the game activity once the splash animation is over
        outerActivity.onSplashStop();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
