/*
 * Lets the user pay for a ticket through one of several payment channels and opens the ticket list
 * once the order is confirmed. The order string and amount come from the launching Intent:
 * initUserData builds mOrder from them, and onResume fills the labels and reads rechargeOrder.
 * Tapping a channel in gotoSelectView rewrites the order amount from the sale label. It then calls
 * a rechargeBy* method, which requests a server order through Recharge.recharge and starts that
 * channel's payment screen. Each recharge stores the returned id in mJolopayorderid. When the
 * activity comes back to the front, onResume checks that id, and a successful check opens
 * TicketActivity. mOrder, mjoloorderString and mJolopayorderid are inherited fields shared by all
 * of these steps.
 */
package com.tordarex.home.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.jolopay.BaseActivity;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.JoloQRcodeActivity;
import com.pelterel.jolopay.RsaCheck;
import com.pelterel.jolopay.WXH5Pay;
import com.pelterel.jolopay.httpconnect.CheckOrder;
import com.pelterel.jolopay.httpconnect.CheckOrder.onCheckOrder;
import com.pelterel.jolopay.httpconnect.Recharge;
import com.pelterel.jolopay.httpconnect.Recharge.onRecharge;
import com.pelterel.jolopay.units.JoloOrderResult;
import com.pelterel.jolopay.units.JoloPayChannel;
import com.pelterel.jolopay.units.OrderBean;
import com.pelterel.jolopay.utils.AndroidUtils;
import com.pelterel.jolopay.utils.ClientInfo;
import com.pelterel.jolopay.utils.JoloPayJoloOrder;
import com.pelterel.jolopay.utils.SLog;
import com.pelterel.jolopay.views.DialogHelper;
import com.pelterel.jolopay.views.JoloPayChannelAdapter;
import com.pelterel.jolopay.views.JoloPayChannelAdapter.ViewItem;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.utils.SaveDataBeanMgr;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * Implements JoloPay.onPayResult, so the pay library can report the final outcome through
 * onResultBack.
 */
public class TicketBuyActivity extends BaseActivity implements JoloPay.onPayResult {
	private static final String TAG = "TicketBuyActivity";

	private ImageView gameIconIV;
	private TextView realAmountTV, saleAmountTV;
	private TextView applyGameTV;
	private TextView ticketNameTV;
	/**
	 * Read from the "recharge_req_amout" extra, defaulting to 0. It is sent as the amount by the
	 * direct alipay, visa and weixin recharges and is also copied into mOrder.amount.
	 */
	private int ticketAmount;
	/**
	 * Read from the Intent and passed to some rechargeBy* methods as a parameter.
	 */
	private String ticketCode;
	/**
	 * Filled on every onResume from the "recharge_order" parcelable. The channel click handler
	 * overwrites its amount and serialises it into mjoloorderString.
	 */
	private JoloPayJoloOrder rechargeOrder;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(mCtx, "jolopayrecharge_ticket_main"));
        DronwStateBarUtil.setDronwStateBar(this);
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The current gBao balance is handed to the adapter together with the RECHARGE_PAY mode.
		int gBao = SaveDataBeanMgr.getInstance().getNewGbao();
		mAdapter = new JoloPayChannelAdapter(this,getChannels(), JoloPayChannelAdapter.RECHARGE_PAY, gBao,true);
		findViewById(ResourceUtil.getIdResIDByName(mCtx, "jolopay_title_pesoncenter_tv")).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mCtx, PersonalCentraMainActivity.class));
			}
		});
		gameIconIV = (ImageView) findViewById(ResourceUtil.getIdResIDByName(mCtx, "gameIcon_iv"));
		// Uses the icon of the app's own package. The layout's default image stays when no
		// drawable comes back.
		Drawable gameDrawable = getApplicationDrawable();
		if (gameDrawable != null) {
			gameIconIV.setImageDrawable(gameDrawable);
		}
		realAmountTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(mCtx, "real_amount_tv"));
		saleAmountTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(mCtx, "sale_amount_tv"));
		applyGameTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(mCtx, "ticket_apply_game_tv"));
		ticketNameTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(mCtx, "ticketname_tv"));
		String title = getString(AndroidUtils.getStringResIDByName(mCtx, "volume_recharge_title"));
		initTitleBottomView(title);
		// Builds the channel list right away, so the channel picker is the first thing the user
		// sees.
		gotoSelectView();
	}

	/**
	 * Queries the server for the most recent order. Only onSuccess acts: it opens TicketActivity
	 * on the usable-ticket tab and closes this screen. Every other outcome, such as paying,
	 * missing order, network error or failure, leaves the screen unchanged.
	 */
	private void ticketRechangeBuyLinstener() {
		onCheckOrder checkOrder = new onCheckOrder() {

			@Override
			public void onSuccess(JoloOrderResult joloOrderResult) {
				Intent intent = new Intent(TicketBuyActivity.this, TicketActivity.class);
				// The value 1 passed under JUMP_USABLETAICKET_KEY tells TicketActivity which view
				// to open.
				intent.putExtra(TicketActivity.JUMP_USABLETAICKET_KEY, 1);
				startActivity(intent);
				finish();
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onPaying() {

			}

			@Override
			public void onOrderNotExits() {

			}

			@Override
			public void onNetError() {

			}

			@Override
			public void onFail(JoloOrderResult joloOrderResult) {

			}
		};
		// mJolopayorderid is null until a recharge succeeds, and each rechargeBy* method sets it
		// back to null before a new request. So nothing is checked before the server returns an
		// order id.
		if (this.mJolopayorderid != null) {
			CheckOrder.checkOrder(this.mOrder, this.mJolopayorderid, checkOrder);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs each time the user comes back from an external payment app or the QR
		// screen, so the pending order is checked at that moment.
		ticketRechangeBuyLinstener();
		Intent intent = getIntent();
		//充值订单
		rechargeOrder = intent.getParcelableExtra("recharge_order");
		//真实面额
		String realAmount = intent.getStringExtra("ticket_real_amount");
		// realAmount fills the format argument of the "ticket_real_money" string, and applyGame
		// does the same for "detail_applygame_title2" below.
		realAmountTV.setText(getString(ResourceUtil.getStringResIDByName(mCtx, "ticket_real_money"), realAmount));
		//售卖面额
		String saleAmount = intent.getStringExtra("ticket_sale_amount");
		// Shown without formatting because the click handler later parses this text as a float.
		// The extra must therefore hold a plain number.
		saleAmountTV.setText(saleAmount);
		//适用游戏
		String applyGame = intent.getStringExtra("ticket_apply_game");
		applyGameTV.setText(getString(ResourceUtil.getStringResIDByName(mCtx, "detail_applygame_title2"), applyGame));
		//券名称
		String ticketName = intent.getStringExtra("ticket_name");
		ticketNameTV.setText(ticketName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SLog.i(TAG, "requestCode = " + requestCode);
		// A result with no data or no extras is ignored, for example when the user backs out of
		// the payment screen.
		if (data == null || data.getExtras() == null) {
			return;
		}
		// Two result formats are accepted, and each is checked on its own: "pay_result" equal to
		// "success" in any case, and "respCode" equal to "00". Either one triggers the inherited
		// checkOrder.
		String payResult = data.getExtras().getString("pay_result");
		SLog.i(TAG, "visa str = " + payResult);
		if (!TextUtils.isEmpty(payResult) && (payResult.equalsIgnoreCase("success"))) {
			checkOrder();
		}
		String respCode = data.getExtras().getString("respCode");
		SLog.i(TAG, "weixin respCode = " + respCode);
		if (!TextUtils.isEmpty(respCode) && (respCode.equals("00"))) {
			checkOrder();
		}
	}

	@Override
	public void onResultBack(boolean isSuccess, JoloOrderResult result) {
		if (isSuccess) {
			Intent intent = new Intent();
			intent.putExtra("recharge_resp_gbao", result.getGBao());
			setResult(RESULT_OK, intent);
		} else {
			Intent intent = new Intent();
			setResult(RESULT_CANCELED, intent);
		}
		finish();
	}

	@Override
	protected void initUserData() {
		super.initUserData();
		Intent intent = getIntent();
		mjoloorderString = intent.getStringExtra("recharge_req_order");
		mjoloorderSign = "";
		ticketAmount = intent.getIntExtra("recharge_req_amout", 0);
		ticketCode = intent.getStringExtra("ticket_recharge_ticetcode");

		// The order is parsed from the "recharge_req_order" extra and combined with the device
		// ClientInfo into the OrderBean sent by every recharge.
		JoloPayJoloOrder joloOrder = new JoloPayJoloOrder(mjoloorderString);
		mOrder = new OrderBean(joloOrder, ClientInfo.getInstance(this));
		// Replaces whatever amount the parsed order carried with the ticket amount from the
		// Intent.
		mOrder.amount = ticketAmount;
	}

	@Override
	protected void gotoGbao(String channel) {
		//金宝币暂无
	}

	@Override
	protected View gotoSelectView() {
		// Hides the goods area before the base class builds the channel layout that the list is
		// looked up in.
		showGoods(false);
		View selectLayout = super.gotoSelectView();
		ListView lv = (ListView) selectLayout.findViewById(AndroidUtils.getIdResIDByName(mCtx, "pay_channel_lv"));
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The sale label is converted to hundredths. For example, "12.5" gives 1250.0,
				// which String.valueOf writes as "1250.0". Text that is not a number makes
				// Float.valueOf throw.
				Float amount = Float.valueOf(saleAmountTV.getText().toString());
				float amountValue = amount * 100;
				rechargeOrder.setAmount(String.valueOf(amountValue));
				// Rebuilt on every tap so each rechargeBy* call sends the updated amount.
				mjoloorderString = rechargeOrder.toJsonOrder();
				ViewItem item = (ViewItem) parent.getAdapter().getItem(position);
				// Every branch requires itemtype 2 except the two WeiXin H5 checks. Those sit
				// outside the itemtype parentheses, so they match whatever the item type is. Only
				// the first matching branch runs.
				if (item.itemtype == 2 && JoloPayChannel.isAlipay(item.channel)) {
					SLog.i(TAG, "goto alipay");
					rechargeByAlipay(item.channel, ticketAmount, ticketCode);
				} else if (item.itemtype == 2 && JoloPayChannel.isMobileCard(item.channel)) {
					SLog.i(TAG, "goto card pay");
					gotoCardView();
				} else if (item.itemtype == 2 && JoloPayChannel.isVISA(item.channel)) {
					SLog.i(TAG, "goto visa pay");
					rechargeByVisa(item.channel, ticketAmount, ticketCode);
				} else if ((item.itemtype == 2 && JoloPayChannel.isWeiXin(item.channel))
						|| (JoloPayChannel.isWeiXinH5(item.channel)) || (JoloPayChannel.isWeiXinH5Second(item.channel))) {
					SLog.i(TAG, "goto weixin pay");
					rechargeByWeixin(item.channel, ticketAmount, ticketCode);
				} else if (item.itemtype == 2 && JoloPayChannel.isAlipayQRcode(item.channel)) {
					// The QR channels pass mOrder.amount rather than ticketAmount. initUserData
					// sets both to the same value.
					rechargeByAlipayQRcode(item.channel, mOrder.amount);
				} else if (item.itemtype == 2 && JoloPayChannel.isWeixinQRcode(item.channel)) {
					rechargeByWeixinQRcode(item.channel, mOrder.amount);
				}
			}
		});

		lv.setVisibility(View.VISIBLE);
		return null;
	}

	/**
	 * A value of 0 means no denomination has been picked yet, and the submit handler refuses it.
	 */
	int cardamount = 0;
	/**
	 * Starts as "1_SZX" to match the note shown first and the radio button assumed checked when
	 * the view opens.
	 */
	String cardChannel = "1_SZX";

	@SuppressWarnings("deprecation")
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected View gotoCardView() {
		super.gotoCardView();
		final View cardLayout = mInflater.inflate(AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_card"), null);
		mScrollView.removeAllViews();
		mScrollView.addView(cardLayout);

		RadioGroup group = (RadioGroup) cardLayout.findViewById(AndroidUtils.getIdResIDByName(mCtx, "radio_card"));
		final TextView mNoteTV = (TextView) cardLayout.findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_card_note"));
		mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx, "jolopay_note_szx"));

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each checked button sets the note and the channel key. The key later decides
				// which denomination table and dialog are used.
				if (checkedId == AndroidUtils.getIdResIDByName(mCtx, "radio_card_szx")) {
					mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx, "jolopay_note_szx"));
					cardChannel = "1_SZX";
				} else if (checkedId == AndroidUtils.getIdResIDByName(mCtx, "radio_card_unicom")) {
					mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx, "jolopay_note_unicom"));
					cardChannel = "1_UNICOM";
				} else if (checkedId == AndroidUtils.getIdResIDByName(mCtx, "radio_card_telecom")) {
					mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx, "jolopay_note_telecom"));
					cardChannel = "1_TELECOM";
				}
			}
		});
		final String yuan = getString(AndroidUtils.getStringResIDByName(mCtx, "jolopay_amount_danwei"));

		// Looked up on the activity's whole view tree, not on cardLayout like the other card
		// views.
		final TextView mCardValueTV = (TextView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_card_price_tv"));
		mCardValueTV
				.setText(AndroidUtils.convertToYuan(cardamount) + yuan);
		final EditText mCardnoET = (EditText) cardLayout.findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_edittext_no"));
		final ImageView mCardnoClearBtn = (ImageView) cardLayout.findViewById(AndroidUtils.getIdResIDByName(mCtx,
				"jolopay_edittext_no_clear"));
		final EditText mCardsnET = (EditText) cardLayout.findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_edittext_sn"));
		final ImageView mCardsnClearBtn = (ImageView) cardLayout.findViewById(AndroidUtils.getIdResIDByName(mCtx,
				"jolopay_edittext_sn_clear"));

		mCardValueTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogInterface.OnClickListener sublistener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SLog.i(TAG, "which = " + which);
						if (cardChannel.equalsIgnoreCase("1_SZX")) {
							// which is the index the user picked in the dialog. It selects from
							// the table that matches the current cardChannel, so which 0 under
							// "1_SZX" gives szxCard[0].
							cardamount = AndroidUtils.szxCard[which];
						} else if (cardChannel.equalsIgnoreCase("1_UNICOM")) {
							cardamount = AndroidUtils.unicom[which];
						} else if (cardChannel.equalsIgnoreCase("1_TELECOM")) {
							cardamount = AndroidUtils.telecom[which];
						}
						mCardValueTV.setText(AndroidUtils.convertToYuan(cardamount) + yuan);
						dialog.dismiss();
					}
				};
				AlertDialog dialog = DialogHelper.createSelDialog(mCtx, sublistener, cardChannel);
				if (dialog != null) {
					dialog.show();
				}
			}
		});

		mCardnoClearBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCardnoET.setText("");
			}
		});

		// Returning false leaves the touch to the EditText's normal handling, so focus and the
		// cursor still work.
		mCardnoET.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		AndroidUtils.fillBankNumSpeace(mCardnoET, mCardnoClearBtn);

		mCardsnET.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mCardsnClearBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCardsnET.setText("");
			}
		});
		AndroidUtils.fillBankNumSpeace(mCardsnET, mCardsnClearBtn);

		mSubmitButton.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				String no = mCardnoET.getEditableText().toString();
				String pwd = mCardsnET.getEditableText().toString();
				SLog.i(TAG, "SubmitButton 111 click no = " + no);
				// Checks run in this order: denomination, then card number, then password. Only
				// the first failure shows a toast.
				if (cardamount == 0) {
					DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_card_empty"));
				} else if (AndroidUtils.isEmpty(no)) {
					DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_no_empty"));
				} else if (AndroidUtils.isEmpty(pwd)) {
					DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_pwd_empty"));
				} else {
					// Spaces are removed from both inputs before use.
					no = no.replaceAll(" ", "");
					pwd = pwd.replaceAll(" ", "");
					SLog.i(TAG, "SubmitButton 222 click no = " + no);
					SLog.i(TAG, "cardamount = " + cardamount);
				}
			}
		});
		return null;
	}

	/**
	 * The progress dialog appears when the request starts and is dismissed on every ending: fail,
	 * net error or success. On success the returned order id is stored for the onResume check, and
	 * a non-null alipayOrder is passed to mAlipay.pay.
	 */
	private void rechargeByAlipay(final String channel, int alipayamout, String ticketCode) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		onRecharge listener = new onRecharge() {
			@Override
			public void onStart() {
				dlg.show();
			}

			@Override
			public void onFail(int error) {
				dlg.dismiss();
				showOrderError(error);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid, final String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "alipayOrder = " + alipayOrder);
				if (alipayOrder != null) {
					mAlipay.pay(alipayOrder);
				}
				dlg.dismiss();
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}
		};
		// Cleared before the request, so a resume during the request cannot check an older order.
		mJolopayorderid = null;
		Log.e("paydebug", "mOrder:" + mOrder.toString());
		Log.e("paydebug", "channel:" + channel);
		Log.e("paydebug", "mjoloOrderString:" + mjoloorderString);
		Log.e("paydebug", "weixinamount:" + alipayamout);
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null, alipayamout, listener, true);
	}

	/**
	 * Order requests follow the same pattern as rechargeByAlipay, but onSuccess splits on the
	 * channel. The H5 channels verify the returned alipayOrder against sign and open WXH5Pay only
	 * if verification passes. Other channels start WechatPayPlugin with tn.
	 */
	private void rechargeByWeixin(final String channel, int weixinamout, String ticketCode) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		onRecharge listener = new onRecharge() {
			@Override
			public void onStart() {
				dlg.show();
			}

			@Override
			public void onFail(int error) {
				dlg.dismiss();
				showOrderError(error);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid, String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "alipayOrder = " + alipayOrder);
				SLog.i(TAG, "tn = " + tn);
				if (JoloPayChannel.isWeiXinH5(channel) || (JoloPayChannel.isWeiXinH5Second(channel))) {
					// RsaCheck.doCheck checks sign over the order string using the Base64 public
					// key literal. A failed check is only logged, no payment starts, and the
					// dialog is still dismissed.
					boolean doCheck = RsaCheck.doCheck(alipayOrder, sign,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCh91cVO8kjM8gBjVkQq0lPChn7Pw5wZfF6KWpcjkCUIqLJ7I2rIJg6f46HQcnOn5Luu6Iwjaa+OnKQV18wVNaEz5HgLA8IHuoU1XzCqqHruCIdGz+lb0G/RprREhHydIngeSBIZ4UdWEAE1S6Sg0dFi6DwTHrm2LpUykrHpLEqOwIDAQAB");
					if(doCheck){
						 SLog.i(TAG, "RSA验证通过");
						 WXH5Pay.pay(mCtx, alipayOrder);
						 isWeiXinH5Pay = false;
					}else{
						SLog.i(TAG, "RSA验证失败");
					}
				} else {
					// An empty or null tn starts no payment. init is called on the plugin before
					// setCallResultActivity and pay.
					if (!TextUtils.isEmpty(tn)) {
						WechatPayPlugin.getInstance().init(TicketBuyActivity.this);
						WechatPayPlugin.getInstance().setCallResultActivity(mCtx).pay(tn);
					}
				}
				dlg.dismiss();
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}
		};
		mJolopayorderid = null;
		Log.e("paydebug", "mOrder:" + mOrder.toString());
		Log.e("paydebug", "channel:" + channel);
		Log.e("paydebug", "mjoloOrderString:" + mjoloorderString);
		Log.e("paydebug", "weixinamount:" + weixinamout);
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null, weixinamout, listener, true);
	}

	/**
	 * A successful order for an AlipayQRcode channel opens JoloQRcodeActivity with the channel and
	 * the returned order string. If the string is null, nothing is opened. In both cases the id is
	 * stored for the resume check.
	 */
	private void rechargeByAlipayQRcode(final String channel, int alipayamout) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		onRecharge listener = new onRecharge() {
			@Override
			public void onStart() {
				dlg.show();
			}

			@Override
			public void onFail(int error) {
				dlg.dismiss();
				showOrderError(error);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid, final String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "alipayOrder = " + alipayOrder);
				// The channel returned by the server is checked again here, not just the one the
				// user tapped.
				if (JoloPayChannel.isAlipayQRcode(channel) && alipayOrder != null) {
					Intent intent = new Intent(TicketBuyActivity.this, JoloQRcodeActivity.class);
					intent.putExtra("channel", channel);
					intent.putExtra("orderString", alipayOrder);
					startActivity(intent);
				}
				dlg.dismiss();
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}
		};
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null, alipayamout, listener, true);
	}

	/**
	 * Mirrors rechargeByAlipayQRcode for WeixinQRcode channels. The order string for the QR screen
	 * still arrives in the alipayOrder argument.
	 */
	private void rechargeByWeixinQRcode(final String channel, int weixinamout) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		onRecharge listener = new onRecharge() {
			@Override
			public void onStart() {
				dlg.show();
			}

			@Override
			public void onFail(int error) {
				dlg.dismiss();
				showOrderError(error);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid, String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "alipayOrder = " + alipayOrder);
				SLog.i(TAG, "tn = " + tn);
				if (JoloPayChannel.isWeixinQRcode(channel) && alipayOrder != null) {
					Intent intent = new Intent(TicketBuyActivity.this, JoloQRcodeActivity.class);
					intent.putExtra("channel", channel);
					intent.putExtra("orderString", alipayOrder);
					startActivity(intent);
				}
				dlg.dismiss();
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}
		};
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null, weixinamout, listener, true);
	}

	/**
	 * On success tn is handed to UPPayAssistEx.startPayByJAR with mode "00". Any exception from
	 * that call is shown as an error toast, and the progress dialog is dismissed afterwards in
	 * both cases.
	 */
	private void rechargeByVisa(final String channel, int visaamout, String ticketCode) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		onRecharge listener = new onRecharge() {
			@Override
			public void onStart() {
				dlg.show();
			}

			@Override
			public void onFail(int error) {
				dlg.dismiss();
				showOrderError(error);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid, String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "tn = " + tn);
				try {
					UPPayAssistEx.startPayByJAR(mCtx, PayActivity.class, null, null, tn, "00");
				} catch (Exception e) {
					DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_error4"));
				}
				dlg.dismiss();
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}
		};
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null, visaamout, listener, true);
	}

	/**
	 * Asks the PackageManager for this app's own ApplicationInfo and returns the icon drawn from
	 * it.
	 */
	private Drawable getApplicationDrawable() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			
		}
		return packageManager.getApplicationIcon(applicationInfo);
	}

	@Override
	public void onPay(int resultCode, Intent data) {
		
	}
}
