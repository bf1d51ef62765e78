/*
 * Lists the user's submitted questions, each with its reply, time and up to four images, in a
 * pull-to-refresh, load-more list. A lazily built GetGameQuestionMgr delivers results to one
 * callback. That callback appends items to gameQuestionList, passes the list to an anonymous
 * adapter, and switches among the list, an empty-state text, a network-error panel and the
 * progress bar. Unlike the gift page, onCreateView makes no request. Data is first fetched when
 * the page becomes visible, then by the reload button and load-more, while pull refresh calls the
 * manager's reload with the list.
 */
package com.tordarex.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.tordarex.home.adapter.CommonBaseAdapter;
import com.tordarex.home.bean.GameQuestion;
import com.tordarex.home.bean.GameQuestionData;
import com.tordarex.home.datamgr.GetGameQuestionMgr;
import com.tordarex.home.ui.widget.xlistview.CommonViewHolder;
import com.tordarex.home.ui.widget.xlistview.XListView;
import com.tordarex.home.utils.CommonUtils;
import com.tordarex.home.utils.JoloDateUtils;

import java.util.ArrayList;

public class MyQuestionFragment extends Fragment implements XListView.IXListViewListener {

    public MyQuestionFragment() {

    }
    private View rootView;
    /**
     * Grows only through the callback's addAll and is handed to reloadGameQuestion on refresh; the
     * adapter renders this same list.
     */
    private ArrayList<GameQuestion> gameQuestionList=new ArrayList<GameQuestion>();
	private XListView myQuestionLv;
	private ProgressBar loadingViewPb;
	private CommonBaseAdapter<GameQuestion> myQuestionAdapter;
	private TextView noMoreTv;
	private View netErrorRl;
	private Button reloadBtn;
	private GetGameQuestionMgr getGameQuestionMgr;
	/**
	 * Cleared once the list holds any item; after that, an empty result no longer shows the
	 * empty-state text.
	 */
	private boolean isFirstReq=true;
	/**
	 * Matches the four image views in each row and caps how many image URLs get loaded.
	 */
	private static final int QUESTION_IMGS_COUNT=4;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		// Inflated with a null parent, which the SuppressLint annotation covers.
		rootView = inflater.inflate(ResourceUtil.getLayoutResIDByName(getActivity(), "fragment_myquestion"), null);
		myQuestionLv=(XListView) rootView.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "my_question_lv"));
		loadingViewPb = (ProgressBar) rootView.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "loading_view_pb"));
		noMoreTv = (TextView) rootView.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "no_more_tv"));
		netErrorRl=rootView.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "net_error_rl"));
		reloadBtn = (Button) rootView.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "reload_btn"));
		initView();
		return rootView;
	}
	/**
	 * 获取游戏反馈
	 */
	private boolean getGameQuestion() {
		if(getGameQuestionMgr==null){
			getGameQuestionMgr=new GetGameQuestionMgr(callback);
		}
		// Created on first use, so whichever request comes first builds it. A true result is what
		// the reload button treats as "request started".
		return getGameQuestionMgr.getGameQuestion();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// 如果要监听上拉下来刷新的操作，需要设置此属性
		myQuestionLv.setPullLoadEnable(true);
		myQuestionLv.setPullRefreshEnable(true);
		// 设置监听器
		myQuestionLv.setXListViewListener(this, 0);
		myQuestionLv.setRefreshTime();
		myQuestionLv.setPullRefreshEnable(true);
		// Starts with no items; the callback gives it gameQuestionList through setItems once a
		// non-empty result arrives.
		myQuestionAdapter = new CommonBaseAdapter<GameQuestion>(null, getActivity()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(convertView, mConText,
						ResourceUtil.getLayoutResIDByName(getActivity(), "my_question_lv_item"));
				TextView questionTv = holder.getView(ResourceUtil.getIdResIDByName(getActivity(), "question_tv"), TextView.class);
				TextView answerTv = holder.getView(ResourceUtil.getIdResIDByName(getActivity(), "answer_tv"), TextView.class);
				TextView timeTv = holder.getView(ResourceUtil.getIdResIDByName(mConText, "time_tv"), TextView.class);
				ImageView[] imgs = new ImageView[QUESTION_IMGS_COUNT];
				imgs[0] = holder.getView(ResourceUtil.getIdResIDByName(mConText, "question_iv1"), ImageView.class);
				imgs[1] = holder.getView(ResourceUtil.getIdResIDByName(mConText, "question_iv2"), ImageView.class);
				imgs[2] = holder.getView(ResourceUtil.getIdResIDByName(mConText, "question_iv3"), ImageView.class);
				imgs[3] = holder.getView(ResourceUtil.getIdResIDByName(mConText, "question_iv4"), ImageView.class);
				GameQuestion gameQuestion=items.get(position);
				if(gameQuestion!=null){
					questionTv.setText(gameQuestion.getQuestionContent());
					answerTv.setText(gameQuestion.getFeedbackContent());
					// The question time is unboxed to a long before formatting.
					timeTv.setText(JoloDateUtils.getTimeYMDHMS(gameQuestion.getQuestionTime().longValue()));
					//设置图片(先清掉复用的行上一个问题的图片)
					for(ImageView img : imgs){
						Glide.clear(img);
					}
					if(gameQuestion.getQuestionImgs()!=null) {
						// For example, "a;b;c;d;e" yields five URLs, but the loop stops after
						// four. "a;b" fills two views and leaves the other two cleared.
						String[] urlStr=gameQuestion.getQuestionImgs().split(";");
						// only as many images as there are image views
						for(int i=0;i<urlStr.length && i<QUESTION_IMGS_COUNT;i++){
							Glide.with(mConText).load(urlStr[i]).centerCrop().fitCenter().into(imgs[i]);
						}
					}
				}
				return holder.convertView;
			}
		};
		myQuestionLv.setAdapter(myQuestionAdapter);
	    reloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getGameQuestion()) {
					loadingViewPb.setVisibility(View.VISIBLE);
					netErrorRl.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * A non-200 code only toasts responseMsg; the progress bar and panels keep their current
	 * state.
	 */
	private DataManagerCallBack callback=new DataManagerCallBack(){
		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			if (what == 100) {
				if(obj != null&&obj instanceof GameQuestionData){
					GameQuestionData data=(GameQuestionData) obj;
					if(data.reponseCode==200){//"success"	
						// 隐藏进度条
						loadingViewPb.setVisibility(View.GONE);
						netErrorRl.setVisibility(View.GONE);
					if(data.items!=null) {
							//add data
							gameQuestionList.addAll(data.items);
							}
					    // Tests the accumulated list, not the page. A later empty page after
					    // earlier data still goes down the else branch and rebinds the same items,
					    // while an empty first answer shows noMoreTv.
					    if(gameQuestionList ==null||gameQuestionList.size()==0){
							  if(isFirstReq){
								  //no data
								  myQuestionLv.setVisibility(View.INVISIBLE);
								  myQuestionLv.getFooterView().setVisibility(View.INVISIBLE);
								  myQuestionLv.getHeaderView().setVisibility(View.INVISIBLE);
								  noMoreTv.setVisibility(View.VISIBLE);
							  }
						 }else{
							   isFirstReq=false;
							   myQuestionLv.setVisibility(View.VISIBLE);
							   myQuestionLv.getFooterView().setVisibility(View.VISIBLE);
							   myQuestionLv.getHeaderView().setVisibility(View.VISIBLE);
							   noMoreTv.setVisibility(View.INVISIBLE);
							  //设置适配器数据，通知改变
							  myQuestionAdapter.setItems(gameQuestionList);
							  myQuestionAdapter.notifyDataSetChanged();
						}
					}else{
						CommonUtils.showSingleToast(getActivity(), data.responseMsg);
					}
				}
				} else if (what == 110) {
					loadingViewPb.setVisibility(View.GONE);
			        noMoreTv.setVisibility(View.GONE);
					// With nothing loaded, the error panel with its reload button replaces the
					// list. Otherwise a toast appears and the rows stay.
					if (gameQuestionList.size() == 0) {
						netErrorRl.setVisibility(View.VISIBLE);
					} else {
						CommonUtils.showSingleToast(getActivity(), ResourceUtil.getStringResIDByName(getActivity(), "net_error_connect"));
					}
				}
			}
		};
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			// Requests again on every visibility change to true, and the callback appends whatever
			// arrives.
			if (isVisibleToUser) {
				getGameQuestion();
			}
		}
		@Override
		public void onRefresh(int id) {
			// Uses the manager created by an earlier getGameQuestion call; the list is handed over
			// so the manager can work on it.
			getGameQuestionMgr.reloadGameQuestion(gameQuestionList);			
		}
		@Override
		public boolean hasMoreData(int id) {
			return getGameQuestionMgr.hasMoreData();
		}
		@Override
		public void onLoadMore(int id) {
			// Uses the same request as the first load; which page comes back is decided by the
			// manager.
			getGameQuestion();
		}
}
