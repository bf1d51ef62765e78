/*
 * Base screen for the login flow. When a login succeeds, a subclass calls loginDone, which
 * refreshes the usable ticket count and then does one of three things: asks for real-name
 * authentication, asks the user to bind a phone, or shows a success toast and closes. The result
 * from the authentication screen comes back through onActivityResult. It uses curLoginData, saved
 * when the user chose to authenticate, to set this activity's result and finish. A delayed handler
 * message shows an announcement dialog soon after creation, and onPause and onDestroy clear the
 * dialogs and the pending message.
 */
package com.pelterel.account.activity;

import static com.pelterel.account.util.ResourceUtil.getStringResIDByName;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelterel.account.actionBar.ActionBarActivity;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.beans.SdkAdvInfo;
import com.pelterel.account.net.beans.WebGameAd;
import com.pelterel.account.net.datasource.login.LoginData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.JLSDKAdvInfoDataMgr;
import com.pelterel.account.ui.datamgr.JLSDKParamsDataMgr;
import com.pelterel.account.ui.dialog.ConfirmDlg;
import com.pelterel.account.ui.dialog.CustomWaitingDialog;
import com.pelterel.account.ui.dialog.JoloAdvDlg;
import com.pelterel.account.util.DataStoreUtils;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ToastUtils;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.datamgr.TicketUsableMgr;
import com.tordarex.home.utils.SaveDataBeanMgr;

public class LoginEvtActivity extends ActionBarActivity {

    /**
     * Intent extra key. When it is true, onCreate does not schedule the announcement dialog.
     */
    public static final String FROM_FLAG_OPTION = "from";

    /**
     * The only message code the handler acts on. onDestroy removes it, so a pending message cannot
     * show the dialog after the activity has closed.
     */
    protected static final int SHOW_ADV = 1;

    /**
     * Local storage key. Once it holds SP_TRUE, loginDone no longer offers the bind-phone prompt.
     * Declining either prompt writes SP_TRUE, and bindPhone writes SP_FALSE.
     */
    protected static final String BIND_PHONE_NOT_TIP_AGAIN = "not_bind_again";

    /**
     * Set only when the user accepts real-name authentication. onActivityResult reads its user and
     * signatures to return the login to the caller.
     */
    private LoginData curLoginData;

    /**
     * 公告Dlg
     */
    private JoloAdvDlg advDlg;

    private ConfirmDlg bindPhoneDlg;

    private ConfirmDlg realNameDlg;

    /**
     * Created on the first loginDone call and reused for later ticket requests.
     */
    private TicketUsableMgr ticketUsableMgr;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (SHOW_ADV == msg.what) {
                showADV();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isFromOption = getIntent().getBooleanExtra(FROM_FLAG_OPTION, false);
        if (!isFromOption) {
            // Waits 800 ms so the announcement appears after the screen is up. If the activity is
            // destroyed first, onDestroy removes the message.
            handler.sendEmptyMessageDelayed(SHOW_ADV, 800);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is checked inside both result branches, so a cancelled register request
        // does nothing here, while a cancelled authentication still completes the login.
        if (Activity.RESULT_OK == resultCode) {
            if (Constants.REQUEST_CODE_USER_AUTH == requestCode) {
                if (data != null) {
                    // Type 1 means authentication succeeded but the user must log in again, so the
                    // screen stays open. Any other type, including the default 3 when the extra is
                    // missing, returns the saved login and closes.
                    if (data.getIntExtra(UserAuthActivity.USER_AUTH_TYPE, 3) == 1) {
                        ToastUtils.showToast(this, "实名认证成功，请重新登录！");
                    } else {
                        JoloAccoutUtil.setActivityResult(this, curLoginData.user,
                                curLoginData.gameSignature, curLoginData.gameSignatureInfo);
                        finish();
                    }
                    Log.e("USER_AUTH_TYPE",
                            data.getIntExtra(UserAuthActivity.USER_AUTH_TYPE, 3) + "");
                }
            } else {
                // A register result's data is passed through as this activity's result. Any other
                // OK result, such as the one from the bind-phone screen, just closes.
                if (Constants.REQUEST_CODE_REGISTER == requestCode) {
                    setResult(Activity.RESULT_OK, data);
                }
                finish();
            }
        } else {
            if (Constants.REQUEST_CODE_USER_AUTH == requestCode) {
                // A cancelled or failed authentication still counts as logged in, so the saved
                // login is returned before finishing.
                JoloAccoutUtil.setActivityResult(this, curLoginData.user, curLoginData.gameSignature,
                        curLoginData.gameSignatureInfo);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the waiting and announcement dialogs when the activity leaves the foreground, so
        // they are not left showing over other screens.
        CustomWaitingDialog.dismissWaitDlg();

        if (advDlg != null) {
            advDlg.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        handler.removeMessages(SHOW_ADV);
        CustomWaitingDialog.dismissWaitDlg();
        if (advDlg != null) {
            advDlg.dismiss();
        }

        if (bindPhoneDlg != null) {
            bindPhoneDlg.dismissConfirmDlg();
        }

        if (realNameDlg != null) {
            realNameDlg.dismissConfirmDlg();
        }
    }

    /**
     * The dialog is shown only when both the ad info and its web game ad exist. It is stored in
     * advDlg so that onPause and onDestroy can dismiss it.
     */
    private void showADV() {
        SdkAdvInfo adv = JLSDKAdvInfoDataMgr.getGameAdv();
        if (adv != null && adv.getWebGameAd() != null) {
            WebGameAd advInfo = adv.getWebGameAd();
            if (advInfo != null) {
                advDlg = new JoloAdvDlg(this);
                advDlg.showAdvDlg(advInfo.getAdTitle(), advInfo.getAdContent(),
                        JLSDKParamsDataMgr.getGameQQ());
            }
        }
    }

    /**
     * 弹出绑定手机号提示框。
     */
    private void showBindingPhoneTip() {

        final String bindingNowStr = getString(getStringResIDByName(this, "jolo_bind_now"));
        final String nextStr = getString(getStringResIDByName(this, "jolo_bind_next"));
        String content = getString(getStringResIDByName(this, "jolo_bind_phone_tip"));

        View.OnClickListener linstener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clicked button is identified by comparing its tag with the "bind now" label.
                // Any other tag is treated as declining.
                String tag = (String) v.getTag();
                if (bindingNowStr != null && bindingNowStr.equals(tag)) {
                    // Opens the bind-phone screen for a result. A RESULT_OK from it reaches the
                    // non-auth branch of onActivityResult, which finishes.
                    doBindPhone();
                } else {
                    //点击取消，则不希望再提示
                    DataStoreUtils.saveLocalInfo(LoginEvtActivity.this, BIND_PHONE_NOT_TIP_AGAIN, DataStoreUtils.SP_TRUE);
                    loginSucessFinish();
                }

                // Runs after either branch, so the dialog closes whichever button was pressed.
                bindPhoneDlg.dismissConfirmDlg();
            }
        };

        bindPhoneDlg = new ConfirmDlg(LoginEvtActivity.this);
        bindPhoneDlg.showConfirmDlg(content, bindingNowStr, nextStr, linstener);

    }

    /**
     * 弹出实名认证提示框。
     */
    private void showRealNameTip(String userName, LoginData data) {

        final String realNameNowStr = getString(getStringResIDByName(this, "jolo_realname_now"));
        final String nextStr = getString(getStringResIDByName(this, "jolo_bind_next"));
        String content = getString(getStringResIDByName(this, "jolo_realname_login_tip"));

        View.OnClickListener linstener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (realNameNowStr != null && realNameNowStr.equals(tag)) {
                    // Saved before starting authentication, because onActivityResult needs this
                    // login to return it once the auth screen finishes.
                    curLoginData = data;
                    Intent intent = new Intent(LoginEvtActivity.this, UserAuthActivity.class);
                    intent.putExtra(UserAuthActivity.AUTH_USERNAME_KEY, userName);
                    startActivityForResult(intent, Constants.REQUEST_CODE_USER_AUTH);
                    realNameDlg.dismissConfirmDlg();
                } else {
                    // Declining still completes the login: the result is set, the do-not-ask flag
                    // is stored, and the screen closes with the success toast.
                    JoloAccoutUtil.setActivityResult(LoginEvtActivity.this, data.user, data.gameSignature,
                            data.gameSignatureInfo);
                    //点击取消，则不希望再提示
                    DataStoreUtils.saveLocalInfo(LoginEvtActivity.this, BIND_PHONE_NOT_TIP_AGAIN, DataStoreUtils.SP_TRUE);
                    realNameDlg.dismissConfirmDlg();
                    loginSucessFinish();
                }
            }
        };

        realNameDlg = new ConfirmDlg(LoginEvtActivity.this);
        realNameDlg.showConfirmDlg(content, realNameNowStr, nextStr, linstener);
    }

    /**
     * Called with a successful login. The ticket request runs in the background and only updates a
     * shared counter, so the prompt decision below does not wait for it.
     */
    protected void loginDone(LoginData data) {
        DataManagerCallBack ticketCallback = new DataManagerCallBack() {
            @Override
            public void onBack(int what, int arg1, int arg2, Object obj) {
                // Code 100 is success. The total is stored on the SaveDataBeanMgr singleton for
                // other screens to read.
                if (what == 100) {
                    if (obj instanceof AbstractNetData) {
                        TicketNumberData ticketData = (TicketNumberData) obj;
                        SaveDataBeanMgr.getInstance().mAbleTicketTotal = ticketData.totalNumber;
                    }
                }
            }
        };

        if (ticketUsableMgr == null) {
            ticketUsableMgr = new TicketUsableMgr(ticketCallback);
        }
        ticketUsableMgr.request();

        UserBean user = data.user;
        // realnameType 2 or 3 triggers the real-name prompt, which sets the result itself. For
        // example, type 1 goes to the else branch.
        if (3 == user.realnameType ||
                2 == user.realnameType) {
            //未实名制弹框

            showRealNameTip(user.userName, data);
        } else {

            // The result is set before any bind prompt, so every later path that finishes the
            // activity returns this login.
            JoloAccoutUtil.setActivityResult(this, data.user, data.gameSignature,
                    data.gameSignatureInfo);
            String val = DataStoreUtils.readLocalInfo(this, BIND_PHONE_NOT_TIP_AGAIN);
            // The phone prompt appears only when bindphone is null or empty and the flag is not
            // SP_TRUE. For example, an empty bindphone with no stored flag shows the prompt.
            if (TextUtils.isEmpty(user.bindphone) && !DataStoreUtils.SP_TRUE.equals(val)) {

                showBindingPhoneTip();
            } else {
                loginSucessFinish();
            }

        }

    }

    /**
     * Shows the toast and closes. Callers must have already set the activity result.
     */
    private void loginSucessFinish() {
        ToastUtils
                .showToast(this, getStringResIDByName(this, "jolo_login_toast_success"));
        finish();
    }

    private void doBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        startActivityForResult(intent, Constants.REQUEST_CODE_BIND_PHONE);
    }

    /**
     * 下次提醒
     */
    public void bindPhone(View v) {
        // Stores SP_FALSE, which is not SP_TRUE, so loginDone will show the bind-phone prompt
        // again on a later login.
        DataStoreUtils.saveLocalInfo(LoginEvtActivity.this, BIND_PHONE_NOT_TIP_AGAIN, DataStoreUtils.SP_FALSE);
        ToastUtils.showToast(this, getStringResIDByName(this, "jolo_alert_content_6"));
    }
}
