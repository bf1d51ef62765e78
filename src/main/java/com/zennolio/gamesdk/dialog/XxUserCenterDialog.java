/*
 * User-center menu that opens the child dialogs for account, gift bag, pay record, notices and
 * customer service, and shows placeholder toasts for the website and forum entries. It shows the
 * current account name, and it listens on the event bus from initView until onDestroyView. An
 * account upgrade renames the label, a password change closes the dialog, and a RedPointShowEvent
 * whose read value is "0" makes initRedPoint query the notices again to show or hide the red dot.
 * Both show and onDismiss call FloatViewOntouch.isFloatHint(false, 10017), but onDismiss skips
 * that call when a logout from the account dialog set isLogOut.
 */
package com.zennolio.gamesdk.dialog;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.XxControlCenter;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.floatView.FloatViewOntouch;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.NoticeBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.AccountUpgradeEvent;
import com.zennolio.mobile.eventbus.ChangePasswordEvent;
import com.zennolio.mobile.eventbus.RedPointShowEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * @说明: 点击悬浮球 弹出的Dialog页面
 */

public class XxUserCenterDialog extends BaseCustomDialogFragment implements View.OnClickListener {
    private Button xinxin_btn_pay_record;
    private TextView xinxin_tv_account;
    private TextView xinxin_tv_gift_bag;
    private TextView xinxin_tv_official_website;
    private TextView xinxin_tv_announcement;
    private TextView xinxin_tv_forum;
    private TextView xinxin_tv_customer_service;
    private ImageView xinxin_iv_close_dia;
    private TextView xinxin_tv_user_account;
    private ImageView xinxin_iv_red_dot;
    /**
     * Set only by the account dialog's logout listener, so onDismiss can tell a logout apart from
     * a normal close.
     */
    private boolean isLogOut = false;

    /**
     * 是否有 最新公告
     */
    private void initRedPoint() {
        // Queries notices of type "1" for the user name in the current session object.
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("get_gg")
                .addParams("type", "1")
                .addParams("uname", XxBaseInfo.gSessionObj.getUname())
                .build()
                .execute(new Callback<NoticeBean>(NoticeBean.class) {
                    @Override
                    protected void onError(int code, String msg) {
                        Log.e("xinxin", "initRedPoint onError： " + msg);
                    }

                    @Override
                    protected void onNext(NoticeBean noticeBean) {
                        // The dot is shown as soon as any notice has read == 0; it is hidden only
                        // if none do, which includes an empty list.
                        for (int i = 0; i < noticeBean.getData().size(); i++) {
                            if (noticeBean.getData().get(i).getRead() == 0) {
                                xinxin_iv_red_dot.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        xinxin_iv_red_dot.setVisibility(View.GONE);

                    }
                });

    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_user_center";
    }

    //开始 activity
    private void startWeb(String title, String url) {
       mContext.startActivity(new Intent(mContext, XxCommonWebActivity.class).putExtra("url", url));
    }

    @Override
    public void initView(View view) {
        // Pairs with the unregister in onDestroyView; the three onEvent methods only receive
        // events while the view exists.
        EventBus.getDefault().register(this);
        xinxin_btn_pay_record = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_pay_record"));
        xinxin_btn_pay_record.setOnClickListener(this);
        xinxin_tv_account = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_account"));
        xinxin_tv_account.setOnClickListener(this);
        xinxin_tv_official_website = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_official_website"));
        xinxin_tv_official_website.setOnClickListener(this);
        xinxin_tv_gift_bag = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_bag"));
        xinxin_tv_gift_bag.setOnClickListener(this);
        xinxin_tv_announcement = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_announcement"));
        xinxin_tv_announcement.setOnClickListener(this);
        xinxin_tv_forum = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_forum"));
        xinxin_tv_forum.setOnClickListener(this);
        xinxin_tv_user_account = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_user_account"));
        xinxin_tv_customer_service = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_customer_service"));
        xinxin_tv_customer_service.setOnClickListener(this);
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_iv_red_dot = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_red_dot"));
        // Initial label; an AccountUpgradeEvent replaces it later.
        xinxin_tv_user_account.setText(XxControlCenter.getInstance().getAccount(getActivity()));
    }

    @Override
    public void onClick(View v) {

        // Each view matches at most one of these checks, so mixing an else-if chain with separate
        // ifs gives the same result.
        if (v == xinxin_tv_account) {
            XxAccountDialog xxAccountDialog = new XxAccountDialog();
            xxAccountDialog.setLogOutListern(new LogOutListern() {
                @Override
                public void logOut() {
                    // The flag is set before dismiss so onDismiss already sees it.
                    isLogOut = true;
                    dismiss();
                }
            });
            // Child dialogs are shown on the same FragmentManager while this dialog stays open
            // beneath them.
            xxAccountDialog.show(getFragmentManager(), "XxUserCenterDialog");
        }else if (xinxin_tv_gift_bag == v) {
            GiftBagDialog xxGiftBagDialog = new GiftBagDialog();
            xxGiftBagDialog.show(getFragmentManager(), "XxGiftBagDialog");
        } else if (xinxin_btn_pay_record == v) {
            XxPayRecordFrgment xxPayRecordFrgment = new XxPayRecordFrgment();
            xxPayRecordFrgment.show(getFragmentManager(), "XxNoticeDialog");
        }

        if (v == xinxin_tv_announcement) {
            XxNoticeDialog xxNoticeDialog = new XxNoticeDialog();
            xxNoticeDialog.show(getFragmentManager(), "twNoticeDialog");
        }
        if (v == xinxin_iv_close_dia) {
            dismiss();
        }
        if (v == xinxin_tv_official_website) {
            ToastUtils.toastShow(getActivity(),"敬请期待");
        }
        if (v == xinxin_tv_customer_service) {
            XxContactCustomerServicesDialog xxContactCustomerServicesDialog = new XxContactCustomerServicesDialog();
            xxContactCustomerServicesDialog.show(getFragmentManager(), "XxContactCustomerServicesDialog");
        }
        if (v == xinxin_tv_forum) {
            ToastUtils.toastShow(getActivity(),"敬请期待");
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!isLogOut) {
            // Skipped after a logout, so the float call only runs on an ordinary close.
            FloatViewOntouch.getInstance().isFloatHint(false, 10017);
        }
    }

    public void onEvent(AccountUpgradeEvent event) {
        xinxin_tv_user_account.setText(event.getuNmae());
    }

    public void onEvent(ChangePasswordEvent event) {
        dismissAllowingStateLoss();
    }

    /**
     * 查看最新公告 设置 小红点
     */
    public void onEvent(RedPointShowEvent event) {
        // Only a read value of "0" triggers a new query; any other value leaves the dot as it is.
        if (event.getRead().equals("0")) {
            initRedPoint();
        }

    }
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
       // Runs after the fragment transaction has been queued by super.show, with the same
       // arguments onDismiss uses.
       FloatViewOntouch.getInstance().isFloatHint(false, 10017);

    }

}
