/*
 * Shows the user's usable game gifts in a pull-to-refresh, load-more list and lets the user copy
 * each gift code. Requests go through one GetMyGameGiftListMgr, built lazily, and its results come
 * back to a single callback. That callback appends each page to myGiftList, the same list the
 * adapter renders. It also switches among the list, an empty-state text, a network-error panel and
 * a progress bar. Requests start from onCreateView, from the page becoming visible, from the
 * reload button, from tapping the empty-state text, and from the list's refresh and load-more
 * gestures.
 */
package com.tordarex.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;
import com.tordarex.home.adapter.CommonBaseAdapter;
import com.tordarex.home.bean.GameGift;
import com.tordarex.home.bean.GetMyGameGiftListData;
import com.tordarex.home.datamgr.GetMyGameGiftListMgr;
import com.tordarex.home.ui.widget.xlistview.CommonViewHolder;
import com.tordarex.home.ui.widget.xlistview.XListView;
import com.tordarex.home.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGiftFragment extends Fragment implements XListView.IXListViewListener {

	/**
	 * 礼包可用
	 */
	private static final byte GIFT_STATE_USABLE = 1;

	private View view;
	private MyGiftLvAdapter myGiftLvAdapter;
	private XListView myGiftLv;
	private View netErrorRl;
	private Button reloadBtn;
	private ProgressBar loadingViewPb;

	private GetMyGameGiftListMgr getMyGameGiftListMgr;
	/**
	 * Shared with the adapter, so a page added here appears after notifyDataSetChanged; the
	 * callback only grows it with addAll, and refresh hands it to reloadMyGifts.
	 */
	private List<GameGift> myGiftList = new ArrayList<GameGift>();
	/**
	 * 是否是第一次请求服务器
	 */
	private boolean isFirstReq = true;

	/**
	 * Needed by every resource-ID lookup in onCreateView and the adapter, so it must be set in
	 * onAttach, which the lifecycle runs before onCreateView.
	 */
	private Context mContext;
	
	private TextView noMoreGiftTv;
	@Override
	public void onAttach(Activity activity) {
		mContext = getActivity();
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Layout and view IDs are resolved by name through ResourceUtil rather than through
		// generated R constants.
		view = inflater.inflate(ResourceUtil.getLayoutResIDByName(mContext, "my_gift_fragment"), container,
				false);

		netErrorRl = view.findViewById(ResourceUtil.getIdResIDByName(mContext, "net_error_rl"));
		reloadBtn = (Button) view.findViewById(ResourceUtil.getIdResIDByName(mContext, "reload_btn"));
		loadingViewPb = (ProgressBar) view.findViewById(ResourceUtil.getIdResIDByName(mContext, "loading_view_pb"));
		noMoreGiftTv=(TextView) view.findViewById(ResourceUtil.getIdResIDByName(mContext, "no_more_gift_tv"));		
		myGiftLv = (XListView) view.findViewById(ResourceUtil.getIdResIDByName(mContext, "my_gift_lv"));
		// The first request also creates the manager, which the empty-text listener and the
		// refresh and load-more callbacks use later without a null check.
		obtainMyGameGiftList(GIFT_STATE_USABLE);
		initView();
		noMoreGiftTv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Tapping the empty-state text reloads with the current list; only when the
				// manager reports the request started is the spinner shown, until the callback
				// hides it.
				if (getMyGameGiftListMgr.reloadMyGifts(GIFT_STATE_USABLE,
						myGiftList)) {
						netErrorRl.setVisibility(View.GONE);
						loadingViewPb.setVisibility(View.VISIBLE);
						noMoreGiftTv.setVisibility(View.GONE);
					}
			}
		});
		return view;
	}

	/**
	 * 获取我的礼包
	 * 
	 * @param gameGiftReqType
	 *            礼包的类型
	 */
	private boolean obtainMyGameGiftList(Byte gameGiftReqType) {
		// Created once and reused, so every request reports to the same callback; the returned
		// boolean is what callers take as "request started" before showing the spinner.
		if (getMyGameGiftListMgr == null) {
			getMyGameGiftListMgr = new GetMyGameGiftListMgr(callback);
		}
		return getMyGameGiftListMgr.getMyGameGiftList(gameGiftReqType);
	}

	/**
	 * 初始化界面组件
	 */
	private void initView() {
		// 设置xListView监听
		myGiftLv.setPullLoadEnable(true);
		myGiftLv.setPullRefreshEnable(true);
		// The id 0 given here is ignored by onRefresh, hasMoreData and onLoadMore.
		myGiftLv.setXListViewListener(this, 0);
		myGiftLv.setRefreshTime();
		// 设置适配器
		myGiftLvAdapter = new MyGiftLvAdapter(myGiftList, mContext);
		myGiftLv.setAdapter(myGiftLvAdapter);
		reloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (obtainMyGameGiftList(GIFT_STATE_USABLE)) {
					netErrorRl.setVisibility(View.GONE);
					loadingViewPb.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * A what of 100 carries a response object; a what of 110 is handled as a connection failure.
	 * The progress bar is hidden first in every case.
	 */
	private DataManagerCallBack callback = new DataManagerCallBack() {

		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			// 隐藏进度条
			loadingViewPb.setVisibility(View.GONE);
			if (what == 100) {
				if(obj != null&&obj instanceof GetMyGameGiftListData){
					GetMyGameGiftListData data=(GetMyGameGiftListData) obj;
					 // Only code 200 updates the list; any other code just toasts responseMsg and
					 // leaves the current items shown.
					 if(data.reponseCode==200){//"success"
						 // 隐藏进度条
					        loadingViewPb.setVisibility(View.GONE);
					        netErrorRl.setVisibility(View.GONE);
					        // For example, a first page of 10 gifts gives 10 rows, and a later
					        // page of 5 makes 15. An empty page after data has arrived changes
					        // nothing. An empty first answer hides the list and shows the tappable
					        // empty text.
					        if(data.myGameGiftList!=null&&data.myGameGiftList.size()>0){//有数据
					        isFirstReq=false;
							myGiftLv.setVisibility(View.VISIBLE);
					        myGiftLv.getFooterView().setVisibility(View.VISIBLE);
							myGiftLv.getHeaderView().setVisibility(View.VISIBLE);
							noMoreGiftTv.setVisibility(View.INVISIBLE);
					        myGiftList.addAll(data.myGameGiftList);
					        //设置适配器数据，通知改变
						    myGiftLvAdapter.setItems(myGiftList);
							myGiftLvAdapter.notifyDataSetChanged();
					        }else if(isFirstReq){
								  myGiftLv.getFooterView().setVisibility(View.INVISIBLE);
								  myGiftLv.getHeaderView().setVisibility(View.INVISIBLE);
								  myGiftLv.setVisibility(View.INVISIBLE);
								  noMoreGiftTv.setVisibility(View.VISIBLE);
						  }
						}else{
							ToastUtils.showToast(mContext, data.responseMsg);
						}
				    }
			} else if (what == 110) {
					noMoreGiftTv.setVisibility(View.GONE);
					loadingViewPb.setVisibility(View.GONE);
					// With no gifts loaded, the whole list gives way to the error panel and its
					// reload button. Otherwise the loaded rows stay and only a toast appears.
					if (myGiftList.size() == 0) {
						myGiftLv.getFooterView().setVisibility(View.INVISIBLE);
						myGiftLv.getHeaderView().setVisibility(View.INVISIBLE);
						myGiftLv.setVisibility(View.INVISIBLE);
						netErrorRl.setVisibility(View.VISIBLE);
					} else {
						CommonUtils.showSingleToast(mContext, ResourceUtil.getStringResIDByName(mContext, "net_error_connect"));
					}
			}
		}
	};

	/**
	 * 礼包列表的数据适配器
	 */
	private class MyGiftLvAdapter extends CommonBaseAdapter<GameGift> {

		/**
		 * 礼包列表数据适配
		 */
		public MyGiftLvAdapter(List<GameGift> itmes, Context mConText) {
			super(itmes, mConText);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView's holder when there is one, or inflates my_gift_list_item.
			final CommonViewHolder holder = CommonViewHolder
					.getCommonViewHolder(convertView, getActivity(),
							ResourceUtil.getLayoutResIDByName(mContext,
									"my_gift_list_item")); // 获取和设置ViewHoder

			ImageView gameIconIv = holder.getView(
					ResourceUtil.getIdResIDByName(mContext, "game_icon_iv"),
					ImageView.class); // 游戏图标Iv
			TextView giftNameTv = holder.getView(
					ResourceUtil.getIdResIDByName(mContext, "gift_name_tv"),
					TextView.class); // 礼包名字Tv
			TextView giftDescriptionTv = holder.getView(
					ResourceUtil.getIdResIDByName(mContext,
							"gift_description_tv"), TextView.class); // 礼包描述Tv
			TextView activateCodeTv = holder.getView(
					ResourceUtil.getIdResIDByName(mContext, "activate_code_tv"),
					TextView.class); // 礼包码Tv
			Button copyBtn = holder.getView(
					ResourceUtil.getIdResIDByName(mContext, "copy_btn"),
					Button.class); // 拷贝按钮

			if (myGiftList == null) {
				return null;
			}

			// Reads the fragment's list directly, which is the same list the constructor gave the
			// adapter.
			final GameGift gameGift = myGiftList.get(position);
			// //////////////////////////// 设置Tview 的显示内容
			// 游戏图标
			Glide.with(mConText).load(gameGift.getGameGiftIconUrl()).error(ResourceUtil.getDrawableResIDByName(mContext, "joloplay_icon"))
					.centerCrop().into(gameIconIv);
			// 游戏礼包名称
			giftNameTv.setText(gameGift.getGameGiftName());
			// 游戏礼包描述
			giftDescriptionTv.setText(Html
					.fromHtml(gameGift.getGameGiftDesc()));
			// 游戏礼包激活码
			activateCodeTv.setText(gameGift.getGameGiftGoodsCode());
			// 拷贝按钮
			copyBtn.setOnClickListener(new View.OnClickListener() {
				// Set again on every bind, so a reused row copies the code of the gift it
				// currently shows.
				@Override
				public void onClick(View v) {
					CommonUtils.copyStr(gameGift.getGameGiftGoodsCode(),
							mConText);
					CommonUtils.showSingleToast(mConText, getText(ResourceUtil.getStringResIDByName(mContext, "copy_right")).toString());
				}
			});
			return holder.convertView;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible another getMyGameGiftList request is made, and its
		// result is appended by the callback. On success only the error panel and empty text are
		// hidden, with no spinner.
		if (isVisibleToUser && view != null) {// 页面尚未创建时由 onCreateView 请求
			Log.i("dzq", "obtainMyGameGiftList");
			boolean reqSuccess = obtainMyGameGiftList(GIFT_STATE_USABLE);
			if (reqSuccess) {
				netErrorRl.setVisibility(View.GONE);
				noMoreGiftTv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
	}

	@Override
	public void onRefresh(int id) {
		// The boolean from reloadMyGifts is ignored here, unlike the empty-text handler.
		getMyGameGiftListMgr.reloadMyGifts(GIFT_STATE_USABLE, myGiftList);
	}

	@Override
	public boolean hasMoreData(int id) {
		// The list's load-more is gated by the manager's own record of remaining data.
		return getMyGameGiftListMgr.hasMoreData();
	}

	@Override
	public void onLoadMore(int id) {
		// This is the same call as the first request; which page comes back is decided by the
		// manager.
		getMyGameGiftListMgr.getMyGameGiftList(GIFT_STATE_USABLE);
	}
}
