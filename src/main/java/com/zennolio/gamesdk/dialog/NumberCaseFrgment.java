/*
 * Lists the gift packs the current user has already claimed, together with their codes. It
 * requests the same gamecode action as GiftBagFragment with action "my", drops every entry whose
 * had flag is not 1, and shows the rest. Tapping a row reopens GetGiftCodeDialog with that row's
 * code. It registers on the EventBus when its view is created and reloads whenever a GiftDatas
 * event arrives, such as the one GiftBagFragment posts after a successful claim; onDestroy
 * unregisters it.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.net.model.GiftFragmentJBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.event.EventBus;

public class NumberCaseFrgment extends Fragment{
	
	private View mConvertView;
	private ListView xinxin_lv_number_case;
	private Context mContext;
	protected CommonAdapter<GiftDatas> commonAdapter;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Paired with the unregister in onDestroy, so events keep triggering reloads for as long
		// as the fragment exists, even between view recreations.
		EventBus.getDefault().register(this);
		
		// Reuses the inflated view and detaches it from any old parent, as GiftBagFragment does.
		if(mConvertView==null){
			mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_number_case"), null);
		}
		ViewGroup parent = (ViewGroup) mConvertView.getParent();
		if(parent!=null){
			parent.removeView(mConvertView);
		}
		
		initView();
		
		return mConvertView;
	}

	/**
	 * No progress dialog here, since this list also reloads in the background after each claim
	 * event. A missing user or session still sends empty strings.
	 */
	private void initData() {
		String phpsessid = "";
		if(XXSDK.getInstance().getUser() != null && !TextUtils.isEmpty(XXSDK.getInstance().getUser().getToken())){
			phpsessid = XXSDK.getInstance().getUser().getToken();
		}
		String userid = "";
		if(XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getUid())){
			userid = XxBaseInfo.gSessionObj.getUid();
		}
		String uname = "";
		if(XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getUname())){
			uname = XxBaseInfo.gSessionObj.getUname();
		}
		XxHttpUtils.getInstance()
		.postBASE_URL()
		.addDo("gamecode")
		.addParams("uname", uname)
		.isShowprogressDia(false, (Activity)mContext)
		.addParams("phpsessid", phpsessid)
		.addParams("from", "u8")
		.addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext()))
		.addParams("action", "my")
		.addParams("userid", userid)
		.build()
		.execute(new Callback<GiftFragmentJBean>(GiftFragmentJBean.class) {

			@Override
			protected void onError(int status, String err_msg) {
				ToastUtils.toastShow(mContext, err_msg);
			}

			@Override
			protected void onNext(GiftFragmentJBean bean) {

				// keep only the gifts the user has already received
				for(int i = bean.getData().size()-1; i >= 0; i --){
					if(bean.getData().get(i).getHad() != 1){
						bean.getData().remove(i);
					}
				}
				commonAdapter.setDatas(bean.getData());
			}
		});
	}

	private void initView() {
		xinxin_lv_number_case = (ListView) mConvertView.findViewById(XxUtils.addRInfo("id", "xinxin_lv_number_case"));
		commonAdapter = new CommonAdapter<GiftDatas>(mContext, XxUtils.addRInfo("layout", "xinxin_item_number_case")) {

			@Override
			public void convert(ViewHolder holder, GiftDatas datas, int position, View convertView) {
				holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_name"), datas.getName());
				holder.setText(XxUtils.addRInfo("id", "xinxin_tv_end_time"), datas.getE_date());
				holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_content"), datas.getContent());
				holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_code"), datas.getCode());
			}
		};
		xinxin_lv_number_case.setAdapter(commonAdapter);
		xinxin_lv_number_case.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GiftDatas item = (GiftDatas) parent.getAdapter().getItem(position);
				// Shows the code already stored with the claimed pack; no request is made.
				GetGiftCodeDialog getGiftDialog = new GetGiftCodeDialog(item.getCode());
				getGiftDialog.show(getFragmentManager(), "xxGetGiftCodeDialog");
			}
		});
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * The EventBus calls this on the main thread for each posted GiftDatas. The posted pack itself
	 * is not used; the whole list is fetched again.
	 */
	public void onEventMainThread(GiftDatas datas) {
		initData();
	}
}
