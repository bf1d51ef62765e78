/*
 * Login dialog that keeps one child view in a container: account login, quick registration or
 * phone login. Three text buttons carry labels that name the view they lead to, and onClick reads
 * the tapped button's label to pick that view. Each show method relabels the buttons for the next
 * switch. The dialog registers with EventBus in initView and unregisters in dismiss and onDestroy.
 * A LoginEvent with code 1 closes it, and code 2 falls back to the phone-number view. The back key
 * and touches outside the dialog do not close it.
 */
package com.zennolio.gamesdk.dialog;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.login.XxLoginByAccountView;
import com.zennolio.gamesdk.login.XxLoginByPhoneOneKeyEnterView;
import com.zennolio.gamesdk.login.XxLoginByPhoneNunView;
import com.zennolio.gamesdk.login.XxRegisterQuickView;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.LoginEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

public class XxLoginDialog extends BaseCustomDialogFragment implements View.OnClickListener {

    private LinearLayout mBaseChildView;
    private TextView mPhoneLogin,mAccountLogin,mQuickRegister;
    private final String MSGLOGIN="短信登录";
    private final String CDEOLOGIN="手机号登录";
    private TextView xinxin_tv_title;
    private ImageView xinxin_iv_title;


    @Override
    public String getLayoutId() {
        return "xinxin_login_child";
    }

    @Override
    public void initView(View view) {
        // From here until dismiss or onDestroy unregisters it, posted LoginEvents can reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        mBaseChildView  = (LinearLayout) view.findViewById(XxUtils.addRInfo("id", "xinxin_linearlayout_logincontrol"));
        mPhoneLogin = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_phonelogin"));
        mAccountLogin = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_alreadyaccount"));
        mQuickRegister = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_registeraccount"));
        xinxin_tv_title = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_title"));
        mPhoneLogin.setOnClickListener(this);
        mAccountLogin.setOnClickListener(this);
        mQuickRegister.setOnClickListener(this);
        showLoginView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     *  展示对应的登录视图
     */
    private void showLoginView(){
        Log.i("xinxin","login showview oncreat");
        boolean is_yyb_guide = false;
        try {
            // getIdentifier returns 0 when no string resource named is_yyb_guide exists, so the
            // flag stays false unless the app defines it. Boolean.valueOf gives true only for
            // "true" in any letter case, and any exception also leaves the flag false.
            if(mContext.getResources().getIdentifier("is_yyb_guide", "string", mContext.getPackageName())>0){
                is_yyb_guide = (Boolean.valueOf(mContext.getString(XxUtils.addRInfo("string","is_yyb_guide"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("xinxin","is_yyb_guide:"+is_yyb_guide);
        // Account login is chosen when the flag is set or saved login info exists; e.g. a first
        // run with no saved entries and no flag falls through to quick registration.
        if(is_yyb_guide ||( LoginInfoUtils.getLoginInfoFormSDCard()!=null && LoginInfoUtils.getLoginInfoFormSDCard().size()>0 )) {
            showAccountLoginView();
        }else {
            showRegisterQuickView();
        }
    }
    private void setPhoneLoginType(){
        // The one-key view is used when readSIMCard returns true, and the phone-number view
        // otherwise. The labels are then set so that mPhoneLogin leads to registration and
        // mQuickRegister leads to account login.
        View inflate = CommonFunctionUtils.readSIMCard(mContext) ? new XxLoginByPhoneOneKeyEnterView(mContext) : new XxLoginByPhoneNunView(mContext);
        xinxin_tv_title.setText("手机登录");
        mPhoneLogin.setText("账号注册");
        mQuickRegister.setText("账号登录");
        mBaseChildView.addView(inflate, getChildViewParams());
    }

    /**
     * 弹出号码登录界面
     */
    private void showPhoneLoginView(){
        mPhoneLogin.setText("手机号登录");
        xinxin_tv_title.setText("手机登录");
        XxLoginByPhoneNunView inflate = new XxLoginByPhoneNunView(mContext);
        mBaseChildView.addView(inflate, getChildViewParams());
    }

    /**
     * 获取布局参数
     */
    private LinearLayout.LayoutParams getChildViewParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     *  弹出快速注册界面
     */
    private void showRegisterQuickView(){
        XxRegisterQuickView inflate= new XxRegisterQuickView(mContext);
        // getAccountFromNet is called as soon as the view is created, before it is added to the
        // container.
        inflate.getAccountFromNet();
        xinxin_tv_title.setText("账号注册");
        mPhoneLogin.setText("手机号登录");
        mQuickRegister.setText("账号登录");
        mBaseChildView.addView(inflate, getChildViewParams());
    }

    /**
     * 弹出账号登录界面
     */
    private void showAccountLoginView(){
        mPhoneLogin.setText("手机号登录");
        xinxin_tv_title.setText("账号登录");
        mPhoneLogin.setText("手机号登录");
        mQuickRegister.setText("账号注册");
        XxLoginByAccountView inflate = new  XxLoginByAccountView(mContext);
        mBaseChildView.addView(inflate, getChildViewParams());
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps the container to a single child, since each show method below adds
        // one.
        mBaseChildView.removeAllViews();
        // The tapped button's current label, not the button itself, decides the target view; e.g.
        // after showAccountLoginView mQuickRegister reads 账号注册, so tapping it opens quick
        // registration.
        if(v==mPhoneLogin){

            if(mPhoneLogin.getText().equals("手机号登录")){
                setPhoneLoginType();
            }else if(mPhoneLogin.getText().equals("账号注册")){
                showRegisterQuickView();
            }else if(mPhoneLogin.getText().equals("账号登录")){
                showAccountLoginView();
            }

        }else if (v==mAccountLogin){
            if(mAccountLogin.getText().equals("手机号登录")){
               setPhoneLoginType();
            }else if(mAccountLogin.getText().equals("账号注册")){
                showRegisterQuickView();
            }else if(mAccountLogin.getText().equals("账号登录")){
                showAccountLoginView();
            }
        }else if (v==mQuickRegister ){
            if(mQuickRegister.getText().equals("手机号登录")){
                setPhoneLoginType();
            }else if(mQuickRegister.getText().equals("账号注册")){
               showRegisterQuickView();
            }else if(mQuickRegister.getText().equals("账号登录")){
                showAccountLoginView();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncation to round to the nearest pixel; e.g. 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dip2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 登录事件回调
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        // Code 1 closes the dialog. Code 2 shows a toast asking the user to check the SIM card and
        // SMS permission, and replaces whatever child is shown with the phone-number view.
        if (loginEvent.getCode() == 1) {
            dismiss();
        }else if(loginEvent.getCode()==2){//无权限
           ToastUtils.toastShow(mContext,"请确认SIM卡能正常使用并且短信权限已经打开");
            mBaseChildView.removeAllViews();
            mBaseChildView.addView(new XxLoginByPhoneNunView(mContext),getChildViewParams());
        }

    }

    /**
     * 设置不能返回键关闭dialog
     * */
    private void disallowcancelbyBackKey(){
        if (getDialog()!=null){
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for the back key consumes it, so the dialog is not cancelled;
                    // other keys return false and are handled normally.
                    return keyCode==KeyEvent.KEYCODE_BACK;

                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog exists by then; touches outside it are also kept from
        // closing it.
        disallowcancelbyBackKey();
        getDialog().setCanceledOnTouchOutside(false);
    }
}
