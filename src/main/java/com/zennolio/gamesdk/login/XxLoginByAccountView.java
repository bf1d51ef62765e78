/*
 * Account-and-password login panel that fills its fields from saved login history, shows that
 * history in a drop-down popup, and posts the login request. On creation it copies accounts kept
 * in a preference entry into the SD-card history, then loads history either from that local store
 * or from the server's getuuid call, depending on the channel id and an optional is_yyb_guide
 * resource. The history list mList is shared by the popup adapter, the row click and delete
 * handlers, and is replaced whenever local history is reloaded. A successful login saves the
 * checkbox choices and hands the credentials to XxLoginControl.
 */
package com.zennolio.gamesdk.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennolio.gamesdk.XxLoginControl;
import com.zennolio.gamesdk.dialog.XxForgetPsdDialog;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.GetUuidBean;
import com.zennolio.gamesdk.net.model.LoginInfo;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.DisplayUtil;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XxLoginByAccountView extends FrameLayout implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Their states are read only on login success, where they are saved as the isautologin and
     * savepsd preferences.
     */
    private CheckBox  xinxin_cb_remember_psd, xinxin_cb_auto_login;
    private EditText mET_Account;
    private EditText mET_PassWord;
    private ImageView mIV_DeleteAccount;
    private ImageView mIV_DeletePassWord;
    private ImageView mIV_AccountMore;
    private Button mLogin;
    private LinearLayout mLayout;
    private LoginHistoryAdapter mAdapter;
    /**
     * History shown in the popup; set by getHistroyAccount or by the server response, and read
     * directly by the adapter on every call.
     */
    private List<LoginInfo> mList;
    private PopupWindow pop;
    private ListView mListView;
    private View mView;
    /**
     * Tracks whether the popup is showing; clickLoginMore toggles it and closePopWindow clears it
     * together with pop.
     */
    private boolean isShow = false;
    private List<LoginInfo> mLoginInfoList;
    private GetUuidBean getUuidBean;
    private TextView xinxin_login_forget_password;
    /**
     * True only when the is_yyb_guide string resource exists and parses as true; it forces
     * server-side history and hides the per-row delete icons.
     */
    private Boolean isYybGuide = false;


    /**
     * Inflates the layout without a parent and does not call initView, so this constructor leaves
     * the views unbound; the Activity-only constructor attaches the layout to this view and wires
     * everything.
     */
    public XxLoginByAccountView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = context;
        mView = inflate(context, XxUtils.addRInfo("layout", "xinxin_login_account"), null);
    }


    public XxLoginByAccountView(Activity activity) {
        super(activity);
        this.mActivity = activity;
        mView = inflate(activity, XxUtils.addRInfo("layout", "xinxin_login_account"), this);
        initView();
    }

    @SuppressLint("WrongConstant")
    private void initView() {

        // Runs before history is loaded so that accounts moved out of the preference entry are
        // already in the SD-card store that getHistroyAccount reads.
        getOldVersionAccount();

        mET_Account = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_account"));
        mET_PassWord = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_password"));
        xinxin_cb_remember_psd = (CheckBox)mView.findViewById(XxUtils.addRInfo("id","xinxin_cb_remember_pad"));
        xinxin_cb_auto_login = (CheckBox)mView.findViewById(XxUtils.addRInfo("id","xinxin_cb_auto_login"));
        // Auto-login starts checked while remember-password keeps its layout default; both are
        // saved only after a successful login.
        xinxin_cb_auto_login.setChecked(true);
        mLayout = (LinearLayout) mView.findViewById(XxUtils.addRInfo("id", "xinxin_linearlayout_account"));
        mLogin = (Button) mView.findViewById(XxUtils.addRInfo("id", "xinxin_btn_login_account"));
        mIV_DeleteAccount = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "xinxin_login_del_account"));
        mIV_DeletePassWord = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "xinxin_login_del_password"));
        mIV_AccountMore = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_more"));
        xinxin_login_forget_password = (TextView)mView.findViewById(XxUtils.addRInfo("id","xinxin_login_forget_password"));

        mLogin.setOnClickListener(this);
        mIV_DeleteAccount.setOnClickListener(this);
        mIV_DeletePassWord.setOnClickListener(this);
        mIV_AccountMore.setOnClickListener(this);
        xinxin_login_forget_password.setOnClickListener(this);

        // Any focus change closes the history popup; the clear icon appears on focus only if the
        // field has text and is hidden on focus loss.
        mET_Account.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String name = mET_Account.getText().toString();
                closePopWindow();
                if (hasFocus) {
                    if (name != null && !name.equals("")) {
                        mIV_DeleteAccount.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIV_DeleteAccount.setVisibility(View.GONE);
                }
            }
        });

        // Same rule for the password field and its clear icon.
        mET_PassWord.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String password = mET_PassWord.getText().toString();
                closePopWindow();
                if (hasFocus) {
                    if (password != null && !password.equals("")) {
                        mIV_DeletePassWord.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIV_DeletePassWord.setVisibility(View.GONE);
                }
            }
        });

        try {
            // getIdentifier returns 0 when the resource is absent, so apps without it keep
            // isYybGuide false; Boolean.valueOf gives true only for the text "true", ignoring
            // case.
            int isYybId = mActivity.getResources().getIdentifier("is_yyb_guide","string",mActivity.getPackageName());
            if (isYybId > 0){
                isYybGuide = Boolean.valueOf(mActivity.getString(XxUtils.addRInfo("string", "is_yyb_guide")));
            }
        }catch (Exception e) {
            e.printStackTrace();
            isYybGuide = false;
        }

        Log.i("xinxin","is_yyb_guide:"+isYybGuide);

        // Channels matched by isXinxin read local history unless in guide mode; every other case
        // asks the server. With local history the fields are filled only when the list is
        // non-empty, from the entry getLastLoginInfo picked.
        if (isXinxin()) {
            if (isYybGuide) {
                getHistortyFromServer();
            }else {
                LoginInfo loginInfo = initsetAccount();
                if (mList == null || mList.size() == 0) {
                }else {
                    mET_Account.setText(loginInfo.getU());
                    mET_PassWord.setText(loginInfo.getP());
                }
            }
        }else {
            getHistortyFromServer();
        }

    }

    private void getHistortyFromServer() {
        XxHttpUtils.getInstance().postBASE_URL().addDo("getuuid").build()
                .execute(new CallBackAdapter<GetUuidBean>(GetUuidBean.class) {
                    @Override
                    protected void onNext(GetUuidBean data) {
                        getUuidBean = data;
                        // Outside guide mode the server list is reversed in place; mList then
                        // refers to that same list object, so the popup shows it in reversed
                        // order.
                        if (!isYybGuide && getUuidBean.getData() != null) {
                            Collections.reverse(getUuidBean.getData());
                        }
                        LoginInfo loginInfo = LoginInfoUtils.getLastLoginInfo(XxBaseInfo.gContext, getUuidBean.getData());
                        mList = data.getData();
                        // Fields are filled only when the returned list has at least one entry.
                        if (null == mList || mList.size()==0) {
                            return;
                        }
                        mET_Account.setText(loginInfo.getU());
                        mET_PassWord.setText(loginInfo.getP());
                    }
                });
    }

    private LoginInfo getHistroyAccount() {
        // Picks the last login from the list in stored order, then reverses mList in place for
        // display; each call replaces mList with a fresh read, which is how the adapter sees
        // deletions and re-added entries.
        mList = LoginInfoUtils.getLoginInfoFormSDCard();
        LoginInfo mLastLoginInfo = LoginInfoUtils.getLastLoginInfo(XxBaseInfo.gContext, mList);
        Collections.reverse(mList);
        return mLastLoginInfo;
    }

    /**
     * Copies each account parsed from the preference entry into the SD-card history, then sets the
     * entry to null so the copy happens once; an empty or missing entry leaves the history
     * untouched.
     */
    private void getOldVersionAccount() {
        mLoginInfoList = new ArrayList<>();
        String accountValueForKey = XxUtils.getStringKeyForValue(mActivity, "tanwan_info");
        if (!TextUtils.isEmpty(accountValueForKey)) {
            mLoginInfoList = XxUtils.getLoginInfo(mActivity, accountValueForKey);
            // A null parse result copies nothing, but the entry is still cleared below.
            if (null != mLoginInfoList) {
                if (mLoginInfoList.size()>0){
                    for (int i = 0;i<mLoginInfoList.size();i++){
                        Log.i("xinxin",mLoginInfoList.get(i).getU());
                        LoginInfoUtils.addLoginInfoToSDCard(mActivity,mLoginInfoList.get(i).getU(),mLoginInfoList.get(i).getP(),true);
                    }
                }
            }
            XxUtils.setSharePreferences(mActivity, "tanwan_info", null);
        }
    }

    private LoginInfo initsetAccount() {
        LoginInfo histroyAccount = getHistroyAccount();
        Log.i("xinxin", "ret : " + histroyAccount);
        return histroyAccount;
    }

    /**
     * True when the channel id is "1", "67" or "5112"; gChannelId must be non-null or equals
     * throws.
     */
    private boolean isXinxin() {
        return XxBaseInfo.gChannelId.equals("1") || XxBaseInfo.gChannelId.equals("67") || XxBaseInfo.gChannelId.equals("5112");
    }

    /**
     * Does nothing without at least one history entry. The adapter and ListView are built once and
     * reused; the empty header and footer views put the divider drawable above the first and below
     * the last row. The popup matches mLayout's width and is 3.5 times its height, e.g. a 40px row
     * gives a 140px popup. Later clicks toggle it, and after closePopWindow nulls pop the next
     * click builds a new popup around the same ListView.
     */
    protected void clickLoginMore() {
        if (mList != null && mList.size() >= 1) {
            if (pop == null) {
                if (mAdapter == null) {
                    mAdapter = new LoginHistoryAdapter();
                    mListView = new ListView(mActivity);
                    mListView.setFooterDividersEnabled(true);
                    mListView.setHeaderDividersEnabled(true);
                    mListView.addHeaderView(new View(mActivity));
                    mListView.addFooterView(new View(mActivity));
                    mListView.setDivider(mActivity.getResources().getDrawable(XxUtils.addRInfo("drawable", "xinxin_divider")));
                    mListView.setDividerHeight(DisplayUtil.dip2px(mActivity,0.5f));
                    mListView.setAdapter(mAdapter);
                }
                pop = new PopupWindow(mListView, mLayout.getWidth(), (int) (mLayout.getHeight() * 3.5));
                pop.setOutsideTouchable(true);
                pop.showAsDropDown(mLayout);
                isShow = true;
            } else {
                if (isShow) {
                    pop.dismiss();
                    isShow = false;
                } else if (!isShow) {
                    pop.showAsDropDown(mLayout);
                    isShow = true;
                }
            }
        }

    }

    /**
     * Unlike the toggle in clickLoginMore, this drops the popup reference so it is recreated on
     * the next open; it is a no-op when nothing is showing.
     */
    private void closePopWindow() {
        if (isShow && pop != null) {
            pop.dismiss();
            pop = null;
            isShow = false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mLogin) {
            // The loading dialog is shown before the request; the error path cancels it.
            XxLoadingDialog.showDialogForLoading(mActivity, "登陆中...", true);
            final String name = mET_Account.getText().toString();
            final String psd = mET_PassWord.getText().toString();
            int type = 1;
            // A password of exactly 32 characters is sent with type 2 and anything else with type
            // 1; e.g. a 6-character password sends type=1.
            if (psd.length() == 32){
                type = 2;
            }
            XxHttpUtils.getInstance().postBASE_URL().addDo("login").addParams(
                    "uname",name).addParams(
                    "pwd",psd).addParams(
                    "type",""+type).build()
                    .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                        @Override
                        protected void onError(int code, String message) {
                            XxLoadingDialog.cancelDialogForLoading();
                            Log.i("xinxin","XxLoginByAccountView"+message);
                            // The fixed request-failure message is only logged; every other error
                            // message is shown to the user as a toast.
                            if ("请求失败".equals(message)){
                            }else {
                                ToastUtils.toastShow(getContext(),message);
                            }
                        }

                        @Override
                        protected void onNext(LoginReturn data) {
                            Log.i("xinxin","XxLoginByAccountView:"+data);
                            // Stores the response as the global session, saves both checkbox
                            // states, passes the typed name and password with the remember flag to
                            // XxLoginControl, and clears the islogout flag.
                            XxBaseInfo.gSessionObj = data;
                            SPUtils.put(mActivity,"isautologin",xinxin_cb_auto_login.isChecked());
                            SPUtils.put(mActivity,"savepsd",xinxin_cb_remember_psd.isChecked());
                            XxLoginControl.getInstance().startFloatViewService(mActivity, name,psd,xinxin_cb_remember_psd.isChecked());
                            SPUtils.put(mActivity, "islogout", false);
                        }
                    });
        }  else if (view == mIV_DeleteAccount) {
            // Clearing the account also clears the password, since the two belong to one history
            // entry.
            mET_Account.setText("");
            mET_PassWord.setText("");
        } else if (view == mIV_AccountMore) {
            clickLoginMore();
        } else if (view == mIV_DeletePassWord) {
            mET_PassWord.setText("");
            mIV_DeletePassWord.setVisibility(GONE);
        } else if (view == xinxin_login_forget_password){
            // Shown through the Activity's framework FragmentManager under a fixed tag.
            new XxForgetPsdDialog().show(mActivity.getFragmentManager(),"twForgetPsdDialog");
        }

    }


    /**
     * Adapter over mList that reads the outer field on every call, so replacing mList and calling
     * notifyDataSetChanged refreshes the rows.
     */
    class LoginHistoryAdapter extends BaseAdapter {

        private LayoutInflater mInflater;


        public LoginHistoryAdapter() {
            mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Name and password are captured per call for the click handlers below, and the
            // listeners are set again on each getView, so a recycled row acts on its current
            // position's entry.
            final String name = mList.get(position).getU();
            final String password = mList.get(position).getP();
            mList.get(position).isS();
            // Rows are inflated once and their child views cached in a Holder tag; recycled rows
            // reuse it.
            if (convertView == null) {
                convertView = mInflater.inflate(XxUtils.addRInfo("layout", "xinxin_login_history_popup"), null);
                holder = new Holder();
                holder.view = (TextView) convertView.findViewById(XxUtils.addRInfo("id", "xinxin_history_account"));
                holder.image = (ImageView) convertView.findViewById(XxUtils.addRInfo("id", "xinxin_account_is_select"));
                holder.iv_del_account = (ImageView) convertView.findViewById(XxUtils.addRInfo("id", "xinxin_iv_del_account"));
                holder.xinxin_iv_account = (ImageView) convertView.findViewById(XxUtils.addRInfo("id", "xinxin_iv_account"));
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            if (holder != null) {

                convertView.setId(position);
                holder.setId(position);

                Log.i("xinxin", "name : " + name);
                holder.view.setText(mList.get(position).getU());
                // The check mark marks the row whose account equals the text now in the account
                // field.
                if (name.equals(mET_Account.getText().toString()))
                    holder.image.setVisibility(VISIBLE);
                else
                    holder.image.setVisibility(GONE);

                holder.view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Selecting a row fills both fields; for locally stored history it deletes
                        // and re-adds the entry, then reloads mList through initsetAccount so the
                        // list reflects the change.
                        pop.dismiss();
                        mET_Account.setText(name);
                        mET_PassWord.setText(password);
                        if (isXinxin() && !isYybGuide) {
                            LoginInfoUtils.delAccountFormSDCard(name);
                            LoginInfoUtils.addLoginInfoToSDCard(getContext(), name, password, true);
                            initsetAccount();
                        }
                        // pop is kept rather than nulled, so the next click on the more icon shows
                        // the same popup again.
                        isShow = false;
                        mAdapter.notifyDataSetChanged();
                    }
                });

                // Guide mode hides per-row delete; that history is loaded from the server and the
                // handlers here never change it.
                if (isYybGuide) {
                    holder.iv_del_account.setVisibility(GONE);
                }else {
                    holder.iv_del_account.setVisibility(VISIBLE);
                }
                holder.iv_del_account.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Deletion persists only for local history; otherwise the list is
                        // unchanged and only matching fields are cleared.
                        if (isXinxin() && !isYybGuide) {
                            LoginInfoUtils.delAccountFormSDCard(name);
                            initsetAccount();
                        }

                        if (name.equals(mET_Account.getText().toString().trim())) {
                            mET_Account.setText("");
                            mET_PassWord.setText("");
                        }
                        notifyDataSetChanged();
                    }
                });

                // The icon view is null-checked; getIs_yyb() equal to 1 picks the yyb icon, any
                // other value the plain user icon.
                if (null != holder.xinxin_iv_account) {
                    if (1 == mList.get(position).getIs_yyb()) {
                        holder.xinxin_iv_account.setImageResource(XxUtils.addRInfo("drawable", "xinxin_ic_account_yyb"));
                    } else {
                        holder.xinxin_iv_account.setImageResource(XxUtils.addRInfo("drawable", "xinxin_user"));
                    }
                }
            }
            return convertView;
        }

        class Holder {
            ImageView image;
            TextView view;
            ImageView iv_del_account;
            ImageView xinxin_iv_account;


            /**
             * Gives the three row views the row position as their id.
             */
            void setId(int id) {
                view.setId(id);
                image.setId(id);
                iv_del_account.setId(id);
            }
        }

        @Override
        public int getCount() {
            // Counting rows also dismisses a showing popup once the list is empty, e.g. after the
            // last entry is deleted and notifyDataSetChanged runs.
            if (mList.size() == 0 && pop != null) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
            return mList.size();
        }


    }

}
