/*
 * Shows a list of game gifts fetched through GetGameGiftListMgr, with loading, empty and
 * network-error states and a reload button. initView reads a stored "gift_adv" record to set
 * isShowGift and sdkAd, starts the request and wires up the views. The shared callback then fills
 * giftList and the adapter, or reveals the error panel. When isShowGift is true the list is cut to
 * at most three gifts, and the adapter adds one trailing ad row whose click opens a web address
 * through ACTION_VIEW. Tapping a gift row opens GiftDetailActivity with that gift's code under
 * GAME_GIFT_CODE.
 */
package com.tordarex.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelterel.account.net.beans.req.SdkAd;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.DataStoreUtils;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;
import com.tordarex.home.activity.GiftDetailActivity;
import com.tordarex.home.adapter.CommonBaseAdapter;
import com.tordarex.home.bean.GameGiftBean;
import com.tordarex.home.bean.GetGameGiftListData;
import com.tordarex.home.datamgr.GetGameGiftListMgr;
import com.tordarex.home.utils.CommonUtils;

import java.util.List;

public class GiftListingFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Intent extra key under which GiftDetailActivity receives the tapped gift's code.
     */
    public static final String GAME_GIFT_CODE = "gameGiftCode";

    private View view;
    private Context mContext;

    /**
     * Current rows. This is null until the first successful response; under isShowGift it is a
     * subList view of at most three entries of the response list.
     */
    private List<GameGiftBean> giftList;
    private View netErrorRl;
    private Button reloadBtn;
    private ProgressBar loadingViewPb;
    private TextView noMoreGiftTv;
    private ListView giftListLv;
    private GiftListAdapter giftListAdapter;
    private GetGameGiftListMgr getGameGiftListMgr;
    /**
     * True only when the stored ad record has position 3 and valid flag 1; it adds the ad footer
     * row and trims the list to three gifts.
     */
    private boolean isShowGift;
    private SdkAd sdkAd;
    /**
     * Values of GameGiftBean.gameGiftStatus that getView maps to a label and background; any other
     * value leaves takeOutTv as the recycled view had it.
     */
    private final static byte GIFT_STATE_GETATABLE = 1;
    private final static byte GIFT_STATE_GOTTERN = 2;
    private final static byte GIFT_STATE_OUT_OF_DATE = 3;
    private final static byte GIFT_STATE_TAKE_OUT = 4;


    /**
     * Receives results for both the first load and every reload. Tag 100 carries a
     * GetGameGiftListData, tag 110 is handled as a connection failure, and any other tag is
     * ignored.
     */
    private DataManagerCallBack callback = new DataManagerCallBack() {

        @Override
        public void onBack(int dataTag, int dataResult, int dataPage, Object obj) {
            if (dataTag == 100) {
                if (obj != null && obj instanceof GetGameGiftListData) {
                    GetGameGiftListData data = (GetGameGiftListData) obj;
                    giftListLv.setVisibility(View.VISIBLE);
                    // A non-200 code shows the error panel and toasts the server message; a 200
                    // with a null or empty list shows the "no more gifts" text instead.
                    if (data.reponseCode == 200) {
                        loadingViewPb.setVisibility(View.GONE);
                        if (data.listGameGift != null && data.listGameGift.size() > 0) {
                            giftListLv.setVisibility(View.VISIBLE);
                            giftList = data.listGameGift;
                            if (isShowGift) {
                                // For example, a response of 5 gifts keeps indices 0 to 2, so the
                                // adapter shows 3 gifts plus the footer; with 2 gifts both are
                                // kept.
                                giftList = giftList.subList(0, Math.min(3, giftList.size()));
                            }
                            giftListAdapter.setItems(giftList);
                            giftListAdapter.notifyDataSetChanged();
                        } else {
                            noMoreGiftTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        loadingViewPb.setVisibility(View.GONE);
                        netErrorRl.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(mContext, data.responseMsg);
                    }
                }
            } else if (dataTag == 110) {
                loadingViewPb.setVisibility(View.GONE);
                noMoreGiftTv.setVisibility(View.GONE);
                // With nothing on screen yet, the full error panel appears; if a list is already
                // shown it stays, and only a short toast reports the failure.
                if (giftList == null || giftList.size() == 0) {
                    netErrorRl.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.showSingleToast(mContext, ResourceUtil.getStringResIDByName(mContext, "net_error_connect"));
                }
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        // mContext holds the host activity from attach until onDetach clears it, and every
        // resource lookup in this class goes through it.
        mContext = getActivity();
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(ResourceUtil.getLayoutResIDByName(mContext, "gift_listing_fragment"),
                container, false);
        initView();
        return view;
    }


    private void initView() {
        String infoJson = DataStoreUtils.readLocalInfo(mContext, "gift_adv");
        sdkAd = SdkAd.toSdkAd(infoJson);
        // Each boxed getter is null-checked before comparing, so a missing field yields false
        // instead of an unboxing failure.
        isShowGift = sdkAd != null
                && sdkAd.getSdkAdPosition() != null
                && sdkAd.getSdkAdPosition() == 3
                && sdkAd.getSdkAdValid() != null
                && sdkAd.getSdkAdValid() == 1;
        // The manager is created once and reused by the reload button below.
        if (getGameGiftListMgr == null) {
            getGameGiftListMgr = new GetGameGiftListMgr(callback);
        }
        getGameGiftListMgr.getGameGiftList();
        netErrorRl = view.findViewById(ResourceUtil.getIdResIDByName(mContext, "net_error_rl"));
        reloadBtn = (Button) view.findViewById(ResourceUtil.getIdResIDByName(mContext, "reload_btn"));
        loadingViewPb = (ProgressBar) view.findViewById(ResourceUtil.getIdResIDByName(mContext, "loading_view_pb"));
        noMoreGiftTv = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(mContext, "no_more_gift_tv"));
        giftListLv = (ListView) view.findViewById(ResourceUtil.getIdResIDByName(mContext, "gift_list_lv"));
        // giftList is usually still null here, so getCount reports 0 rows, or only the footer row
        // when isShowGift is set, until setItems supplies data.
        giftListAdapter = new GiftListAdapter(giftList, mContext);
        if (giftListAdapter == null) {
            giftListAdapter = new GiftListAdapter(giftList, mContext);
        }
        giftListLv.setAdapter(giftListAdapter);
        giftListLv.setOnItemClickListener(this);
        // Reload hides the error panel and shows the spinner again before repeating the same
        // request; the callback then decides which state follows.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netErrorRl.setVisibility(View.GONE);
                loadingViewPb.setVisibility(View.VISIBLE);
                getGameGiftListMgr.getGameGiftList();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection moves only when the ad footer is present: to row 2 in landscape and to row
        // 200 in portrait.
        if (isShowGift) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                giftListLv.setSelection(2);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                giftListLv.setSelection(200);
            }

        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }


    /**
     * Positions below giftList.size() are gift rows and open the detail screen, and the position
     * equal to the size is the footer, which exists only under isShowGift. For example, with 3
     * gifts, positions 0 to 2 open details and position 3 opens the ad link. Nothing happens while
     * giftList is null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (giftList != null) {
            if (position < giftList.size()) {
                GameGiftBean giftBean = giftList.get(position);
                Intent intent = new Intent(mContext, GiftDetailActivity.class);
                intent.putExtra(GAME_GIFT_CODE, giftBean.gameGiftCode);
                startActivity(intent);
            }
            if (position == giftList.size()) {
                if (isShowGift) {
                    // A fixed page is used when the ad record carries no download address; both
                    // branches open through ACTION_VIEW.
                    if (!TextUtils.isEmpty(sdkAd.getSdkAdDownloadUrl())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(sdkAd.getSdkAdDownloadUrl()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://service.gamecenter.example/page?id=gc"));
                        startActivity(intent);
                    }
                }
            }

        }
    }


    @Override
    public void onDetach() {
        mContext = null;
        super.onDetach();
    }




    /**
     * Draws gift rows and, under isShowGift, one trailing ad footer. Each recycled view is tagged
     * under itemKeyType with the layout id it was inflated from, so getView can tell footer views
     * and gift views apart.
     */
    private class GiftListAdapter extends CommonBaseAdapter<GameGiftBean> {
        /**
         * The layout ids double as tag keys: a view's ViewHolder is stored under its layout id,
         * and the layout id itself is stored under itemKeyType.
         */
        Integer footerId = ResourceUtil.getLayoutResIDByName(mContext, "jolo_recycle_item_image_header");
        Integer layoutId = ResourceUtil.getLayoutResIDByName(mContext, "gift_list_lv_item");
        int itemKeyType = ResourceUtil.getIdResIDByName(mContext, "jolo_gift_list_item_type");

        public GiftListAdapter(List<GameGiftBean> itmes, Context mConText) {
            super(itmes, mConText);
        }


        @Override
        public int getCount() {
            if (isShowGift) {
                // For example, 3 items give 4 rows with the footer and 3 without; a null list
                // gives 1 or 0.
                return items == null ? 1 : items.size() + 1;
            } else {
                return items == null ? 0 : items.size();
            }

        }

        @Override
        public GameGiftBean getItem(int position) {
            return items.get(0);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // The last row is the footer only under isShowGift; otherwise every row is a gift.
            if (position == getCount() - 1 && isShowGift) {
                // A convertView is reused only if its itemKeyType tag names this same layout;
                // otherwise a fresh view is inflated, so a gift view is never bound as the footer
                // or the reverse.
                if (convertView != null && convertView.getTag(itemKeyType).equals(footerId)) {
                    viewHolder = (ViewHolder) convertView.getTag(footerId);
                } else {
                    convertView = View.inflate(mContext, ResourceUtil.getLayoutResIDByName(mContext, "jolo_recycle_item_image_header"), null);
                    viewHolder = new ViewHolder();
                    viewHolder.giftImage = (ImageView) convertView.findViewById(ResourceUtil.getIdResIDByName(mContext, "jolo_recycler_header_image"));
                    convertView.setTag(footerId, viewHolder);
                }
                convertView.setTag(itemKeyType, footerId);
                // Landscape loads the first ad image URL and portrait the second; nothing is
                // loaded when there is no ad record or its first URL is empty.
                if (sdkAd != null && !TextUtils.isEmpty(sdkAd.getSdkAdImgUrl1())) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Glide.with(mContext).load(sdkAd.getSdkAdImgUrl1())
                                .into(viewHolder.giftImage);
                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Glide.with(mContext).load(sdkAd.getSdkAdImgUrl2())
                                .into(viewHolder.giftImage);
                    }

                }
            } else {
                if (convertView != null && convertView.getTag(itemKeyType).equals(layoutId)) {
                    viewHolder = (ViewHolder) convertView.getTag(layoutId);
                } else {
                    convertView = View.inflate(mContext, ResourceUtil.getLayoutResIDByName(mContext, "gift_list_lv_item"), null);
                    viewHolder = new ViewHolder();
                    viewHolder.gameIconIv = (ImageView) convertView.findViewById(ResourceUtil.getIdResIDByName(mContext, "game_icon_iv"));
                    viewHolder.gameNameTv = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(mContext, "game_name_tv"));
                    viewHolder.remainTicketCountTv = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(mContext, "remain_ticket_count_tv"));
                    viewHolder.takeOutTv = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(mContext, "take_out_tv"));
                    convertView.setTag(layoutId, viewHolder);
                }
                convertView.setTag(itemKeyType, layoutId);
                // Rows are bound by position from the fragment's giftList, the same list handed to
                // setItems.
                GameGiftBean gameGiftBean = giftList.get(position);
                if (viewHolder.gameIconIv != null) {
                    // Glide shows the "menu_gift" drawable if the icon fails to load, and
                    // centerCrop scales the image to fill the view, cropping the overflow.
                    Glide.with(mConText).load(gameGiftBean.gameGiftIconUrl).error(ResourceUtil.getDrawableResIDByName(mContext, "menu_gift")).centerCrop().into(viewHolder.gameIconIv);
                }
                viewHolder.gameNameTv.setText(gameGiftBean.gameGiftName);
                // The ticket_remain string is formatted with the remaining count; out-of-date
                // gifts overwrite it with 0 below.
                viewHolder.remainTicketCountTv.setText(getString(ResourceUtil.getStringResIDByName(mContext, "ticket_remain"), gameGiftBean.gameGiftGoodsRemainNum));
                if (gameGiftBean.gameGiftStatus == GIFT_STATE_GETATABLE) {
                    viewHolder.takeOutTv.setText(ResourceUtil.getStringResIDByName(mContext, "ticket_getatable"));
                    // A background resource of 0 clears any color a recycled out-of-date or
                    // taken-out row left behind.
                    viewHolder.takeOutTv.setBackgroundResource(0);
                } else if (gameGiftBean.gameGiftStatus == GIFT_STATE_GOTTERN) {
                    viewHolder.takeOutTv.setText(ResourceUtil.getStringResIDByName(mContext, "ticket_gottern"));
                    viewHolder.takeOutTv.setBackgroundResource(0);
                } else if (gameGiftBean.gameGiftStatus == GIFT_STATE_OUT_OF_DATE) {
                    viewHolder.takeOutTv.setText(ResourceUtil.getStringResIDByName(mContext, "ticket_without"));
                    viewHolder.takeOutTv.setBackgroundResource(ResourceUtil.getColorResIDByName(mContext, "jolo_takeout_color"));
                    viewHolder.remainTicketCountTv.setText(getString(ResourceUtil.getStringResIDByName(mContext, "ticket_remain"), 0));
                } else if (gameGiftBean.gameGiftStatus == GIFT_STATE_TAKE_OUT) {
                    viewHolder.takeOutTv.setText(ResourceUtil.getStringResIDByName(mContext, "ticket_without"));
                    viewHolder.takeOutTv.setBackgroundResource(ResourceUtil.getColorResIDByName(mContext, "jolo_takeout_color"));
                }
            }

            return convertView;
        }

        /**
         * Holds the lookups for both layouts: gift rows fill the first four fields, and the footer
         * fills only giftImage.
         */
        private class ViewHolder {
            private ImageView gameIconIv;
            private TextView gameNameTv;
            private TextView remainTicketCountTv;
            private TextView takeOutTv;
            private ImageView giftImage;
        }

    }


}
