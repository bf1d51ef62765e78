/*
 * Lists the current user's gift bags and lets them claim codes. onCreateView reuses one inflated
 * view, and initView binds a CommonAdapter row for each GiftDatas, then fetches the list with a
 * "gamecode" request whose result replaces the adapter data. Tapping a row opens
 * XxGiftContentDialog for that gift. Tapping a row's button sends "get_gamecode" with the gift's
 * getHd() id. On success it reloads the list quietly, posts the gift on EventBus and shows the
 * code in XxGetGiftCodeDialog.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.GiftCodeJBean;
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.net.model.GiftFragmentJBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.event.EventBus;

public class XxGiftBagFragment extends Fragment {
    /**
     * Inflated once and kept for the fragment's lifetime, so later onCreateView calls return the
     * same view.
     */
    private View mConvertView;
    /**
     * Set in onAttach, and used as the adapter context, the progress dialog's Activity in initData
     * and the toast context.
     */
    private Context mContext;
    private ListView xinxin_lv_gift_bag;
    /**
     * Created in initView and filled by initData's callback, which swaps in the fetched list.
     */
    private CommonAdapter<GiftDatas> commonAdapter;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mConvertView == null) {
            mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_gift_bag"),
                    null);
        }
        // A view can have only one parent, so the kept view is detached from the container an
        // earlier onCreateView left it in before it is returned again.
        ViewGroup parent = (ViewGroup) mConvertView.getParent();
        if (parent != null) {
            parent.removeView(mConvertView);
        }
        // Runs on every onCreateView, so the adapter and listeners are rebuilt and the gift list
        // is fetched again each time the view is recreated.
        initView();
        return mConvertView;
    }

    /**
     * 初始化view
     */
    private void initView() {
        xinxin_lv_gift_bag = (ListView) mConvertView.findViewById(XxUtils.addRInfo("id","xinxin_lv_gift_bag"));
        commonAdapter =  new CommonAdapter<GiftDatas>(mContext, XxUtils.addRInfo("layout","xinxin_item_gift_bag")) {

            @Override
            public void convert(ViewHolder holder, final GiftDatas gift, int position, View itemView) {

                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_name"), gift.getName());
                holder.setText(XxUtils.addRInfo("id","xinxin_main_text_content"), gift.getContent());
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_surplus"), "剩余量:" + gift.getNum());
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_deadline"), "截止日期:" + gift.getE_date());
                holder.setImageUrl(XxUtils.addRInfo("id","xinxin_gift_gameicon"), gift.getImg());

                // Already claimed (had == 1) wins over stock: such a row shows 已领取 and is disabled
                // even when the count is "0". Otherwise a count string of exactly "0" shows 已领完,
                // disabled, and any other count shows 领取, enabled; e.g. had 0 and num "12" gives
                // an enabled claim button.
                if (gift.getHad() == 1) {
                    holder.setText(XxUtils.addRInfo("id","xinxin_btn_getgift"), "已领取");
                    holder.setEnable(XxUtils.addRInfo("id","xinxin_btn_getgift"), false);
                } else {
                    if (gift.getNum().equals("0")) {
                        holder.setText(XxUtils.addRInfo("id","xinxin_btn_getgift"), "已领完");
                        holder.setEnable(XxUtils.addRInfo("id","xinxin_btn_getgift"), false);
                    } else {
                        holder.setText(XxUtils.addRInfo("id","xinxin_btn_getgift"), "领取");
                        holder.setEnable(XxUtils.addRInfo("id","xinxin_btn_getgift"), true);
                    }
                }

                // Attached on every bind whatever the enabled state, and captures this row's gift
                // so the claim request carries its id.
                holder.setOnClickListener(XxUtils.addRInfo("id","xinxin_btn_getgift"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getGiftCode(gift);
                    }
                });

            }

        };
        xinxin_lv_gift_bag.setAdapter(commonAdapter);
        // Tapping the row itself, not its button, opens the detail dialog; setGiftDatas must come
        // before show because the dialog reads the gift from its arguments in initView.
        xinxin_lv_gift_bag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                      @Override
                                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                          GiftDatas item = (GiftDatas) parent.getAdapter().getItem(position);

                                                          XxGiftContentDialog fragment = new XxGiftContentDialog();
                                                          fragment.setGiftDatas(item);
                                                          fragment.show(getFragmentManager(), "XxGiftContentDialog");
                                                      }
                                                  }
        );
        initData(true);

    }

    /**
     * 获取礼包数据
     */
    private void initData(final boolean isShow) {
        // Sends the session user name and uid, the SDK user's token as phpsessid and the device
        // parameters; isShow only toggles the progress dialog on the host Activity, true for the
        // first load and false for the reload after a claim.
        XxHttpUtils.getInstance().postBASE_URL().
                addDo("gamecode").
                addParams("uname",XxBaseInfo.gSessionObj.getUname()).
                isShowprogressDia(isShow,(Activity) mContext).
                addParams("phpsessid", XXSDK.getInstance().getUser().getToken()).
                addParams("from", "u8").
                addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext())).
                addParams("userid", XxBaseInfo.gSessionObj.getUid()).
                build().execute(new Callback<GiftFragmentJBean>(GiftFragmentJBean.class) {
            @Override
            protected void onError(int statusCode, String error_msg) {
                // Failures are logged and shown as a toast with the server message, and the
                // current list is left as it was.
                Log.e("xinxin","gamecode onError： " + error_msg);
                Toast.makeText(mContext,error_msg,Toast.LENGTH_SHORT).show();

            }

            @Override
            protected void onNext(GiftFragmentJBean giftFragmentJBean) {
                // Replaces the whole adapter list with the response data rather than appending to
                // it.
                commonAdapter.setDatas(giftFragmentJBean.getData());

            }
        });
    }

    /**
     *  获取激活码
     */
    private void getGiftCode(final GiftDatas giftDatas) {
        // Uses the same session fields as initData, plus giftbag_id taken from the gift's getHd();
        // the user name goes under "username" here rather than "uname".
        XxHttpUtils.getInstance().postBASE_URL().
                addDo("get_gamecode").
                addParams("username",XxBaseInfo.gSessionObj.getUname()).
                isShowprogressDia(true,getActivity()).
                addParams("phpsessid", XXSDK.getInstance().getUser().getToken()).
                addParams("from", "u8").
                addParams("giftbag_id",giftDatas.getHd()).
                addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext())).
                addParams("userid", XxBaseInfo.gSessionObj.getUid()).
                build().execute(new Callback<GiftCodeJBean>(GiftCodeJBean.class) {
            @Override
            protected void onError(int statusCode, String error_msg) {
                Log.e("xinxin","get_gamecode onError： " + error_msg);
                Toast.makeText(mContext,error_msg,Toast.LENGTH_SHORT).show();

            }

            @Override
            protected void onNext(GiftCodeJBean giftCodeJBean) {
                // getFragmentManager and show below need the fragment to still be attached, and
                // the reply can arrive after it was removed.
                if (!isAdded()) {
                    return;// 礼包窗口已关闭
                }
                // Reloads without a progress dialog, so the claimed row's had flag and remaining
                // count come fresh from the server.
                initData(false);
                Log.i("giftDatas",giftCodeJBean.getCode());
                EventBus.getDefault().post(giftDatas);

                XxGetGiftCodeDialog fragment = new XxGetGiftCodeDialog();
                fragment.setCode(giftCodeJBean.getCode());
                fragment.show(getFragmentManager(),"XxGetGiftCodeDialog");
            }
        });
    }
}
