/*
 * Shows a paged list of the user's trade records: pay, recharge, exchange and ticket entries, each
 * with a game icon, game name, pay channel, signed amount and order date. The activity creates one
 * GetTradeRecordMgr bound to a shared callback. It asks that manager for records on start, on
 * pull-up load-more and from the reload button. The callback appends each returned page to
 * businessRecordList, which the inner adapter renders. The same callback chooses between the
 * spinner, the list, the no-more text and the full-page network error panel, and each of its three
 * result codes hides the spinner.
 */
package com.tordarex.home.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.utils.JoloDateUtils;
import com.tordarex.home.adapter.CommonBaseAdapter;
import com.tordarex.home.bean.TradeRecord;
import com.tordarex.home.datamgr.GetTradeRecordMgr;
import com.tordarex.home.net.GetTradeRecordNetSrc;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.ui.widget.xlistview.CommonViewHolder;
import com.tordarex.home.ui.widget.xlistview.XListView;
import com.tordarex.home.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the XListView listener so the list's pull gestures call back into onRefresh,
 * onLoadMore and hasMoreData.
 */
public class BusinessRecordActivity extends Activity implements
        XListView.IXListViewListener {
    private XListView businessRecordLv;
    private BusinessRecordAdapter businessRecordAdapter;
    /**
     * Accumulates every page received so far and is never cleared here, so each later page is
     * appended after the earlier ones. Its size also decides whether a network error replaces the
     * screen or only shows a toast.
     */
    private List<TradeRecord> businessRecordList = new ArrayList<TradeRecord>();
    /**
     * Created lazily by getTradeRecords. The reload button, onLoadMore and hasMoreData all
     * dereference it, relying on the first call made from initView.
     */
    private GetTradeRecordMgr getTradeRecordMgr;
    // 加载过程
    private ProgressBar loadingViewPb;
    private TextView noMoreTv;
    // 网络不佳显示
    private View net_error_rl;
    private Button reload_btn;

    private static final byte RECORD_TYPE_PAY = 0x01;//支付
    private static final byte RECORD_TYPE_RECHARGE = 0x02;//充值G宝
    private static final byte RECORD_TYPE_EXCHANGE = 0x03;//兑换（兑换渠道）
    private static final byte RECORD_TYPE_TICKET = 0x04;//买票
    private static final int GAME_NAME_COLOR = 0xFF31A129;
    /**
     * Runs for every manager result: method selects the outcome, and data carries the page only on
     * success.
     */
    private DataManagerCallBack callback = new DataManagerCallBack() {
        @Override
        public void onBack(int method, int reqId, int errorCode, Object data) {
            if (method == GetTradeRecordMgr.WHAT_GET_TRADERECORD_SUCCESS) {

                if (data != null) {
                    // Unchecked cast, so the success code must deliver a List of TradeRecord.
                    List<TradeRecord> tradeRecords = (List<TradeRecord>) data;
                    loadingViewPb.setVisibility(View.GONE);
                    // An empty page hides the spinner but leaves the list and its visibility as
                    // they were.
                    if (tradeRecords.size() != 0) {
                        businessRecordLv.setVisibility(View.VISIBLE);
                        // setItems receives the same list object the adapter was built with, after
                        // the new page has been appended at its end.
                        businessRecordList.addAll(tradeRecords);
                        businessRecordAdapter.setItems(businessRecordList);
                        businessRecordAdapter.notifyDataSetChanged();
                    }

                }

            } else if (method == GetTradeRecordMgr.WHAT_GET_TRADERECORD_FAILED) {
                // On failure the list becomes INVISIBLE, so it keeps its layout space, and the
                // no-more text is shown in its place.
                loadingViewPb.setVisibility(View.GONE);
                noMoreTv.setVisibility(View.VISIBLE);
                businessRecordLv.setVisibility(View.INVISIBLE);

            } else if (method == GetTradeRecordMgr.WHAT_NET_ERROR) {
                loadingViewPb.setVisibility(View.GONE);
                // With nothing loaded yet, the full-page error panel and its reload button are
                // shown. Once rows exist, a toast is used instead so that those rows stay visible.
                if (businessRecordList.size() == 0) {
                    net_error_rl.setVisibility(View.VISIBLE);
                } else {

                    CommonUtils.showSingleToast(BusinessRecordActivity.this, ResourceUtil.getStringResIDByName(BusinessRecordActivity.this,"net_error_connect"));

                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout, view ids, strings and drawables are all looked up by name through ResourceUtil
        // rather than through generated constants.
        setContentView(ResourceUtil.getLayoutResIDByName(this,"activity_business_record"));
        DronwStateBarUtil.setDronwStateBar(this);
        initView();
    }
    

    private void initView() {
        // The adapter is handed businessRecordList itself, so the callback's appends reach it
        // without a copy.
        businessRecordAdapter = new BusinessRecordAdapter(businessRecordList, this);
        loadingViewPb = (ProgressBar) findViewById(ResourceUtil.getIdResIDByName(this,"loading_view_pb"));
        noMoreTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this,"no_more_tv"));
        net_error_rl =  findViewById(ResourceUtil.getIdResIDByName(this,"net_error_rl"));
        reload_btn = (Button) findViewById(ResourceUtil.getIdResIDByName(this,"reload_btn"));
        businessRecordLv = (XListView) findViewById(ResourceUtil.getIdResIDByName(this,"business_record_lv"));
        businessRecordLv.setPullLoadEnable(true);
        businessRecordLv.setPullRefreshEnable(true);
        businessRecordLv.setXListViewListener(this, 0);
        businessRecordLv.setRefreshTime();
        businessRecordLv.setAdapter(businessRecordAdapter);
        // This first request also creates getTradeRecordMgr, which the reload listener below and
        // the list callbacks need.
        getTradeRecords();
        reload_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The error panel is swapped for the spinner only when the manager reports that it
                // really sent a request. Any other return value leaves the error panel showing.
                if (getTradeRecordMgr.getTradeRecord(BusinessRecordActivity.this) == GetTradeRecordNetSrc.realSendRequest) {
                    net_error_rl.setVisibility(View.GONE);
                    loadingViewPb.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private void getTradeRecords() {
        if (getTradeRecordMgr == null) {
            getTradeRecordMgr = new GetTradeRecordMgr(callback);
        }
        getTradeRecordMgr.getTradeRecord(this);
    }

  public void onBack(View v){
      finish();
  }
    @Override
    public void onRefresh(int id) {

    }

    @Override
    public boolean hasMoreData(int id) {
        // Answered from the manager's own paging state rather than from the list size.
        return getTradeRecordMgr.hasMoreTradeRecord();
    }

    @Override
    public void onLoadMore(int id) {
        // Asks the same manager again; the next page arrives through callback and is appended to
        // businessRecordList.
        getTradeRecordMgr.getTradeRecord(BusinessRecordActivity.this);

    }

    private class BusinessRecordAdapter extends CommonBaseAdapter<TradeRecord>{

        public BusinessRecordAdapter(List<TradeRecord> itmes, Context mConText) {
            super(itmes, mConText);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Gets a holder for convertView and the item layout; the holder's convertView is what
            // this method returns.
            CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(convertView,BusinessRecordActivity.this,ResourceUtil.getLayoutResIDByName(BusinessRecordActivity.this,"business_record_lv_item"));
            ImageView gameIconIv = holder.getView(ResourceUtil.getIdResIDByName(mConText,"game_icon_iv"),ImageView.class);
            TextView gameNameTv = holder.getView(ResourceUtil.getIdResIDByName(mConText,"game_name_tv"),TextView.class);
            TextView gBaoTv = holder.getView(ResourceUtil.getIdResIDByName(mConText,"g_bao_tv"),TextView.class);
            TextView businessDataTv = holder.getView(ResourceUtil.getIdResIDByName(mConText,"business_data_tv"),TextView.class);
            TextView rechargeTypeTv = holder.getView(ResourceUtil.getIdResIDByName(mConText,"recharge_type_tv"),TextView.class);
            // Reads from businessRecordList by position, the same list the callback appends to.
            TradeRecord tradeRecord = businessRecordList.get
                    (position);
            Log.i("dzq", "realAmount: " + tradeRecord.getRealAmount() + ",recordType: " +tradeRecord.getRecordType());

            // Glide loads the small game icon, center-cropped, and shows pictures_no if the load
            // fails.
            Glide.with(mConText).load(tradeRecord.getGameIconSmall())
                    .error(ResourceUtil.getDrawableResIDByName(mConText,"pictures_no")).centerCrop().into(gameIconIv);
            gameNameTv.setText(tradeRecord.getGameName());
            rechargeTypeTv.setText(tradeRecord.getPayChannelName());



             // The record type picks colour, sign and unit. Pay and ticket are red with a minus,
             // exchange is blue with a minus, and recharge uses GAME_NAME_COLOR with a plus. Each
             // amount is divided by 100 before the unit text is appended, so a real amount of 2500
             // becomes 25. Any other type sets neither text nor colour on gBaoTv.
             if (tradeRecord.getRecordType() == RECORD_TYPE_PAY) {
                 gBaoTv.setTextColor(Color.RED);
                String yuan = "-" + (tradeRecord.getRealAmount() / 100) +
                         getString(ResourceUtil.getStringResIDByName(mConText,"records_yuan"));
                gBaoTv.setText(yuan);

            } else if (tradeRecord.getRecordType() == RECORD_TYPE_EXCHANGE) {
                 gBaoTv.setTextColor(Color.BLUE);
                 String text = "-" + (tradeRecord.getRealAmount() / 100) +
                         getString(ResourceUtil.getStringResIDByName(mConText,"G_bao"));
                gBaoTv.setText(text);

            } else if (tradeRecord.getRecordType() == RECORD_TYPE_RECHARGE) {
                 gBaoTv.setTextColor(GAME_NAME_COLOR);
                 String gBao = "+" + (tradeRecord.getRealAmount() / 100) + BusinessRecordActivity.this.getString(ResourceUtil.getStringResIDByName(mConText,"G_bao"));
                gBaoTv.setText(gBao);

            } else if(tradeRecord.getRecordType() == RECORD_TYPE_TICKET){
                 gBaoTv.setTextColor(Color.RED);
                 Log.i("dzq", "tradeRecord.getRealAmount()/100:" + (tradeRecord.getRealAmount() / 100));
                 String ticket = "-" + (tradeRecord.getRealAmount()/100) + getString(ResourceUtil.getStringResIDByName(mConText,"ticket_yuan"));
                gBaoTv.setText(ticket);

            }
            // Prefixes the business_data label to the order date formatted by
            // JoloDateUtils.getTimeYMDHMS.
            businessDataTv.setText(getString(ResourceUtil.getStringResIDByName(mConText,"business_data"))+ JoloDateUtils.getTimeYMDHMS(tradeRecord.getOrderDate()));
            return holder.convertView;
        }
    }
}
