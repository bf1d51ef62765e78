/*
 * Runs the recharge screen for topping up the account balance, with the amount taken in whole yuan
 * and kept in the order in cents. A grid pick or typed text updates mOrder.amount, rechargeOrder
 * and mjoloorderString; tapping a channel in the list checks the amount and network, then calls
 * the matching rechargeBy method. Each rechargeBy method clears mJolopayorderid, asks Recharge for
 * a server order, stores the returned id and hands the result to Alipay, UnionPay, the WeChat
 * plugin, an H5 page or JoloQRcodeActivity. Results come back through onActivityResult or
 * onResultBack, which call checkOrder or finish with the new balance.
 */
package com.pelterel.jolopay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.jolopay.httpconnect.Recharge;
import com.pelterel.jolopay.units.JoloOrderResult;
import com.pelterel.jolopay.units.JoloPayChannel;
import com.pelterel.jolopay.units.OrderBean;
import com.pelterel.jolopay.utils.AndroidUtils;
import com.pelterel.jolopay.utils.ClientInfo;
import com.pelterel.jolopay.utils.JoloPayJoloOrder;
import com.pelterel.jolopay.utils.SLog;
import com.pelterel.jolopay.views.DialogHelper;
import com.pelterel.jolopay.views.JoloPayChannelAdapter;
import com.pelterel.jolopay.widget.FixGridView;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.adapter.GBaoRechargeMoneyRVAdapter;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.utils.CommonUtils;
import com.tordarex.home.utils.SaveDataBeanMgr;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class JoloRechargeActivity extends BaseActivity {
	private static final String TAG = "JoloRechargeActivity";
	private EditText inputET;
	/**
	 * Order read from the launching intent; its amount string is rewritten in cents whenever the
	 * amount changes and serialised into mjoloorderString.
	 */
	private JoloPayJoloOrder rechargeOrder;
	private TextView gbaoBalanceTV; // 果豆余额
	private TextView currentAccountTV;//  充值用户
	private GBaoRechargeMoneyRVAdapter moneyRVAdapter;


	/**
	 * Refreshes the user name and balance on each return to the screen, so they reflect changes
	 * made in other screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//  充值用户
		currentAccountTV.setText(JoloAccoutUtil.getCurUserName());
      // 果豆余额
		gbaoBalanceTV.setText(String.valueOf(SaveDataBeanMgr.getInstance().getNewGbao()/100));
	}

	/**
	 * Builds the fixed header, the amount grid and the channel list, then shows the selection
	 * view; mOrder from initUserData must already exist, because gotoSelectView reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AndroidUtils.getLayoutResIDByName(this,
				"jolopayrecharge_main"));
		
		DronwStateBarUtil.setDronwStateBar(this);


		// Stretches the window to fill the screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		gbaoBalanceTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "gbao_balance_tv"));
		currentAccountTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "gbao_current_account_tv"));// 充值用户

		// The title link opens the personal centre.
		findViewById(ResourceUtil.getIdResIDByName(mCtx, "jolopay_title_pesoncenter_tv")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mCtx, PersonalCentraMainActivity.class);
				startActivity(intent);
			}
		});

		FixGridView moneyGridView = (FixGridView) findViewById(ResourceUtil.getIdResIDByName(this, "gbao_recharge_gridview"));
		moneyRVAdapter = new GBaoRechargeMoneyRVAdapter(this);
		moneyGridView.setAdapter(moneyRVAdapter);
		// A grid pick marks the chosen cell and rewrites the order amount from the cell's text,
		// e.g. "10".
		moneyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				moneyRVAdapter.setCurrentPosition(position);
				moneyRVAdapter.notifyDataSetChanged();
				String selectBalance = (String) parent.getAdapter().getItem(position);
				if (selectBalance != null) {
					// The value is stored in yuan here (10), but the setText below fires the text
					// watcher from showRechargeInput, which sets it again as 10 * 100 = 1000.
					mOrder.amount = Integer.parseInt(selectBalance);
					// "10" becomes 1000.0f, so the order amount string briefly reads "1000.0"
					// until the watcher replaces it with "1000".
					Float tempFloat=Float.valueOf(selectBalance);
					tempFloat=tempFloat*100;
					rechargeOrder.setAmount(String.valueOf(tempFloat));
					mjoloorderString = rechargeOrder.toJsonOrder();
					inputET.setText(String.valueOf(mOrder.amount));
				}
			}
		});

		// The channel adapter gets the current balance as well as the channel list.
		mAdapter = new JoloPayChannelAdapter(this, getChannels(),
				JoloPayChannelAdapter.RECHARGE_PAY, SaveDataBeanMgr.getInstance().getNewGbao(), false);

		String title = getString(AndroidUtils.getStringResIDByName(mCtx,
				"jolopay_recharge_title"));
		initTitleBottomView(title);
		gotoSelectView();
	}

	/**
	 * Handles results from the pay screens: a "pay_result" extra of "success" and a "respCode"
	 * extra of "00" each start checkOrder; a missing intent or missing extras are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SLog.i(TAG, "requestCode = " + requestCode);
		if (data == null || data.getExtras() == null) {
			return;
		}
		String str = data.getExtras().getString("pay_result");
		SLog.i(TAG, "visa str = " + str);
		if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("success")) {
			checkOrder();
		}
		String respCode = data.getExtras().getString("respCode");
		SLog.i(TAG, "weixin respCode = " + respCode);
		if (!TextUtils.isEmpty(respCode) && respCode.equals("00")) {
			checkOrder();
		}
	}

	/**
	 * Ends the screen after the order check, passing the new balance back under
	 * "recharge_resp_gbao" on success and RESULT_CANCELED otherwise.
	 */
	@Override
	public void onResultBack(boolean isPayOk, JoloOrderResult orderResult) {
		if (isPayOk) {
			Intent i = new Intent();
			i.putExtra("recharge_resp_gbao", orderResult.getGBao());
			setResult(Activity.RESULT_OK, i);
		} else {
			setResult(Activity.RESULT_CANCELED, new Intent());
		}
		finish();
	}

	/**
	 * Reads the order object and its JSON string from the launching intent and wraps the order
	 * with client info in mOrder, which the rest of the screen reads and writes.
	 */
	@Override
	protected void initUserData() {
		super.initUserData();

		Intent intent = getIntent();
		rechargeOrder = intent.getParcelableExtra("recharge_order");
		mjoloorderString = intent.getStringExtra("recharge_req_order");
		mOrder = new OrderBean(rechargeOrder, ClientInfo.getInstance(mCtx));
	}

	/**
	 * Shows the amount input and the channel list; the layout from the base class is used here,
	 * but the method returns null.
	 */
	@Override
	protected View gotoSelectView() {
		showGoods(false);
		showRechargeInput(true);
		View selectLayout = super.gotoSelectView();
		ListView lv = (ListView) selectLayout.findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "pay_channel_lv"));
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An amount of 0 means nothing was picked or the typed text did not parse, so no
				// order is sent.
				if (mOrder.amount == 0) {
					DialogHelper.showToast(
							mCtx,
							AndroidUtils.getStringResIDByName(mCtx,
									"jolopay_toast_error5"));
					return;
				}

				if (!CommonUtils.checkNetWorkUse(mCtx)) {
					DialogHelper.showToast(
							mCtx,
							AndroidUtils.getStringResIDByName(mCtx,
									"net_error_connect"));
					return;
				}

				// Only items with itemtype 2 lead to a payment; other items fall through every
				// check and do nothing.
				JoloPayChannelAdapter.ViewItem item = (JoloPayChannelAdapter.ViewItem) parent
						.getAdapter().getItem(position);
				if (item.itemtype == 2
						&& JoloPayChannel.isAlipay(item.channel)) {
					SLog.i(TAG, "goto alipay");
					rechargeByAlipay(item.channel, mOrder.amount);
					return;
				}
				
				if (item.itemtype == 2
						&& JoloPayChannel.isMobileCard(item.channel)) {
					SLog.i(TAG, "goto card pay");
					gotoCardView();
					return;
				}
				if (item.itemtype == 2
						&& JoloPayChannel.isVISA(item.channel)) {
					SLog.i(TAG, "goto visa pay");
					rechargeByVisa(item.channel, mOrder.amount);
					return;
				}
				// Because && binds before ||, the two WeiXinH5 checks match whatever the itemtype
				// is.
				if (item.itemtype == 2
						&& JoloPayChannel.isWeiXin(item.channel)||JoloPayChannel.isWeiXinH5(item.channel)||JoloPayChannel.isWeiXinH5Second(item.channel)) {
					SLog.i(TAG, "goto weixin pay");
					rechargeByWeixin(item.channel, mOrder.amount);
					return;
				}
				if (item.itemtype == 2
						&& JoloPayChannel.isAlipayQRcode(item.channel)) {
					rechargeByAlipayQRcode(item.channel, mOrder.amount);
					return;
				}
				if (item.itemtype == 2
						&& JoloPayChannel.isWeixinQRcode(item.channel)) {
					rechargeByWeixinQRcode(item.channel, mOrder.amount);
					return;
				}
			}

		});
		lv.setVisibility(View.VISIBLE);
		return null;
	}

	/**
	 * Card face value chosen from the value dialog; 0 means none yet and blocks the submit.
	 */
	int cardamount = 0;
	/**
	 * Card type sent as the channel; it also picks which value table the dialog uses.
	 */
	String cardChannel = "1_SZX";// 默认为神州行充值卡

	/**
	 * Swaps the scroll area for the card form, hides the amount input and rewires the shared
	 * submit button to send a card recharge.
	 */
	@Override
	protected View gotoCardView() {
		super.gotoCardView();
		showGoods(true);
		showRechargeInput(false);
		View cardLayout = mInflater.inflate(
				AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_card"), null);
		mScrollView.removeAllViews();
		mScrollView.addView(cardLayout);

		RadioGroup group = (RadioGroup) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx, "radio_card"));
		final TextView mNoteTV = (TextView) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_card_note"));
		// The note starts on the "1_SZX" text, matching the default cardChannel.
		mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx,
				"jolopay_note_szx"));

		// Changing the card type updates the note and cardChannel but leaves cardamount as it was.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == AndroidUtils.getIdResIDByName(mCtx,
						"radio_card_szx")) {
					mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx,
							"jolopay_note_szx"));
					cardChannel = "1_SZX";
				} else if (checkedId == AndroidUtils.getIdResIDByName(mCtx,
						"radio_card_unicom")) {
					mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx,
							"jolopay_note_unicom"));
					cardChannel = "1_UNICOM";
				} else if (checkedId == AndroidUtils.getIdResIDByName(mCtx,
						"radio_card_telecom")) {
					mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx,
							"jolopay_note_telecom"));
					cardChannel = "1_TELECOM";
				}

			}
		});

		final String yuan = getString(AndroidUtils.getStringResIDByName(mCtx,
				"jolopay_amount_danwei"));
		// Looked up from the activity rather than cardLayout; this finds it because cardLayout was
		// added to mScrollView above.
		final TextView mCardValueTV = (TextView) findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "jolopay_card_price_tv"));

		mCardValueTV.setText(AndroidUtils.convertToYuan(cardamount) + yuan);

		final EditText mCardnoET = (EditText) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_edittext_no"));
		final ImageView mCardnoClearBtn = (ImageView) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_edittext_no_clear"));

		final EditText mCardsnET = (EditText) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_edittext_sn"));
		final ImageView mCardsnClearBtn = (ImageView) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_edittext_sn_clear"));

		// Tapping the value opens a list built for the current card type; the chosen index selects
		// from that type's value table.
		mCardValueTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SLog.i(TAG, "which = " + which);
						if (cardChannel
								.equalsIgnoreCase("1_SZX")) {
							// which is the index of the chosen dialog row, so the table must line
							// up with the rows built by createSelDialog.
							cardamount = AndroidUtils.szxCard[which];
						} else if (cardChannel
								.equalsIgnoreCase("1_UNICOM")) {
							cardamount = AndroidUtils.unicom[which];
						} else if (cardChannel
								.equalsIgnoreCase("1_TELECOM")) {
							cardamount = AndroidUtils.telecom[which];
						}
						mCardValueTV.setText(AndroidUtils
								.convertToYuan(cardamount) + yuan);
						dialog.dismiss();

					}
				};
				AlertDialog dialog = DialogHelper.createSelDialog(mCtx,
						listener, cardChannel);
				if (dialog != null)
					dialog.show();

			}
		});

		mCardnoClearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCardnoET.setText("");
			}
		});
		// Returning false leaves the touch for the field's normal handling.
		mCardnoET.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// The same helper is applied to both fields, each with its clear button.
		AndroidUtils.fillBankNumSpeace(mCardnoET,mCardnoClearBtn);

		mCardsnET.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mCardsnClearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCardsnET.setText("");
			}
		});
		AndroidUtils.fillBankNumSpeace(mCardsnET, mCardsnClearBtn);

		// Replaces any earlier handler on the shared submit button with the card submit.
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String no = mCardnoET.getEditableText().toString();
				String pwd = mCardsnET.getEditableText().toString();

				SLog.i(TAG, "SubmitButton 111 click no = " + no);
				
				// Checks run in order: value, then card number, then password; the first failure
				// shows its toast and stops.
				if (cardamount == 0) {
					DialogHelper
							.showToast(
									mCtx,
									AndroidUtils
											.getStringResIDByName(mCtx,
													"jolopay_toast_card_empty"));
					return;
				}

				if (AndroidUtils.isEmpty(no)) {
					DialogHelper
							.showToast(
									mCtx,
									AndroidUtils.getStringResIDByName(mCtx,
											"jolopay_toast_no_empty"));
					return;
				}
				if (AndroidUtils.isEmpty(pwd)) {
					DialogHelper
							.showToast(
									mCtx,
									AndroidUtils.getStringResIDByName(mCtx,
											"jolopay_toast_pwd_empty"));
					return;
				}
				
				// Spaces typed or inserted into the fields are stripped before sending.
				no = no.replaceAll(" ", "");
				pwd = pwd.replaceAll(" ", "");
				
				SLog.i(TAG, "SubmitButton 222 click no = " + no);
				SLog.i(TAG, "cardamount = " + cardamount);
				// The card value, not mOrder.amount, is the amount sent.
				rechargeByCard(cardChannel, no, pwd, cardamount);
			}
		});

		return null;
	}

	
	/**
	 * Each channel view shows the goods panel and hides the amount input after the base class
	 * builds it.
	 */
	@Override
	protected View gotoAlipay(String channel) {
		super.gotoAlipay(channel);
		showGoods(true);
		showRechargeInput(false);
		return null;
	}

	@Override
	protected View gotoVisa(String channel) {
		super.gotoVisa(channel);
		showGoods(true);
		showRechargeInput(false);
		return null;
	}

	@Override
	protected View gotoWeixin(String channel) {
		super.gotoWeixin(channel);
		showGoods(true);
		showRechargeInput(false);
		return null;
	}

	/**
	 * Left empty, so this screen does nothing for the balance channel.
	 */
	@Override
	protected void gotoGbao(String channel) {
	}

	/**
	 * Shows or hides the amount input, fills it from mOrder.amount in cents (e.g. 1000 shows "10")
	 * and attaches a watcher that keeps the order in step with the text.
	 */
	private void showRechargeInput(boolean isShow) {
		View input = findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "jolopay_recharge_input_lv"));
		input.setVisibility(isShow ? View.VISIBLE : View.GONE);
		inputET = (EditText) findViewById(AndroidUtils.getIdResIDByName(mCtx,
				"jolopay_recharge_input_et"));
		if (mOrder.amount > 0) {
			inputET.setText(String.valueOf(mOrder.amount/100));
		}
		// The product name reads the amount in yuan.
		mOrder.productname = getString(AndroidUtils.getStringResIDByName(mCtx,
				"jolopay_gbao_value"), mOrder.amount/100);
		// A new watcher is added on each call, and the card view calls this again.
		inputET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Typed "50" gives 5000 cents, a product name for 50 and an order amount of
					// "5000"; the string is rebuilt with toJsonOrder each time.
					mOrder.amount = Integer.valueOf(s.toString()) * 100;
					mOrder.productname = getString(
							AndroidUtils.getStringResIDByName(mCtx,
									"jolopay_gbao_value"), Integer.valueOf(s.toString()));
					rechargeOrder.setAmount(new StringBuilder(s.toString())
							.append("00").toString());
					mjoloorderString = rechargeOrder.toJsonOrder();
				} catch (NumberFormatException e) {
					mOrder.amount = 0;
				}
			}

		});
	}
	/**
	 * Sends a card recharge with the card number and password; on success the server order id is
	 * saved and checkOrder runs at once.
	 */
	private void rechargeByCard(String channel, String no, String sn,
			int cardamout) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx,
						"jolopay_dialog_waiting2"));
		Recharge.onRecharge listener = new Recharge.onRecharge() {

			@Override
			public void onStart() {
				dlg.show();
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipyOrder, String tn,String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				
				dlg.dismiss();
				checkOrder();
			}

			@Override
			public void onFail(int code) {
				dlg.dismiss();
				showOrderError(code);
			}
			
		};
		// Cleared before each request so an earlier order id cannot be checked by mistake;
		// onSuccess sets the new one.
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, no, sn,cardamout, listener,false);
	}
	/**
	 * Requests an Alipay order and passes the returned order string to mAlipay.pay; a null string
	 * leaves it unpaid and only closes the wait dialog.
	 */
	private void rechargeByAlipay(String channel, int amount) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx,
						"jolopay_dialog_waiting2"));
		Recharge.onRecharge listener = new Recharge.onRecharge() {

			@Override
			public void onStart() {
				dlg.show();
			}
			@Override
			public void onFail(int code) {
				dlg.dismiss();
				showOrderError(code);
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipyOrder, String tn,String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "alipayOrder = " + alipyOrder);
				if (alipyOrder != null)
					mAlipay.pay(alipyOrder);
				dlg.dismiss();
			}
		};
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null,amount, listener,false);
	}
	/**
	 * Requests a WeChat order; H5 channels get a signed order string, other channels a tn for the
	 * WeChat plugin.
	 */
	private void rechargeByWeixin(String channel, int amount) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx,
						"jolopay_dialog_waiting2"));
		Recharge.onRecharge listener = new Recharge.onRecharge() {

			@Override
			public void onStart() {
				dlg.show();
			}
			@Override
			public void onFail(int code) {
				dlg.dismiss();
				showOrderError(code);
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
								  String alipyOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "alipayOrder = " + alipyOrder);
				SLog.i(TAG, "tn = " + tn);
				// The H5 order string is opened only if RsaCheck accepts its sign against the
				// fixed string passed here; otherwise it is just logged.
				if (JoloPayChannel.isWeiXinH5(channel)||JoloPayChannel.isWeiXinH5Second(channel)) {
                    boolean messageWithQQSuccess=RsaCheck.doCheck(alipyOrder,sign,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCh91cVO8kjM8gBjVkQq0lPChn7Pw5wZfF6KWpcjkCUIqLJ7I2rIJg6f46HQcnOn5Luu6Iwjaa+OnKQV18wVNaEz5HgLA8IHuoU1XzCqqHruCIdGz+lb0G/RprREhHydIngeSBIZ4UdWEAE1S6Sg0dFi6DwTHrm2LpUykrHpLEqOwIDAQAB");
                    if(messageWithQQSuccess){
                        SLog.i(TAG, "RSA验证通过" );
                        WXH5Pay.pay(mCtx,alipyOrder);
                        // Records that the H5 path was used, for code outside this file to read.
                        isWeiXinH5Pay=true;
                    }else{
                        Log.i(TAG, "微信H5合法性校验失败" );
                    }
				} else {
					// An empty tn skips the plugin, so nothing opens.
					if (!TextUtils.isEmpty(tn)) {
						// The plugin is set up with this activity before the result activity and
						// pay call.
						WechatPayPlugin.getInstance().init(JoloRechargeActivity.this);
						WechatPayPlugin.getInstance().setCallResultActivity(mCtx).pay(tn);
					}
				}
				dlg.dismiss();
			}
		};
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null,amount, listener,false);
	}

	/**
	 * Requests an Alipay QR order and shows its order string in JoloQRcodeActivity.
	 */
	private void rechargeByAlipayQRcode(String channel, int amount) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx,
						"jolopay_dialog_waiting2"));
		Recharge.onRecharge listener = new Recharge.onRecharge() {

			@Override
			public void onStart() {
				dlg.show();
			}
			@Override
			public void onFail(int code) {
				dlg.dismiss();
				showOrderError(code);
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
								  String alipyOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "alipayOrder = " + alipyOrder);
				// The check uses the channel returned by the server, not the one that was sent.
				if (JoloPayChannel.isAlipayQRcode(channel)) {
					if (alipyOrder != null) {
						Intent intent = new Intent(JoloRechargeActivity.this, JoloQRcodeActivity.class);
						intent.putExtra("channel", channel);
						intent.putExtra("orderString", alipyOrder);
						startActivity(intent);
					}
				}
				dlg.dismiss();
			}
		};
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null,amount, listener,false);
	}

	/**
	 * Same as the Alipay QR flow, but for the WeChat QR channel, with the order string still read
	 * from the alipyOrder argument.
	 */
	private void rechargeByWeixinQRcode(String channel, int amount) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx,
						"jolopay_dialog_waiting2"));
		Recharge.onRecharge listener = new Recharge.onRecharge() {

			@Override
			public void onStart() {
				dlg.show();
			}
			@Override
			public void onFail(int code) {
				dlg.dismiss();
				showOrderError(code);
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
								  String alipyOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "alipayOrder = " + alipyOrder);
				SLog.i(TAG, "tn = " + tn);
				if (JoloPayChannel.isWeixinQRcode(channel)) {
					if (alipyOrder != null) {
						Intent intent = new Intent(JoloRechargeActivity.this, JoloQRcodeActivity.class);
						intent.putExtra("channel", channel);
						intent.putExtra("orderString", alipyOrder);
						startActivity(intent);
					}
				}
				dlg.dismiss();
			}
		};
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null,amount, listener,false);
	}

	/**
	 * Requests a UnionPay order and starts its pay screen with the returned tn; its result comes
	 * back through onActivityResult as "pay_result".
	 */
	private void rechargeByVisa(String channel, int amount) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx,
						"jolopay_dialog_waiting2"));
		Recharge.onRecharge listener = new Recharge.onRecharge() {

			@Override
			public void onStart() {
				dlg.show();
			}
			@Override
			public void onFail(int code) {
				dlg.dismiss();
				showOrderError(code);
			}

			@Override
			public void onNetError() {
				dlg.dismiss();
				showNetError();
			}
			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipyOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				SLog.i(TAG, "tn = " + tn);
				try {
					// The last argument "00" is the UnionPay mode string passed with the tn.
					UPPayAssistEx.startPayByJAR(mCtx,
							PayActivity.class, null, null, tn, "00");
				} catch (Exception e) {
					DialogHelper
							.showToast(
									mCtx,
									AndroidUtils
											.getStringResIDByName(mCtx,
													"jolopay_toast_error4"));
				}

				dlg.dismiss();

			}

		};
		mJolopayorderid = null;
		Recharge.recharge(mOrder, channel, mjoloorderString, null, null,amount, listener,false);
	}

}
