/*
 * Shows the gift packs a player can claim and lets them claim one. Creating the view builds a list
 * adapter and fetches the packs from the "gamecode" action. Each row's button calls getGiftCode,
 * which sends "get_gamecode" with that pack's hd value. On success it reloads the list without a
 * progress dialog, posts the claimed pack on the EventBus so listeners can refresh, and opens
 * GetGiftCodeDialog with the returned code. Tapping a row elsewhere opens GiftContentDialog for
 * that pack.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.zennolio.gamesdk.net.model.GiftCodeJBean;
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.net.model.GiftFragmentJBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.event.EventBus;

public class GiftBagFragment extends Fragment{
	
	private View mConvertView;
	private ListView xinxin_lv_gift_bag;
	private CommonAdapter<GiftDatas> commonAdapter;
	/**
	 * Set in onAttach to the host activity, which the lifecycle calls before onCreateView;
	 * initData casts it back to Activity for the progress dialog.
	 */
	private Context mContext;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreations and reused instead of being inflated
		// again.
		if(mConvertView==null){
			mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_gift_bag"), null);
		}
		// A view can have only one parent, so a reused view still attached to an old container is
		// detached before it is returned for the new one.
		ViewGroup parent = (ViewGroup) mConvertView.getParent();
		if(parent!=null){
			parent.removeView(mConvertView);
		}
		
		// Runs on every onCreateView, so each recreation builds a new adapter and fetches the list
		// again with a progress dialog.
		initView();
		
		return mConvertView;
	}

	/**
	 * isShow controls the progress dialog: true for the first load from initView, false for the
	 * silent refresh after a claim. A missing user or session leaves the token, uid or name as an
	 * empty string; the request is still sent.
	 */
	private void initData(boolean isShow) {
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
		.isShowprogressDia(isShow, (Activity)mContext)
		.addParams("phpsessid", phpsessid)
		.addParams("from", "u8")
		.addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext()))
		.addParams("userid", userid)
		.addParams("uname", uname)
		.build()
		.execute(new Callback<GiftFragmentJBean>(GiftFragmentJBean.class) {

			@Override
			protected void onError(int status, String err_msg) {
				ToastUtils.toastShow(mContext, err_msg);
			}

			@Override
			protected void onNext(GiftFragmentJBean bean) {
				// Replaces the whole adapter data with the server list.
				commonAdapter.setDatas(bean.getData());
			}
		});
	}

	private void initView() {
		xinxin_lv_gift_bag = (ListView) mConvertView.findViewById(XxUtils.addRInfo("id", "xinxin_lv_gift_bag"));
		commonAdapter = new CommonAdapter<GiftDatas>(mContext, XxUtils.addRInfo("layout", "xinxin_item_gift_bag")) {
			
			@Override
			public void convert(ViewHolder holder, final GiftDatas datas, int position, View convertView) {
				holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_name"), datas.getName());
				holder.setText(XxUtils.addRInfo("id", "xinxin_main_text_content"), datas.getContent());
				holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_surplus"), "剩余量:"+datas.getNum());
				holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_deadline"), "截止日期:"+datas.getE_date());
				holder.setImageUrl(XxUtils.addRInfo("id", "xinxin_gift_gameicon"), datas.getImg());
				// had == 1 is checked first, so a pack the user already claimed shows 已领取 even
				// when its remaining count is "0". Only unclaimed packs with count "0" show 已领完,
				// and all others are enabled with 领取.
				if(datas.getHad()==1){
					holder.setText(XxUtils.addRInfo("id", "xinxin_btn_getgift"), "已领取");
					holder.setEnable(XxUtils.addRInfo("id", "xinxin_btn_getgift"), false);
				}else if(datas.getNum().equals("0")){
					holder.setText(XxUtils.addRInfo("id", "xinxin_btn_getgift"), "已领完");
					holder.setEnable(XxUtils.addRInfo("id", "xinxin_btn_getgift"), false);
				}else {
					holder.setText(XxUtils.addRInfo("id", "xinxin_btn_getgift"), "领取");
					holder.setEnable(XxUtils.addRInfo("id", "xinxin_btn_getgift"), true);
				}
				// datas is final, so this listener claims the pack of the row it was bound to. The
				// listener is set again on every bind, so a recycled row never keeps an earlier
				// pack.
				holder.setOnClickListener(XxUtils.addRInfo("id", "xinxin_btn_getgift"), new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						getGiftCode(datas);
					}
				});
				
			}
		};
		xinxin_lv_gift_bag.setAdapter(commonAdapter);
		xinxin_lv_gift_bag.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the detail dialog for the tapped pack; the button inside the row handles
				// claiming separately.
				GiftDatas item = (GiftDatas) parent.getAdapter().getItem(position);
				GiftContentDialog giftContentDialog = new GiftContentDialog(item);
				giftContentDialog.show(getFragmentManager(), "xxGiftContentDialog");
			}
		});
		initData(true);
	}

	/**
	 * Sends the same identity parameters as initData plus hd, taken from the tapped pack, to the
	 * get_gamecode action with a progress dialog shown.
	 */
	private void getGiftCode(final GiftDatas giftDatas) {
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
		.addDo("get_gamecode")
		.addParams("uname", uname)
		.isShowprogressDia(true, getActivity())
		.addParams("phpsessid", phpsessid)
		.addParams("from", "u8")
		.addParams("hd", giftDatas.getHd())
		.addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext()))
		.addParams("userid", userid)
		.build()
		.execute(new Callback<GiftCodeJBean>(GiftCodeJBean.class) {

			@Override
			protected void onError(int status, String err_msg) {
				ToastUtils.toastShow(mContext, err_msg);
			}

			@Override
			protected void onNext(GiftCodeJBean bean) {
				// The request can finish after the fragment is removed; without this check,
				// getFragmentManager and the dialog show would run on a detached fragment.
				if (!isAdded()) {
					return;// 礼包窗口已关闭
				}
				// Reloads without a progress dialog so the claimed row's button state and count
				// update behind the code dialog.
				initData(false);
				Log.i("giftDatas", bean.getCode());
				// Posts the claimed pack; NumberCaseFrgment handles GiftDatas events and reloads
				// its list of claimed packs.
				EventBus.getDefault().post(giftDatas);
				GetGiftCodeDialog getGiftDialog = new GetGiftCodeDialog(bean.getCode());
				getGiftDialog.show(getFragmentManager(), "xxGetGiftCodeDialog");
			}
		});
	}

}
