/*
 * Shows one game gift and lets the user claim it and then copy its redeem code. The gift is
 * identified by the code passed in the launching intent under GiftListingFragment.GAME_GIFT_CODE.
 * onCreate starts the detail request and binds the views. mGiftDetailCallback then fills the
 * header, the remaining-stock bar and an embedded web page from the returned GameGiftBean, and
 * picks the button's behaviour from the gift status. Clicking the button either calls
 * GetGameGiftGoodsMgr, whose callback switches the screen to the claimed state, or, once claimed,
 * passes gameGiftGoodsCode to CommonUtils.copyStr. Both managers are created on first use and
 * report result code 100 with data or 110 for a network error.
 */
package com.tordarex.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;
import com.tordarex.home.bean.GameGiftBean;
import com.tordarex.home.bean.GetGameGiftDetailData;
import com.tordarex.home.bean.GetGameGiftGoodsData;
import com.tordarex.home.datamgr.GetGameGiftDetailMgr;
import com.tordarex.home.datamgr.GetGameGiftGoodsMgr;
import com.tordarex.home.fragment.GiftListingFragment;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.utils.CommonUtils;
import com.tordarex.home.utils.JoloDateUtils;

public class GiftDetailActivity extends Activity {
    /**
     * Gift status value compared against gameGiftStatus; the other status constants are declared
     * near the end of the class.
     */
    private final static byte GIFT_STATE_GETATABLE = 1;

    private String gameGiftCode;

    /**
     * Filled from the detail response, then replaced by the code returned after a successful
     * claim. The copy listener reads it at click time.
     */
    private String gameGiftGoodsCode; // 用于复制
    /**
     * gift_detail_ll
     */
    private LinearLayout giftDetailLL;
    /**
     * gift_detail_icon_iv
     */
    private ImageView giftDetailIconIv;
    /**
     * game_name_tv
     */
    private TextView gameNameTv;
    /**
     * gift_progressbar
     */
    private ProgressBar giftProgressbar;
    /**
     * gift_remain_tv
     */
    private TextView giftRemainTv;
    /**
     * click_get_tv
     */
    private TextView clickGetTv;
    /**
     * last_end_time_tv
     */
    private TextView lastEndTime;
    /**
     * loading_view_pb
     */
    private ProgressBar loadingViewPb;
    /**
     * error_tv
     */
    private TextView errorTv;
    /**
     * net_error_rl
     */
    private View netErrorRl;
    /**
     * reload_btn
     */
    private Button reloadBtn;
    /**
     * gift_cdk_tv
     */
    private TextView giftCdkTv;

    private LinearLayout remainPercentLL;

    private GetGameGiftDetailMgr getGameGiftDetailMgr;

    private GetGameGiftGoodsMgr getGameGiftGoodsMgr;

    private WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResIDByName(this, "activity_gift_detail"));
        DronwStateBarUtil.setDronwStateBar(this);
        // A missing extra gives null, which is passed on to the detail request unchanged.
        gameGiftCode = getIntent().getStringExtra(GiftListingFragment.GAME_GIFT_CODE);
        getGameGiftDetail(gameGiftCode);
        giftDetailLL = (LinearLayout) findViewById(ResourceUtil.getIdResIDByName(this, "gift_detail_ll"));
        giftDetailIconIv = (ImageView) findViewById(ResourceUtil.getIdResIDByName(this,
                "gift_detail_icon_iv"));
        gameNameTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this,
                "game_name_tv"));
        giftProgressbar = (ProgressBar) findViewById(ResourceUtil.getIdResIDByName(this,
                "gift_progressbar"));
        giftRemainTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this,
                "gift_remain_tv"));
        clickGetTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this,
                "click_get_tv"));
        lastEndTime = (TextView) findViewById(ResourceUtil.getIdResIDByName(this,
                "last_end_time_tv"));
        loadingViewPb = (ProgressBar) findViewById(ResourceUtil.getIdResIDByName(this,
                "loading_view_pb"));
        errorTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this,
                "error_tv"));
        netErrorRl = findViewById(ResourceUtil.getIdResIDByName(this,
                "net_error_rl"));
        reloadBtn = (Button) findViewById(ResourceUtil.getIdResIDByName(this,
                "reload_btn"));
        giftCdkTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this,
                "gift_cdk_tv"));

        remainPercentLL = (LinearLayout) findViewById(ResourceUtil.getIdResIDByName(this,"remain_percent_ll"));
        wb   = (WebView) findViewById(ResourceUtil.getIdResIDByName(this,
                "wb"));
        // Only the reload button gets a listener here; the main button is wired once the detail
        // has arrived.
        reloadBtn.setOnClickListener(mReloadClicker);
    }


    /**
     * Code 100 carries a GetGameGiftDetailData. A reponseCode of 200 with a gift fills the screen,
     * and 200 without a gift shows error_tv. Any other reponseCode toasts responseMsg and leaves
     * the spinner showing.
     */
    private DataManagerCallBack mGiftDetailCallback = new DataManagerCallBack() {

        @Override
        public void onBack(int method, int reqId, int errorCode, Object data) {
            if (method == 100) {
                if (data != null && data instanceof GetGameGiftDetailData) {
                    GetGameGiftDetailData gameGiftDetailData = (GetGameGiftDetailData) data;
                    if (gameGiftDetailData.reponseCode == 200) {
                        loadingViewPb.setVisibility(View.GONE);
                        GameGiftBean gameGiftBean = gameGiftDetailData.gameGift;
                        if (gameGiftBean != null) {
                            giftDetailLL.setVisibility(View.VISIBLE);
                            // initView stores gameGiftGoodsCode, which the copy listener that
                            // initClickView may install reads later.
                            initView(gameGiftBean);
                            initClickView(gameGiftBean);

                        } else {
                            errorTv.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtils.showToast(GiftDetailActivity.this,gameGiftDetailData.responseMsg);
                    }
                }


            } else if (method == 110){
                // Code 110 replaces the spinner with the network error panel and its reload
                // button.
                loadingViewPb.setVisibility(View.GONE);
                netErrorRl.setVisibility(View.VISIBLE);

            }


        }
    };


    private View.OnClickListener mReloadClicker = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Repeats the request with the code read in onCreate and swaps the spinner back in;
            // the callback then decides the screen again.
            getGameGiftDetail(gameGiftCode);
            loadingViewPb.setVisibility(View.VISIBLE);
            netErrorRl.setVisibility(View.GONE);

        }
    };

    private void initClickView(GameGiftBean gameGiftBean) {

        // Status 2 goes straight to the claimed layout. Every other status, including expired and
        // used up, gets the claim listener.
        if (gameGiftBean.gameGiftStatus == GIFT_STATE_HAS_GET) {
            hadGetThisGift();
        } else {
            clickGetTv.setOnClickListener(mGetGfitClicker);
        }

    }

    private void initView(GameGiftBean gameGiftBean) {
        Glide.with(this).load(gameGiftBean.gameGiftIconUrl)
                .error(ResourceUtil.getDrawableResIDByName(this,"joloplay_icon")).centerCrop().into(giftDetailIconIv);
        gameNameTv.setText(gameGiftBean.gameGiftName);
        lastEndTime.setText(JoloDateUtils.getTimeYMDHMS(gameGiftBean.gameGiftEndTime));
        // The bar's maximum is the total stock and its progress is the remaining stock.
        giftProgressbar.setMax(gameGiftBean.gameGiftGoodsTotalNum);
        gameGiftGoodsCode = gameGiftBean.gameGiftGoodsCode;
        giftCdkTv.setText(gameGiftGoodsCode);

        // Statuses 1 and 2 show the remaining stock as a whole percentage: remain times 100,
        // divided by total in integer arithmetic. For example, 7 left of 9 gives 700 / 9 = 77,
        // shown as 77%. Statuses 3 and 4 force 0% and an empty bar, and any other status leaves
        // the bar and text as the layout had them.
        if (gameGiftBean.gameGiftStatus == GIFT_STATE_GETATABLE) {
            giftProgressbar.setProgress(gameGiftBean.gameGiftGoodsRemainNum);
            giftRemainTv.setText(getString(
                    ResourceUtil.getStringResIDByName(this,"ticket_remain"), (gameGiftBean.gameGiftGoodsRemainNum * 100
                    / gameGiftBean.gameGiftGoodsTotalNum) + "%"));
        } else if (gameGiftBean.gameGiftStatus == GIFT_STATE_HAS_GET){
            giftProgressbar.setProgress(gameGiftBean.gameGiftGoodsRemainNum);
            giftRemainTv.setText(getString(
                    ResourceUtil.getStringResIDByName(this,"ticket_remain"), (gameGiftBean.gameGiftGoodsRemainNum * 100
                    / gameGiftBean.gameGiftGoodsTotalNum) + "%"));
        } else if (gameGiftBean.gameGiftStatus == GIFT_STATE_OUT_OF_DATE || gameGiftBean.gameGiftStatus == GIFT_STATE_TAKE_OUT){
            giftRemainTv.setText(getString(
                    ResourceUtil.getStringResIDByName(this,"ticket_remain"), "0%"));
            giftProgressbar.setProgress(0);
        }
        // Links clicked in the page load in this same WebView; returning true keeps the system
        // from handling them.
        wb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wb.getSettings().setSupportZoom(true);
        wb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Shows the window's indeterminate progress indicator while the page loads and hides it at
        // 100.
        wb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    setProgressBarIndeterminateVisibility(false);

                } else {
                    setProgressBarIndeterminateVisibility(true);
                }
            }
        });
        if (gameGiftBean != null){
            Log.d("dzq", "url"+gameGiftBean.gameGiftWapUrl);
            // Loads the gift's wap page into the embedded WebView.
            wb.loadUrl(gameGiftBean.gameGiftWapUrl);
        }
    }


    /**
     * Creates the detail manager on first use, bound to mGiftDetailCallback, and reuses it for
     * every reload.
     */
    private void getGameGiftDetail(String gameGiftCode) {
        if (getGameGiftDetailMgr == null) {
            getGameGiftDetailMgr = new GetGameGiftDetailMgr(mGiftDetailCallback);
        }
        getGameGiftDetailMgr.getGameGiftDetail(gameGiftCode);

    }

    public void onBack(View view) {
        this.finish();
    }

    /**
     * Same lazy pattern for the claim manager, bound to mGfitGoodsCallback. The gift code, not the
     * goods code, identifies what to claim.
     */
    private void getGameGift(String gameGiftCode) {
        if (getGameGiftGoodsMgr == null) {
            getGameGiftGoodsMgr = new GetGameGiftGoodsMgr(mGfitGoodsCallback);
        }
        getGameGiftGoodsMgr.getGameGiftGoods(gameGiftCode);
    }

    private View.OnClickListener mGetGfitClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getGameGift(gameGiftCode);
        }
    };

    /**
     * Installed by hadGetThisGift; copies the current redeem code and toasts copy_right.
     */
    private View.OnClickListener mCopyGiftCodeClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonUtils.copyStr(gameGiftGoodsCode, GiftDetailActivity.this);
            CommonUtils.showSingleToast(GiftDetailActivity.this,ResourceUtil.getStringResIDByName(GiftDetailActivity.this,"copy_right"));
        }
    };

    /**
     * Code 100 with reponseCode 200 means the claim succeeded: the button turns into the copy
     * button, and the returned goods code replaces the one shown. Any other reponseCode toasts
     * responseMsg, and 110 toasts a network error; in both cases the button is unchanged.
     */
    private DataManagerCallBack mGfitGoodsCallback = new DataManagerCallBack() {
        @Override
        public void onBack(int method, int reqId, int errorCode, Object data) {
            if (method == 100) {
                if (data != null && data instanceof GetGameGiftGoodsData) {
                    final GetGameGiftGoodsData getGameGiftGoodsData = (GetGameGiftGoodsData) data;
                    if (getGameGiftGoodsData.reponseCode == 200) {
                        Toast.makeText(GiftDetailActivity.this,ResourceUtil.getStringResIDByName(GiftDetailActivity.this,"get_success"),Toast.LENGTH_SHORT).show();
                        hadGetThisGift();
                        // Set after hadGetThisGift has swapped listeners. The copy listener reads
                        // this field only when clicked, so it still copies the new code.
                        gameGiftGoodsCode = getGameGiftGoodsData.gameGift.getGameGiftGoodsCode();
                        giftCdkTv.setText(gameGiftGoodsCode);
                    } else {
                        CommonUtils.showSingleToast(GiftDetailActivity.this,getGameGiftGoodsData.responseMsg);
                    }
                }

            } else if (method == 110) {
                CommonUtils.showSingleToast(GiftDetailActivity.this, ResourceUtil.getStringResIDByName(GiftDetailActivity.this,"net_error_connect"));
            }
        }
    };

    /**
     * Remaining status values, used by initView and initClickView alongside GIFT_STATE_GETATABLE.
     */
    private static final byte GIFT_STATE_HAS_GET = 0x02;//已领取
    private static final byte GIFT_STATE_TAKE_OUT = 0x04;//领完了
    private static final byte GIFT_STATE_OUT_OF_DATE = 0x03;//过期

    /**
     * Switches to the claimed layout. The redeem code is shown, and the remaining-percentage row
     * is hidden but keeps its space. The button is relabelled copy, recoloured and given the copy
     * listener in place of the claim listener. Called both for status 2 on load and after a
     * successful claim.
     */
    private void hadGetThisGift() {
        giftCdkTv.setVisibility(View.VISIBLE);
        remainPercentLL.setVisibility(View.INVISIBLE);
        clickGetTv.setText(getString(ResourceUtil.getStringResIDByName(this,"copy")));
        clickGetTv.setBackgroundResource(ResourceUtil.getColorResIDByName(this,"cmmn_blue"));
        clickGetTv.setOnClickListener(mCopyGiftCodeClicker);

    }
}
