/*
 * Logout confirmation screen. It picks one of two layouts based on whether any of four known
 * packages is installed and on an ad record read from local storage under "logout_adv". Close and
 * cancel buttons only finish. Exit buttons clear the current user, return RESULT_OK and stop
 * FloatBallService. onResume loads the ad image for the current orientation and wires a button
 * that opens the ad's link in a viewer.
 */
package com.pelterel.account.activity;

import static com.pelterel.account.util.ResourceUtil.getIdResIDByName;
import static com.pelterel.account.util.ResourceUtil.getLayoutResIDByName;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelterel.account.net.beans.req.SdkAd;
import com.pelterel.account.util.DataStoreUtils;
import com.pelterel.account.util.JoloAccoutUtil;
import com.tordarex.home.ui.widget.floatball.FloatBallService;

public class LogoutActivity extends Activity {

  /**
   * True when any of the four packages checked in onCreate is installed. pkg holds the first one
   * found.
   */
  private boolean gamecenter;
  private SdkAd sdkAd;
  private String pkg;

  private ImageView logoutBkg;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String sdkAdJson = DataStoreUtils.readLocalInfo(this, "logout_adv");
    sdkAd = SdkAd.toSdkAd(sdkAdJson);

    // Packages are checked in order, so the first installed one is kept in pkg.
    gamecenter = true;
    if (JoloAccoutUtil.isAppExist(this, "com.socogame.ppc")) {
      pkg = "com.socogame.ppc";
    } else if (JoloAccoutUtil.isAppExist(this, "com.socogame.ppc1")) {
      pkg = "com.socogame.ppc1";
    } else if (JoloAccoutUtil.isAppExist(this, "com.joloplay.gamecenter")) {
      pkg = "com.joloplay.gamecenter";
    } else if (JoloAccoutUtil.isAppExist(this, "com.joloplay.dixintong.gz")) {
      pkg = "com.joloplay.dixintong.gz";
    } else {
      gamecenter = false;
    }

    // The "jolo_activity_logout" layout is used only when no package is installed and the ad is
    // missing, has no validity flag, or has a flag of 1. For example, no package with a flag of 0
    // uses the normal layout, and any installed package always uses it.
    if (!gamecenter && (sdkAd == null || sdkAd.getSdkAdValid() == null || sdkAd.getSdkAdValid().byteValue() == 1)) {
      setContentView(getLayoutResIDByName(this, "jolo_activity_logout"));
    } else {
      setContentView(getLayoutResIDByName(this, "jolo_activity_logout_normal"));

    }

    //响应关闭事件
    View imageClose = findViewById(getIdResIDByName(this, "image_close"));
    // The two layouts may not contain the same buttons, so each lookup is null-checked and only
    // the buttons present get listeners.
    if (imageClose != null)
      imageClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
    //响应退出事件
    View exitBtn = findViewById(getIdResIDByName(this, "exit_btn"));
    if (exitBtn != null)
      exitBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //退出登录
          JoloAccoutUtil.updateCurUserInfo(null, 0, null);
          setResult(Activity.RESULT_OK, new Intent());
          stopService(new Intent(LogoutActivity.this, FloatBallService.class));
          finish();
        }
      });

    /*切面板退出*/
    View cancel = findViewById(getIdResIDByName(this, "jolo_btn_cancel"));
    View exit = findViewById(getIdResIDByName(this, "jolo_btn_exit"));
    if (cancel != null) {
      //取消
      cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //完成当前
          finish();
        }
      });
    }
    if (exit != null) {
      //退出
      exit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //退出登录
          JoloAccoutUtil.updateCurUserInfo(null, 0, null);
          setResult(Activity.RESULT_OK, new Intent());
          stopService(new Intent(LogoutActivity.this, FloatBallService.class));
          finish();
        }
      });
    }
    // May be null when the chosen layout lacks this view, so onResume checks it before loading an
    // image.
    logoutBkg = (ImageView) findViewById(getIdResIDByName(this, "logout_bkg"));
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Landscape uses the first image URL and portrait the second. Any other orientation leaves the
    // URL empty.
    if (sdkAd != null) {
      String imageUrl = "";
      if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        imageUrl = sdkAd.getSdkAdImgUrl1();
      } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        imageUrl = sdkAd.getSdkAdImgUrl2();
      }
      // The image loads only when the validity flag is 1.
      if (sdkAd.getSdkAdValid() != null && sdkAd.getSdkAdValid().byteValue() == 1 && logoutBkg != null) {
        Glide.with(this).load(imageUrl).into(logoutBkg);
      }
      View gotoBtn = findViewById(getIdResIDByName(this, "goto_btn"));
      if (gotoBtn != null)
        gotoBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A null or empty download URL falls back to a fixed page. Either way the viewer is
            // launched and this screen closes.
            if (!TextUtils.isEmpty(sdkAd.getSdkAdDownloadUrl())) {
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse(sdkAd.getSdkAdDownloadUrl()));
              startActivity(intent);
            } else {
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse("http://service.gamecenter.example/page?id=gc"));
              startActivity(intent);
            }
            finish();
          }
        });
    }
  }
}
