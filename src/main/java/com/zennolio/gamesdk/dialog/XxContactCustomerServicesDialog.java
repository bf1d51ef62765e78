/*
 * Shows a customer-service dialog whose contact options come from a network request. initView
 * starts a frame animation on the loading layout and then calls initData, which posts a request
 * with addDo("kf"). On success the animation stops, the loading layout is hidden and
 * initGetGameCss stores the response in serviceBean and shows only the options whose fields are
 * filled in; on failure the loading layout stays up and shows the error text. Each click in
 * onClick builds an intent from the stored serviceBean: a dial screen, a chat URI, an in-SDK web
 * page, or a group URI through initQqGroup.
 */
package com.zennolio.gamesdk.dialog;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.CustomeServiceBean;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;

public class XxContactCustomerServicesDialog extends BaseCustomDialogFragment implements View.OnClickListener {

    private ImageView xinxin_iv_contact_customer;
    private LinearLayout xinxin_ll_contact_customer;
    private TextView xinxin_tv_contact_customer;
    private ImageView xinxin_iv_close_dia;
    private TextView xinxin_tv_call_phone;
    private TextView xinxin_tv_add_qq;
    private TextView xinxin_tvcontact_online;
    private TextView xinxin_tv_add_qq_group;
    /**
     * Started in initView and stopped by both request callbacks, so it must be assigned before
     * initData runs.
     */
    private AnimationDrawable mFrameAnim;
    /**
     * The last successful response; onClick and initQqGroup read their numbers, keys and URLs from
     * it.
     */
    private CustomeServiceBean serviceBean;

    /**
     * Builds the request with postBASE_URL plus addDo("kf"); the response is parsed into
     * CustomeServiceBean, which is passed to onNext.
     */
    private void initData() {
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("kf")
                .build()
                .execute(new Callback<CustomeServiceBean>(CustomeServiceBean.class) {
                    @Override
                    protected void onError(int code, String msg) {
                        Log.e("xinxin", "kf onError： " + msg);
                        ToastUtils.toastShow(getActivity(), msg);
                        // Unlike onNext, this path keeps the loading layout visible and puts the
                        // error message in its text view, so that layout also serves as the error
                        // panel.
                        mFrameAnim.stop();
                        xinxin_tv_contact_customer.setText(msg);
                        xinxin_ll_contact_customer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onNext(CustomeServiceBean kfBean) {
                        mFrameAnim.stop();
                        // The loading layout is hidden before the option views are switched on in
                        // initGetGameCss.
                        xinxin_ll_contact_customer.setVisibility(View.GONE);
                        initGetGameCss(kfBean);
                    }
                });
    }

    /**
     * Each of the four options follows one rule: it is GONE when its field is empty or equals "0",
     * and VISIBLE otherwise. For example, getKft() returning "0" hides the call entry, while any
     * other non-empty number shows it.
     */
    private void initGetGameCss(CustomeServiceBean customeServiceBean) {
        // Stored here so the click handlers can use the same data that decided which options are
        // visible.
        this.serviceBean = customeServiceBean;

        if (TextUtils.isEmpty(customeServiceBean.getData().getPyq_url()) ||
                customeServiceBean.getData().getPyq_url().equals("0")) {
            xinxin_tv_add_qq_group.setVisibility(View.GONE);
        } else {
            xinxin_tv_add_qq_group.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(customeServiceBean.getData().getKfq()) ||
                customeServiceBean.getData().getKfq().equals("0")) {
            xinxin_tv_add_qq.setVisibility(View.GONE);
        } else {
            xinxin_tv_add_qq.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(customeServiceBean.getData().getKft()) ||
                customeServiceBean.getData().getKft().equals("0")) {
            xinxin_tv_call_phone.setVisibility(View.GONE);
        } else {
            xinxin_tv_call_phone.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(customeServiceBean.getData().getContactURL()) ||
                customeServiceBean.getData().getContactURL().equals("0")) {
            xinxin_tvcontact_online.setVisibility(View.GONE);
        } else {
            xinxin_tvcontact_online.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Builds an mqqopensdkapi URI whose url parameter is already percent-encoded; the pyq_key
     * value is appended as is after the encoded k= parameter.
     */
    private void initQqGroup() {

        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm" +
                ".qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + serviceBean.getData().getPyq_key()));

        // startActivity throws when no installed app handles the scheme; the catch turns that into
        // a toast instead of a crash.
        try {
            startActivity(intent);
            Log.e("xinxin", "initQqGroup:  " + serviceBean.getData().getPyq_key());
        } catch (Exception e) {
            Log.e("xinxin", "initQqGroup Exception:  " + e.getMessage().toString());
            ToastUtils.toastShow(mContext, "未安装手Q或安装的版本不支持");
        }
    }


    @Override
    public String getLayoutId() {
        return "xinxin_dialog_contact_customer";
    }

    /**
     * Views are looked up by resource name through XxUtils.addRInfo. The order matters: every view
     * field and mFrameAnim must be assigned before initData, because the callbacks use them.
     */
    @Override
    public void initView(View view) {


        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);

        xinxin_tv_call_phone = (TextView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_tv_call_phone"));
        xinxin_tv_call_phone.setOnClickListener(this);

        xinxin_tv_add_qq = (TextView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_tv_add_qq"));
        xinxin_tv_add_qq.setOnClickListener(this);

        xinxin_tvcontact_online = (TextView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_tvcontact_online"));
        xinxin_tvcontact_online.setOnClickListener(this);

        xinxin_tv_add_qq_group = (TextView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_tv_add_qq_group"));
        xinxin_tv_add_qq_group.setOnClickListener(this);

        xinxin_ll_contact_customer = (LinearLayout) view.findViewById(XxUtils.addRInfo
                ("id", "xinxin_ll_contact_customer"));
        // Visible at start so the animation shows while the request is running.
        xinxin_ll_contact_customer.setVisibility(View.VISIBLE);

        xinxin_iv_contact_customer = (ImageView) view.findViewById(XxUtils.addRInfo
                ("id", "xinxin_iv_contact_customer"));

        xinxin_tv_contact_customer = (TextView) view.findViewById(XxUtils.addRInfo
                ("id", "xinxin_tv_contact_customer"));

        // The cast requires the named drawable to be a frame animation resource.
        mFrameAnim = (AnimationDrawable) getResources().getDrawable(XxUtils.addRInfo
                ("drawable", "xinxin_pay_wait_anim"));
        xinxin_iv_contact_customer.setImageDrawable(mFrameAnim);
        mFrameAnim.start();

        // Called last, after all fields the callbacks touch have been set.
        initData();
    }


    /**
     * Views are matched by reference against the fields set in initView.
     */
    @Override
    public void onClick(View view) {

        if (view == xinxin_tv_call_phone) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                        serviceBean.getData().getKft()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("xinxin", "Intent.ACTION_DIAL:  " + e.getMessage().toString());
                ToastUtils.toastShow(mContext, "该设备暂不支持电话功能");
            }
        } else if (view == xinxin_tv_add_qq) {
            // The uin parameter is the getKfq() value from the stored response.
            String url = "mqqwpa://im/chat?chat_type=crm&uin=" +
                    serviceBean.getData().getKfq() +
                    "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.toastShow(mContext, "未安装手Q或安装的版本不支持");
            }
        } else if (view == xinxin_tvcontact_online) {
            // Opens the SDK's web activity with the contact URL passed as the "url" extra; this
            // branch has no try/catch.
            mContext.startActivity(new Intent(mContext, XxCommonWebActivity
                    .class).putExtra("url", serviceBean.getData().getContactURL()));
        } else if (view == xinxin_tv_add_qq_group) {
            initQqGroup();
        } else if (view == xinxin_iv_close_dia) {
            // Allows the dialog to be dismissed even after the host's state has been saved.
            dismissAllowingStateLoss();
        }
    }
}
