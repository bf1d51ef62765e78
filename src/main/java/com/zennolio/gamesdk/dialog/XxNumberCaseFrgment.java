/*
 * Shows the gift codes the current user holds as a list. Once the view exists, initView binds the
 * adapter and initData requests the gamecode data with the session user, token and device details,
 * keeps only entries whose had flag is 1, and hands them to the adapter. Tapping a row opens
 * XxGetGiftCodeDialog with that row's code. While the fragment is registered with EventBus, any
 * GiftDatas event reloads the list.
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
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.net.model.GiftFragmentJBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.event.EventBus;

public class XxNumberCaseFrgment extends Fragment{

    private ListView xinxin_lv_number_case;
    private View mConvertView;
    /**
     * Set from the host activity in onAttach; initData casts it back to Activity, so the fragment
     * must be attached before loading.
     */
    private Context mContext;
    protected CommonAdapter<GiftDatas> commonAdapter;
    private void initData(){
        XxHttpUtils.getInstance().postBASE_URL().addDo("gamecode").addParams("uname", XxBaseInfo.gSessionObj.getUname()).
                isShowprogressDia(false, (Activity) mContext).addParams("from", "u8").addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
        .addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext())).addParams("userid", XxBaseInfo.gSessionObj.getUid()).
                build().execute(new Callback<GiftFragmentJBean>(GiftFragmentJBean.class) {
            @Override
            protected void onError(int httpcode, String error) {
                Log.e("xinxin", "gamecode onError： " + error);
                Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onNext(GiftFragmentJBean giftFragmentBean) {
                // Walks backward so a removal never shifts an entry that is still to be checked:
                // for flags [1, 0, 1], index 2 is kept, index 1 removed, index 0 kept, leaving two
                // entries.
                for(int i=giftFragmentBean.getData().size()-1;i>=0;i--){
                    if(giftFragmentBean.getData().get(i).getHad() != 1){
                        giftFragmentBean.getData().remove(i);
                    }
                }
                commonAdapter.setDatas(giftFragmentBean.getData());
            }
        });
    }

    private void initView(){
       xinxin_lv_number_case = (ListView)mConvertView.findViewById(XxUtils.addRInfo("id","xinxin_lv_number_case"));

        commonAdapter = new CommonAdapter<GiftDatas>(mContext,XxUtils.addRInfo("layout","xinxin_item_number_case")) {
            @Override
            public void convert(ViewHolder holder, GiftDatas item, int position,View view) {

                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_name"),item.getName());
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_end_time"),item.getE_date());
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_content"),item.getContent());
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_code"),item.getCode());
            }
        };
        xinxin_lv_number_case.setAdapter(commonAdapter);

        xinxin_lv_number_case.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so it is always one of the filtered entries
                // with had equal to 1.
                GiftDatas giftDatas = (GiftDatas) parent.getAdapter().getItem(position);
                XxGetGiftCodeDialog xxGetGiftCodeDialog = new XxGetGiftCodeDialog();
                xxGetGiftCodeDialog.setCode(giftDatas.getCode());
                xxGetGiftCodeDialog.show(getFragmentManager(),"XxGetGiftCodeDialog");
            }
        });

        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy so GiftDatas events reach
        // onEventMainThread for as long as the fragment exists.
        EventBus.getDefault().register(this);
        if (mConvertView == null) {
            mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_number_case"), null);
        }

        // A view attached to an earlier parent cannot be returned to be attached again, so the
        // cached view is detached first.
        ViewGroup parent = (ViewGroup) mConvertView.getParent();
        if (parent != null) {
            parent.removeView(mConvertView);
        }

        initView();
        return mConvertView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receiving a GiftDatas event refetches the whole list; the event's own contents are not used.
     */
    public void onEventMainThread(GiftDatas giftDatas){
        initData();
    }
}
