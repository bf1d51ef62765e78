/*
 * Shows the details of one game ticket, filled from whichever serialized extra the launching
 * intent carries. A GameTicket extra fills the price, remaining percentage, usage limit and an
 * action button that depends on the ticket type and stock. A GameTicketNumber extra fills the
 * screen for a ticket the user already holds, hiding the purchase controls and showing its end
 * time. onCreate runs storeInto before ableOverdueInto, so if both extras are present the second
 * overwrites the shared text views. Pressing the action button asks TicketBuyChanceMgr whether the
 * user may still take the ticket, and only a 200 response opens TicketBuyDialogActivity.
 */
package com.tordarex.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.bean.GameTicket;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.datamgr.TicketBuyChanceMgr;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.utils.CommonUtils;
import com.tordarex.home.utils.JoloDateUtils;

/**
 * 游戏创建的优惠券详情页(如免费领取)
 *
 */
public class TicketDetailActivity extends Activity {

    /**
     * Intent extra keys under which callers put the serialized GameTicket and GameTicketNumber.
     */
    public static final String KEY_GAMETICKET = "GameTicket";
    public static final String KEY_TICKETNUMBER = "GameTicketNumber";

    /**
     * Ticket type codes compared against getTicketType() with equals, so the Byte values are
     * compared, not references; only FREE_GET and MONEY_GET get a clickable button in storeInto.
     */
    public static final Byte FREE_GET = 1;
    public static final Byte SYSTEM_SEND = 2;
    public static final Byte MONEY_GET = 3;
    /**
     * Value of getUserChanceNum() that selects the generic purchase text instead of a formatted
     * count.
     */
    public static final Integer BUY_NUM = -1;

    private Context context;
    private TextView saleAmountTV;
    private TextView realAmountTV;
    private TextView gameNameDescTV;
    private TextView remainTV;
    private ProgressBar remainProBar;
    private TextView buyOverdueTV;
    private TextView introTV;
    private TextView detailBuynumberTitle;
    private TextView detailBuynumberContent;
    //申请游戏
    private TextView applygameTV;
    //截止日期
    private TextView lasttimeTV;
    //购买提示
    private TextView buyNumberTV;

    //提示进度
    private LinearLayout hintProgressLL;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is only used to look up layout, id, string and drawable
        // resources by name through ResourceUtil.
        context = getApplicationContext();
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutResIDByName(context, "activity_ticket_detail"));

        DronwStateBarUtil.setDronwStateBar(this);

        ImageView backRL = (ImageView) findViewById(ResourceUtil.getIdResIDByName(context, "back_iv"));
        backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketDetailActivity.this.finish();
            }
        });

        ImageView gameIconIV = (ImageView) findViewById(ResourceUtil.getIdResIDByName(context, "game_icon_iv"));
        // The icon comes from this app's own package, not from the ticket data.
        gameIconIV.setImageDrawable(getApplicationDrawable());

        saleAmountTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_sale_amount_tv"));
        realAmountTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_real_amount_tv"));
        gameNameDescTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "ticket_gamename_desc_tv"));
        remainTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "remain_tv"));
        remainProBar = (ProgressBar) findViewById(ResourceUtil.getIdResIDByName(context, "remain_progressbar"));
        hintProgressLL = (LinearLayout) findViewById(ResourceUtil.getIdResIDByName(context, "progress_ll"));
        buyOverdueTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "buy_overdue_tv"));
        detailBuynumberTitle = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "detail_buynumber_title"));
        detailBuynumberContent = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "detail_buynumber_title_content"));
        //介绍
        introTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "detail_title_content"));
        //游戏名字
        applygameTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "detail_applygame_content"));
        //截止日期
        lasttimeTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "detail_lasttime_title_content"));
        //购买提示
        buyNumberTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "detail_buynumber_title_content"));
        //将abletick信息存储到界面上
        storeInto();
        //将过期票信息存储到界面上
        ableOverdueInto();
    }

    /**
     * Does nothing when no GameTicket extra is present, which is the case when the screen is
     * opened for a held ticket.
     */
    private void storeInto() {
        Intent starIntent = getIntent();
        final GameTicket gt = (GameTicket) starIntent.getSerializableExtra(KEY_GAMETICKET);
        if (gt != null) {

            // Amounts arrive as integers and CommonUtils converts them to display strings before
            // they are put into the unit format strings.
            String saleAmount = CommonUtils.Integer2Float2String(gt.getSaleAmount());
            saleAmount = getString(ResourceUtil.getStringResIDByName(context, "ticket_unit"), saleAmount);
            saleAmountTV.setText(saleAmount);
            String realAmount = CommonUtils.Integer2Float2String(gt.getRealAmount());
            realAmount = getString(ResourceUtil.getStringResIDByName(context, "ticket_unit2"), realAmount);
            realAmountTV.setText(realAmount);
            // setFlags replaces all paint flags with strike-through, which marks this amount as
            // the crossed-out price.
            realAmountTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            gameNameDescTV.setText(gt.getTicketName());
            // Guards the division below against a zero total; with no total, the remain text and
            // bar keep their layout defaults.
            if (gt.getTicketNum() > 0) {
                // Integer percentage truncated toward zero, for example 30 remaining of 120 gives
                // 3000 / 120 = 25, and 1 of 3 gives 33.
                int progress = (gt.getTicketNumRemain() * 100) / gt.getTicketNum();
                String percent = progress + "%";
                remainTV.setText(getString(ResourceUtil.getStringResIDByName(context, "ticket_remain"), percent));
                remainProBar.setProgress(progress);
            }

            introTV.setText(gt.getTicketName());

            // A ticket for the game the account is currently logged into shows this app's name;
            // any other game code shows a fixed string.
            if (gt.getGameCode().equalsIgnoreCase(JoloAccoutUtil.getGameCode())) {
                String playName = CommonUtils.getApplicationName(context);
                applygameTV.setText(playName);
            } else {
                applygameTV.setText(getString(ResourceUtil.getStringResIDByName(context, "detail_applygame_title_content")));
            }

            lasttimeTV.setText(gt.getTicketEndTimeDesc());
            // A chance count equal to BUY_NUM (-1) shows the generic text; any other count, e.g.
            // 2, is formatted into detail_ticket_buy_content2.
            if (gt.getUserChanceNum().equals(BUY_NUM)) {
                buyNumberTV.setText(getString(ResourceUtil.getStringResIDByName(context, "detail_ticket_buy_content")));
            } else {
                String num = getString(ResourceUtil.getStringResIDByName(context, "detail_ticket_buy_content2"), gt.getUserChanceNum());
                buyNumberTV.setText(num);
            }

            // Sold out takes priority over ticket type: the button turns grey with the sold-out
            // text and no click listener is attached here.
            if (gt.getTicketNumRemain() <= 0) {
                //抢光啦
                buyOverdueTV.setBackgroundResource(ResourceUtil.getDrawableResIDByName(context, "btn_gray2_shape_rect"));
                buyOverdueTV.setText(ResourceUtil.getStringResIDByName(context, "ticket_none"));
            } else {
                // Paid and free tickets both go through checkBuyChance; they differ only in
                // background colour and label.
                if (gt.getTicketType().equals(MONEY_GET)) {
                    //购买
                    buyOverdueTV.setBackgroundResource(ResourceUtil.getDrawableResIDByName(context, "btn_red_shape_rect"));
                    buyOverdueTV.setText(ResourceUtil.getStringResIDByName(context, "ticket_atonce_buy"));
                    buyOverdueTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBuyChance(gt);
                        }
                    });
                    //免费领取
                } else if (gt.getTicketType().equals(FREE_GET)) {
                    buyOverdueTV.setBackgroundResource(ResourceUtil.getDrawableResIDByName(context, "btn_blue_shape_rect"));
                    buyOverdueTV.setText(ResourceUtil.getStringResIDByName(context, "ticket_free_get"));
                    buyOverdueTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBuyChance(gt);
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills the screen for a held ticket; the progress row and button become INVISIBLE and keep
     * their space, while the sale amount and buy-limit rows are GONE and collapse.
     */
    private void ableOverdueInto() {
        Intent starIntent = getIntent();
        GameTicketNumber gTNumber = (GameTicketNumber) starIntent.getSerializableExtra(KEY_TICKETNUMBER);
        if (gTNumber != null) {
            hintProgressLL.setVisibility(View.INVISIBLE);
            buyOverdueTV.setVisibility(View.INVISIBLE);
            saleAmountTV.setVisibility(View.GONE);
            detailBuynumberTitle.setVisibility(View.GONE);
            detailBuynumberContent.setVisibility(View.GONE);
            // Only the real amount is shown here, struck through as in storeInto.
            String realAmount = CommonUtils.Integer2Float2String(gTNumber.getRealAmount());
            realAmount = getString(ResourceUtil.getStringResIDByName(context, "ticket_unit2"), realAmount);
            realAmountTV.setText(realAmount);
            realAmountTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            introTV.setText(gTNumber.getTicketName());

            if (gTNumber.getGameCode().equalsIgnoreCase(JoloAccoutUtil.getGameCode())) {
                applygameTV.setText(CommonUtils.getApplicationName(context));
            } else {
                applygameTV.setText(getString(ResourceUtil.getStringResIDByName(context, "detail_applygame_title_content")));
            }

            //过期票的过期时间
            String date = JoloDateUtils.getTimeYMDHMS(gTNumber.getTicketEndTime());
            // The end time is formatted by JoloDateUtils and inserted into the
            // detail_lasttime_title_content format string.
            lasttimeTV.setText(getString(ResourceUtil.getStringResIDByName(context, "detail_lasttime_title_content"), date));
            gameNameDescTV.setText(gTNumber.getTicketName());
        }
    }


    //获得应用的图标
    private Drawable getApplicationDrawable() {
        // Looks up this package's ApplicationInfo so the launcher icon can be returned for the
        // header image.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }

        return packageManager.getApplicationIcon(applicationInfo);
    }

    //检查用户可购买的机会
    protected void checkBuyChance(final GameTicket ticketBean) {
        // A null ticket sends no request; otherwise a new TicketBuyChanceMgr is created for each
        // press and the answer arrives through onBack.
        if (ticketBean != null) {
            DataManagerCallBack listener = new DataManagerCallBack() {
                @Override
                public void onBack(int what, int arg1, int arg2, Object obj) {

                    // Only AbstractNetData results are handled; other objects or null leave the
                    // screen unchanged.
                    if (obj != null) {
                        if (obj instanceof AbstractNetData) {
                            AbstractNetData data = (AbstractNetData) obj;
                            int respCode = data.reponseCode;
                            String respMsg = data.responseMsg;

                            // Code 200 opens the buy dialog with the whole ticket in a Bundle
                            // under TicketBuyDialogActivity.KEY_BUNDLE.
                            if (respCode == 200) {
                                Intent intent = new Intent(TicketDetailActivity.this, TicketBuyDialogActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(TicketBuyDialogActivity.KEY_BUNDLE, ticketBean);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {
                                // An empty server message falls back to the local
                                // thicke_chance_toast string; a non-empty one is shown as-is.
                                if (respMsg.isEmpty()) {
                                    CommonUtils.showSingleToast(context, ResourceUtil.getStringResIDByName(context, "thicke_chance_toast"));
                                } else {
                                    CommonUtils.showSingleToast(context, respMsg);
                                }
                            }
                        }
                    }
                }
            };
            TicketBuyChanceMgr chanceMgr = new TicketBuyChanceMgr(listener);
            // The request is keyed by the ticket code only.
            chanceMgr.Request(ticketBean.getTicketCode());
        }
    }
}
