/*
 * Shows the signed-in user's personal centre: avatar, name, masked bound phone, G宝 balance, ticket
 * total, trade-record and new-message counts, and an optional ad banner, and sends taps to the
 * matching activities. onCreateView inflates the layout by resource name and looks up every view.
 * onResume then rebuilds the header and listeners through initView and shows cached totals from
 * SaveDataBeanMgr. It also fires TicketUsableMgr and GetUserMsgMgr requests, whose callbacks
 * overwrite those counts when results arrive. A SUCCESS_CALLBALL_COMPLETE broadcast and
 * setUserVisibleHint both refresh the G宝 figure.
 */
package com.tordarex.home.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelterel.account.activity.BindPhoneActivity;
import com.pelterel.account.activity.ModifyPwdActivity;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.beans.SdkAdvInfo;
import com.pelterel.account.net.beans.WebGameEmbedAd;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.JLSDKAdvInfoDataMgr;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.jolopay.JoloRechargeActivity;
import com.pelterel.jolopay.utils.JoloPayJoloOrder;
import com.tordarex.home.activity.AdvBannerActivity;
import com.tordarex.home.activity.BusinessRecordActivity;
import com.tordarex.home.activity.GBaoExplainActivity;
import com.tordarex.home.activity.MessageActivity;
import com.tordarex.home.activity.TicketActivity;
import com.tordarex.home.activity.TicketExplainActivity;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.bean.TradeRecord;
import com.tordarex.home.datamgr.GetTradeRecordMgr;
import com.tordarex.home.datamgr.GetUserMsgMgr;
import com.tordarex.home.datamgr.TicketUsableMgr;
import com.tordarex.home.ui.widget.CircleImageView;
import com.tordarex.home.utils.CommonUtils;
import com.tordarex.home.utils.SaveDataBeanMgr;

import java.util.List;

public class PersonalCentraFragment extends Fragment {

	protected static final String ADV_BANNER_TITLE = "advBannerTitle"; // 广告标题
	protected static final String ADV_BANNER_URL = "advBannerContent"; // 广告
																		// URl
	public static final String FROM_FLAG_OPTION = "from"; // 标示进入来源页面
	/**
	 * Action string the receiver listens for; any broadcast carrying it makes the fragment re-read
	 * the G宝 balance.
	 */
	public static final String SUCCESS_CALLBALL_COMPLETE = "success_callball_complete";
	/**
	 * ARGB value for the avatar ring: alpha 0x88 (about 53% opaque) over colour 0x26AEFC.
	 */
	private static final int borderColor = 0x8826AEFC;

	private RelativeLayout backRL;
	private CircleImageView playerIV;
	private TextView playerNameTV;
	private TextView playerNumberTv;
	private TextView rechargeTV;
	private TextView bindPhoneTV; // 绑定手机.
	private TextView forgetPwdTV; // 忘记密码.

	private LinearLayout gBaoLL; // G宝
	private TextView gBaoBalanceCountTV; // G宝余额
	private TextView gBaoExplainTV; // G宝说明

	private LinearLayout ticketLL; // 代金卷
	/**
	 * Ticket total shown at the last resume; ticketCallback compares the server figure against it
	 * so it writes to the view and cache only when the figure changed.
	 */
	private int ticketTotal;
	private TextView ticketTotalTV; // 代金卷总额
	private TextView ticketExplainTV; // 礼券说明

	private LinearLayout businessLL; // 交易记录.
	private TextView businessBalanceCountTV; // 交易记录.

	private LinearLayout messageLL; // 消息中心
	private TextView messageBalanceCountTV; // 消息中心

	private ImageView bannerIv;

	private Activity mContext;

	private RelativeLayout bannerLL;

	private TextView activityTitleTv;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Cached host activity, used as the Context for toasts, intents, resource lookups and
		// Glide loads.
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Layout and view ids are resolved by name at runtime through ResourceUtil rather than
		// through generated R constants, so these names must match the resources packaged with the
		// app.
		View view = inflater.inflate(ResourceUtil.getLayoutResIDByName(
				getActivity(), "personal_centra_fragment"), container, false);

		IntentFilter filter = new IntentFilter();
		filter.addAction(SUCCESS_CALLBALL_COMPLETE);
		// Registered against the host activity here and unregistered in onDestroy; the receiver
		// does nothing but call updateGbaoBalance.
		getActivity().registerReceiver(successReceiver, filter);

		
		backRL = (RelativeLayout) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"back_rl"));
		playerIV = (CircleImageView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"head_portrait_iv"));
		playerNameTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"player_name_tv"));
		playerNumberTv = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"bind_phone_num"));
		rechargeTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"recharge_tv"));
		bindPhoneTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"bind_phone_tv"));
		forgetPwdTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"forget_pwd_tv"));

		gBaoLL = (LinearLayout) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"gb_ll"));
		gBaoBalanceCountTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"gb_balance_count_tv"));
		gBaoExplainTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"gb_explain_tv"));

		ticketLL = (LinearLayout) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"volume_ll"));
		ticketTotalTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"volume_balance_count_tv"));
		ticketExplainTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"volume_explain_tv"));

		businessLL = (LinearLayout) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"business_ll"));
		businessBalanceCountTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(mContext,"business_balance_count_tv"));

		messageLL = (LinearLayout) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(),"message_ll"));
		messageBalanceCountTV = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(mContext,"message_balance_count_tv"));

		bannerIv = (ImageView) view.findViewById(ResourceUtil.getIdResIDByName(mContext,"banner_iv"));
		bannerLL = (RelativeLayout) view.findViewById(ResourceUtil.getIdResIDByName(mContext,"banner_ll"));
		activityTitleTv = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(mContext,"activity_title_tv"));

		// Seeds the ticket count from the shared cache so the field is filled before the request
		// started in onResume returns.
		int total = SaveDataBeanMgr.getInstance().mAbleTicketTotal;
		String vlumeBalance = String.valueOf(total);
		// 代金卷剩余
		ticketTotalTV.setText(vlumeBalance);

		return view;
	}

	private void updateGbaoBalance() {
		// The stored value is divided by 100 using integer division, so a stored 12345 shows as
		// 123 and the remainder is dropped.
		int gBaoBalance = SaveDataBeanMgr.getInstance().getNewGbao() / 100;
		String gBao = String.valueOf(gBaoBalance);
		gBaoBalanceCountTV.setText(gBao);
	}

	@Override
	public void onResume() {
		super.onResume();
		// initView runs on every resume, so the avatar, phone text, banner and listeners reflect
		// the current user after returning from the bind-phone or password screens.
		initView();
		updateGbaoBalance();
		this.ticketTotal = SaveDataBeanMgr.getInstance().mAbleTicketTotal;
		ticketTotalTV.setText(String.valueOf(ticketTotal));
		// The ticket manager is created once and reused; each resume issues a fresh request whose
		// result lands in ticketCallback.
		if (ticketUsableMgr == null) {
			ticketUsableMgr = new TicketUsableMgr(ticketCallback);
		}
		ticketUsableMgr.request();
		// 交易记录 消息设置.
		String ticketTotal = String.valueOf(SaveDataBeanMgr.getInstance().mAbleTicketTotal);
		ticketTotalTV.setText(ticketTotal);
		userMsgMgr = new GetUserMsgMgr(callBack, mContext);
		// 重新计算交易记录和消息的数量.
		userMsgMgr = new GetUserMsgMgr(callBack, mContext);
		// onPause clears the field, so a manager is built here on each resume; the latest-message
		// result comes back through callBack under WHAT_ADD_MESSAGE_SUCCESS.
		userMsgMgr.getLatestMsg(GetUserMsgMgr.DEFAULT_REQ);
		// Shows the count from the last trade-record callback, which is 0 until one arrives; the
		// message count is read from the manager now and set again when callBack fires.
		businessBalanceCountTV.setText(String.valueOf(tradeRecordCount));
		messageBalanceCountTV.setText(String.valueOf(userMsgMgr.getNewMsgCount()));
	}

	@Override
	public void onPause() {
		// Because the manager is dropped here, callBack must build a new one if a message result
		// arrives while the fragment is paused.
		userMsgMgr = null;
		super.onPause();
	}

	/**
	 * Returns the embedded ad from the cached SDK ad info, or null when the info or its ad is
	 * absent; initView then hides the banner.
	 */
	private WebGameEmbedAd getADVBanner() {
		WebGameEmbedAd advBanner = null;
		SdkAdvInfo sdkAdvInfo = JLSDKAdvInfoDataMgr.getGameAdv();
		if (sdkAdvInfo != null && sdkAdvInfo.getWebGameEmbedAd() != null) {
			advBanner = sdkAdvInfo.getWebGameEmbedAd();
		}
		return advBanner;
	}

	private void initView() {
		// Everything below, including every click listener, is set only when a user is signed in;
		// with no user the views keep their inflated defaults and get no listeners.
		final UserBean curUser = JoloAccoutUtil.getCurUser();
		// The ring width is 2dp, converted to pixels for the screen density.
		playerIV.setBorderWidth((int) CommonUtils.dpToPx(mContext, 2f));
		playerIV.setBorderColor(borderColor);

		if (null != curUser) {
			if (null != curUser.headImg) {
				// Loads the remote avatar and falls back to the bundled user_head drawable if the
				// load fails.
				Glide.with(mContext).load(curUser.headImg)
						.error(ResourceUtil.getDrawableResIDByName(getActivity(), "user_head"))
						.into(playerIV);
			} else {
				Glide.with(mContext).load(ResourceUtil.getDrawableResIDByName(getActivity(),"user_head")).into(playerIV);
			}
			String phoneStr = "";
			if (null != curUser.bindphone && !TextUtils.isEmpty(curUser.bindphone)) {
				// Keeps the first five characters and masks the rest with six asterisks, so
				// 12345678901 becomes 12345******.
				phoneStr = curUser.bindphone.subSequence(0, 5) + "******";
			}
			// With no user name, the masked phone is shown as the name, or an empty string if no
			// phone is bound.
			playerNameTV.setText(curUser.userName == null ? phoneStr
					: curUser.userName);
			if (TextUtils.isEmpty(curUser.bindphone)) {
				playerNumberTv.setText(getText(ResourceUtil.getStringResIDByName(mContext, "please_bind_phone")));
			} else {
				playerNumberTv.setText(getText(ResourceUtil.getStringResIDByName(mContext, "cur_bind_phone_num")) + phoneStr);
			}
			
			// 绑定手机.
			bindPhoneTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 此处需要判断用户是否已绑定手机
					if (!TextUtils.isEmpty(curUser.bindphone)) {
						CommonUtils.showSingleToast(mContext,""+getText(ResourceUtil.getStringResIDByName(mContext, "cur_phone_has_bind")));
					}else{
						Intent intent = new Intent(mContext,BindPhoneActivity.class);
						// The newly bound phone appears on return because onResume calls initView
						// again.
						startActivityForResult(intent,101);
					}
				}
			});

			// 获取广告对象.
			final WebGameEmbedAd advBanner = getADVBanner();
			// The banner needs a non-empty small image URL; otherwise the whole banner container
			// is hidden.
			if (advBanner != null && !TextUtils.isEmpty(advBanner.getAdImgSmall())) {

				activityTitleTv.setText(advBanner.getAdTitle());
				Glide.with(this).load(advBanner.getAdImgSmall()).centerCrop().into(bannerIv);
				bannerIv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tap opens AdvBannerActivity only when the ad carries content, passing
						// the title and content under the ADV_BANNER_* keys.
						if (!TextUtils.isEmpty(advBanner.getAdContent())) {
							Intent intent = new Intent(mContext,AdvBannerActivity.class);
							intent.putExtra(ADV_BANNER_TITLE,advBanner.getAdTitle());
							intent.putExtra(ADV_BANNER_URL,advBanner.getAdContent());
							startActivity(intent);
						}
					}
				});

			} else {
				bannerLL.setVisibility(View.GONE);
			}

			backRL.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back control closes the host activity rather than popping this fragment.
					getActivity().finish();
				}
			});

			// 充值G宝
			rechargeTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					doRechargeGbao();
				}
			});

			// 更改密码.
			forgetPwdTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ModifyPwdActivity.class);	
					startActivity(intent);
				}
			});

			// 充值g宝
			gBaoLL.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					doRechargeGbao();
				}
			});

			// G宝说明.
			gBaoExplainTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),GBaoExplainActivity.class);
					startActivity(intent);
				}
			});

			// 代金卷
			ticketLL.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),TicketActivity.class);
					startActivity(intent);
				}
			});

			// 代金卷说明.
			ticketExplainTV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),TicketExplainActivity.class);
					startActivity(intent);
				}
			});

			// 交易记录
			businessLL.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),BusinessRecordActivity.class);
					startActivity(intent);
				}
			});

			// 消息中心
			messageLL.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),MessageActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Builds a recharge order and starts JoloRechargeActivity with it in three forms: as a JSON
	 * string, with a zero amount, and as the order object itself.
	 */
	private void doRechargeGbao() {
		int REQUESTCODE_RECHARGE = 1234;
		String gamename = CommonUtils.getApplicationName(mContext);
		String gamecode = JoloAccoutUtil.getGameCode();
		// The current time in milliseconds serves as the game order id.
		String gameorderid = "" + System.currentTimeMillis();
		String usercode = UserBean.getUsercode();
		String sessionId = UserBean.getSessionId();
		JoloPayJoloOrder jolopayJoloOrder = new JoloPayJoloOrder(gamename,gamecode, gameorderid, "N100", "充值G宝",
				"充值G宝", "0", "", usercode, sessionId);
		Intent intent = new Intent(mContext, JoloRechargeActivity.class);
		String dataOrderJSON = jolopayJoloOrder.toJsonOrder();
		intent.putExtra("recharge_req_order",dataOrderJSON);
		intent.putExtra("recharge_req_amout", 0);
		intent.putExtra("recharge_order", jolopayJoloOrder);
		// The G宝 figure is refreshed later by successReceiver or the next onResume, not by this
		// call.
		startActivityForResult(intent, REQUESTCODE_RECHARGE);
	}

	// 交易记录.
	private int tradeRecordCount;
	public TicketUsableMgr ticketUsableMgr;

	private GetUserMsgMgr userMsgMgr;

	private BroadcastReceiver successReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateGbaoBalance();
		}
	};

	private DataManagerCallBack ticketCallback = new DataManagerCallBack() {
		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			// Only code 100 with an AbstractNetData payload is handled, and the payload is then
			// treated as TicketNumberData.
			if (what == 100
					&& obj instanceof AbstractNetData) {
				TicketNumberData ticketData = (TicketNumberData) obj;
				// If the cache held 3 and the server returns 5, both the view and the cache become
				// 5. ticketTotal itself is not changed here.
				if (ticketTotal != ticketData.totalNumber) {
					ticketTotalTV.setText(String
							.valueOf(ticketData.totalNumber));
					SaveDataBeanMgr.getInstance().mAbleTicketTotal = ticketData.totalNumber;
				}
			}
		}
	};

	private DataManagerCallBack callBack = new DataManagerCallBack() {

		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			int itemTotal = 0;
			// Routes by message code. Trade-record results set the record count from the list
			// size, and message results read the new-message count from the manager.
			switch (what) {
			case GetTradeRecordMgr.WHAT_GET_TRADERECORD_SUCCESS: // 交易记录.
				List<TradeRecord> tradeRecords = (List<TradeRecord>) obj;
				tradeRecordCount = tradeRecords.size();
				businessBalanceCountTV.setText(String.valueOf(tradeRecordCount));
				break;
			case GetUserMsgMgr.WHAT_ADD_MESSAGE_SUCCESS: // 查询消息.
				// Rebuilds the manager if onPause has already cleared it, so the count read below
				// does not go through a null field.
				if (userMsgMgr == null) {
					userMsgMgr = new GetUserMsgMgr(callBack, mContext);
				}
				itemTotal = userMsgMgr.getNewMsgCount();
				messageBalanceCountTV.setText(String.valueOf(itemTotal));
				break;
			}
		}
	};

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Any error during unregistration is swallowed, such as a receiver that was never
			// registered or a detached activity.
			getActivity().unregisterReceiver(successReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getView() != null) {// 页面尚未创建时由 onResume 更新
			// Becoming visible refreshes only the G宝 figure; the ticket and message counts wait
			// for onResume.
			updateGbaoBalance();
		}
	}
}
