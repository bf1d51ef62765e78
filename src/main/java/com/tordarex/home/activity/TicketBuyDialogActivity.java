/*
 * Shows a confirmation dialog for buying one game ticket and, on OK, hands off to
 * TicketBuyActivity with a pay order. onResume reads the GameTicket from the launching intent,
 * fills the labels and copies the display values into the shared intent field. jumpTicketRechange
 * later adds the order and amounts to that same intent and starts it, so the purchase screen
 * receives both sets of extras. Cancel simply finishes the dialog.
 */
package com.tordarex.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelterel.account.beans.UserBean;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.jolopay.utils.JoloPayJoloOrder;
import com.tordarex.home.bean.GameTicket;
import com.tordarex.home.utils.CommonUtils;

public class TicketBuyDialogActivity extends Activity{
	private Context context;
	private TextView applygameTV;			
	
	private TextView moneyTV;			
	private TextView payMoneyTV;

	private TextView lasttimeDescTV;
	
	private GameTicket gameTicketBean;
	
	/**
	 * Built up across onResume and jumpTicketRechange and reused as the launch intent for
	 * TicketBuyActivity, so extras put here while displaying the ticket travel with the order.
	 */
	private Intent intent = new Intent();
	
	public static final String KEY_BUNDLE = "key_bundle";
	
	public static final String PAY_REQ_ORDER = "pay_req_order";

    public static final String PAY_REQ_SIGN = "pay_req_sign";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the application context for all resource-name lookups and for reading the app name.
		context = getApplicationContext();
		setContentView(ResourceUtil.getLayoutResIDByName(context, "ticket_buy_dialog"));
		TextView currentAccuntTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "dialog_activity_current_account_tv"));
		currentAccuntTV.setText(JoloAccoutUtil.getCurUserName());
		applygameTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "dialog_game_name_tv"));
		
		moneyTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "money_tv"));
		payMoneyTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "pay_monty_tv"));
		
		lasttimeDescTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "lasttime_tv"));
		
		TextView cancelTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "cancel_tv"));
		TextView okTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "ok_tv"));
		cancelTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		okTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpTicketRechange();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume rather than once in onCreate; when no ticket extra is present, the
		// labels keep their layout defaults and nothing is added to the intent.
		gameTicketBean = (GameTicket) getIntent().getSerializableExtra(KEY_BUNDLE);
		if(null != gameTicketBean){
			// A ticket whose game code matches the current game, ignoring case, is shown as
			// applying to this app by name; any other code shows the generic all-games string.
			if(gameTicketBean.getGameCode().equalsIgnoreCase(JoloAccoutUtil.getGameCode())){
				String playName = CommonUtils.getApplicationName(context);
				applygameTV.setText(playName);
				intent.putExtra("ticket_apply_game", playName);
			}else{
				String allGames = getString(ResourceUtil.getStringResIDByName(context, "detail_applygame_title_content"));
				applygameTV.setText(allGames);
				intent.putExtra("ticket_apply_game", allGames);
			}
			
			// The same converted amount string is formatted into the volume_recharge_unit label
			// and also stored as an intent extra; the sale amount below follows the same pattern.
			String real = CommonUtils.Integer2Float2String(gameTicketBean.getRealAmount());
			moneyTV.setText(getString(ResourceUtil.getStringResIDByName(context, "volume_recharge_unit"),real));
			intent.putExtra("ticket_real_amount", real);
			
			String sale = CommonUtils.Integer2Float2String(gameTicketBean.getSaleAmount());
			payMoneyTV.setText(getString(ResourceUtil.getStringResIDByName(context, "volume_recharge_unit"),sale));
			intent.putExtra("ticket_sale_amount", sale);
			
			intent.putExtra("ticket_name", gameTicketBean.getTicketName());
			
			String date = gameTicketBean.getTicketEndTimeDesc();
			lasttimeDescTV.setText(getString(ResourceUtil.getStringResIDByName(context, "detail_lasttime_title_content"),date));
			
		}
	
	}
	
	private void jumpTicketRechange() {
        String gamename = CommonUtils.getApplicationName(context);
        String gamecode = JoloAccoutUtil.getGameCode();
        // The game order id is the current time in milliseconds as a decimal string.
        String gameorderid = "" + System.currentTimeMillis();
        String usercode = UserBean.getUsercode();
        String sessionid = UserBean.getSessionId();

        JoloPayJoloOrder order = new JoloPayJoloOrder(gamename,
                gamecode, gameorderid, gameTicketBean.getTicketCode(), "购买代金劵", "购买代金劵", "0", "",
                usercode,
                sessionid);

        // The request code identifies this launch in any result callback.
        int REQUESTCODE_RECHARGE = 1234;
        int ticketSaleAmount = 0;
        // ticketSaleAmount stays 0 when there is no ticket; the order itself is sent twice, once
        // as the object and once as its JSON form.
        if (null != gameTicketBean) {
            ticketSaleAmount = gameTicketBean.getSaleAmount();
        }

        intent.setClass(this, TicketBuyActivity.class);
        intent.putExtra("recharge_order",
                order);
        intent.putExtra("recharge_req_order",
        		order.toJsonOrder());

        intent.putExtra("recharge_req_amout", ticketSaleAmount);
        intent.putExtra("ticket_recharge_ticetcode",
        		gameTicketBean.getTicketCode());
        startActivityForResult(intent, REQUESTCODE_RECHARGE);

        finish();
	}

}
