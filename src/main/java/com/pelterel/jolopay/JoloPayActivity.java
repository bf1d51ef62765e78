/*
 * Runs the payment screen for one signed order taken from the launching intent. It lists payment
 * channels and sends each tapped channel to its own flow. Each flow checks the amount, then calls
 * DirectPay.directPay with a listener. The listener shows a progress dialog, stores the returned
 * order id in mJolopayorderid, and then either hands off to a payment SDK or QR screen or calls
 * checkOrder right away. Results come back through onActivityResult or the ticket broadcast, and
 * onResultBack reports the outcome to JoloPay.payListener and the caller before finishing. The
 * balance mGBao and the card fields cardamount and cardChannel are shared by the views and
 * callbacks.
 */
package com.pelterel.jolopay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.dialog.ConfirmDlg;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.jolopay.httpconnect.DirectPay;
import com.pelterel.jolopay.httpconnect.GetPayAccount;
import com.pelterel.jolopay.units.JoloOrderResult;
import com.pelterel.jolopay.units.JoloPayChannel;
import com.pelterel.jolopay.units.OrderBean;
import com.pelterel.jolopay.utils.AndroidUtils;
import com.pelterel.jolopay.utils.ClientInfo;
import com.pelterel.jolopay.utils.JoloPayJoloOrder;
import com.pelterel.jolopay.utils.SLog;
import com.pelterel.jolopay.views.DialogHelper;
import com.pelterel.jolopay.views.JoloPayChannelAdapter;
import com.pelterel.sdk.TordaRex;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.activity.TicketActivity;
import com.tordarex.home.activity.TicketPayListDialogActivity;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.datamgr.TicketUsableMgr;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.ui.widget.floatball.FloatBallService;
import com.tordarex.home.utils.SaveDataBeanMgr;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;

public class JoloPayActivity extends BaseActivity {

	private static final String TAG = "JoloPayActivity";
	/**
	 * Card face value picked in the card view, in the same units as mOrder.amount since the two
	 * are compared on submit. It stays 0 until a value is chosen, and it keeps the last pick
	 * across later visits to the card view.
	 */
	int cardamount = 0;
	/**
	 * Card type code. It starts as "1_SZX" to match the note text set when the card view opens,
	 * and it chooses which AndroidUtils value table the value dialog indexes into.
	 */
	String cardChannel = "1_SZX";
	/**
	 * Balance value that the screens show divided by 100. It is seeded from SaveDataBeanMgr in
	 * onCreate and later overwritten by getGBao, by a recharge result and by a successful order
	 * result.
	 */
	private int mGBao;
	/**
	 * Created on the first ticket click and reused after that, so every request reports to the
	 * same ticketCallback.
	 */
	private TicketUsableMgr ticketUsableMgr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below and before gotoSelectView
		// looks up the channel list.
		setContentView(AndroidUtils.getLayoutResIDByName(this, "jolopay_main"));
		DronwStateBarUtil.setDronwStateBar(this);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The balance is read before the adapter is built so the channel list can show it. The
		// adapter must exist before gotoSelectView attaches it to the ListView.
		mGBao = SaveDataBeanMgr.getInstance().getNewGbao();
		mAdapter = new JoloPayChannelAdapter(this, getChannels(), JoloPayChannelAdapter.DIRECT_PAY, mGBao, false);

		findViewById(ResourceUtil.getIdResIDByName(mCtx,"jolopay_title_pesoncenter_tv")).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mCtx, PersonalCentraMainActivity.class));
			}
		});
		String title = getString(AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_title"));
		initTitleBottomView(title);
		showGoods(true);
		gotoSelectView();
		// The floating ball service is stopped while this screen exists, and onDestroy starts it
		// again.
		hideFloatView();
	}

	@Override
	protected void initUserData() {
		super.initUserData();

		Intent intent = getIntent();
		mjoloorderString = intent.getStringExtra(TordaRex.PAY_REQ_ORDER);
		mjoloorderSign = intent.getStringExtra(TordaRex.PAY_REQ_SIGN);
		SLog.i(TAG, "mjoloorderString = " + mjoloorderString);
		SLog.i(TAG, "mjoloorderSign = " + mjoloorderSign);
		// An empty sign only shows a toast. The order string is still parsed and the screen stays
		// usable.
		if (TextUtils.isEmpty(mjoloorderSign)) {
			DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(
					mCtx, "jolopay_toast_pkcs8_error"));
		}
		// mOrder, built from the parsed order plus client info, is the order object passed to
		// every DirectPay and GetPayAccount call in this class.
		JoloPayJoloOrder joloOrder = new JoloPayJoloOrder(mjoloorderString);
		mOrder = new OrderBean(joloOrder, ClientInfo.getInstance(this));
	}

	@Override
	protected View gotoSelectView() {
		View selectLayout = super.gotoSelectView();
		setBottomVisible(false, true, true);

		ListView lv = (ListView) selectLayout.findViewById(AndroidUtils.getIdResIDByName(mCtx, "pay_channel_lv"));
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Only rows with itemtype 2 start a payment, so taps on any other row type do
				// nothing. The channel tests run in order and the first match wins, and a channel
				// that matches none of them is ignored. Mobile cards open an input form first,
				// while the other channels pay at once with mOrder.amount.
				JoloPayChannelAdapter.ViewItem item = (JoloPayChannelAdapter.ViewItem) adapterView.getAdapter().getItem(position);
				if (item.itemtype == 2) {
					if (JoloPayChannel.isAlipay(item.channel)) {
						doAlipay(item.channel);
					} else if (JoloPayChannel.isMobileCard(item.channel)) {
						gotoCardView();
					} else if (JoloPayChannel.isVISA(item.channel)) {
						doUnionPay(item.channel);
					} else if (JoloPayChannel.isGBAO(item.channel)) {
						gotoGbao(item.channel);
					}else if(JoloPayChannel.isTICKET(item.channel)){
						doTicket(item.channel);
					} else if (JoloPayChannel.isWeiXin(item.channel)
							|| JoloPayChannel.isWeiXinH5(item.channel) || JoloPayChannel.isWeiXinH5Second(item.channel)) {
						doWeixinPay(item.channel);
					} else if (JoloPayChannel.isAlipayQRcode(item.channel)) {
						doAlipayQRcode(item.channel);
					} else if (JoloPayChannel.isWeixinQRcode(item.channel)) {
						doWeixinQRcode(item.channel);
					}
				}
			}
		});
		lv.setVisibility(View.VISIBLE);
		return selectLayout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the balance every time the screen returns to the foreground, for example after
		// coming back from a recharge. It passes null because no label is showing here.
		getGBao(null);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected View gotoCardView() {
		super.gotoCardView();

		// Replaces whatever the scroll view held with the card form, so the earlier view's widgets
		// are gone from then on.
		View cardLayout = mInflater.inflate(AndroidUtils.getLayoutResIDByName(
				mCtx, "jolopay_card"), null);
		mScrollView.removeAllViews();
		mScrollView.addView(cardLayout);

		RadioGroup group = (RadioGroup) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"radio_card"));

		final TextView mNoteTV = (TextView) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_card_note"));
		// Set at the start to match the default cardChannel "1_SZX", so the note and the state
		// agree before any radio button changes.
		mNoteTV.setText(AndroidUtils.getStringResIDByName(mCtx,
				"jolopay_note_szx"));

		// A radio change updates the note and cardChannel, but cardamount keeps the value picked
		// earlier.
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
		final TextView mCardValueTV = (TextView) findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "jolopay_card_price_tv"));
		// On a first visit cardamount is 0, so this shows the zero value followed by the currency
		// unit string.
		mCardValueTV.setText(AndroidUtils
				.convertToYuan(cardamount) + yuan);

		final EditText mCardnoET = (EditText) cardLayout.findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "jolopay_edittext_no"));
		final ImageView mCardnoClearBtn = (ImageView) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_edittext_no_clear"));
		final EditText mCardsnET = (EditText) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_edittext_sn"));
		final ImageView mCardsnClearBtn = (ImageView) cardLayout
				.findViewById(AndroidUtils.getIdResIDByName(mCtx,
						"jolopay_edittext_sn_clear"));

		mCardValueTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// which is the index of the tapped row, used to index the table for the current
				// channel. For example, with "1_UNICOM" and row 2 tapped, cardamount becomes
				// AndroidUtils.unicom[2]. The dialog rows must therefore follow the same order as
				// that table.
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						SLog.i(TAG, "which = " + which);
						if (cardChannel.equalsIgnoreCase("1_SZX")) {
							cardamount = AndroidUtils.szxCard[which];
						} else if (cardChannel.equalsIgnoreCase("1_UNICOM")) {
							cardamount = AndroidUtils.unicom[which];
						} else if (cardChannel.equalsIgnoreCase("1_TELECOM")) {
							cardamount = AndroidUtils.telecom[which];
						}
						mCardValueTV.setText(AndroidUtils.convertToYuan(cardamount)	+ yuan);
						dialogInterface.dismiss();
					}
				};

				// createSelDialog may return null, in which case nothing is shown and cardamount
				// stays unchanged.
				AlertDialog dialog = DialogHelper.createSelDialog(mCtx,
						listener, cardChannel);
				if (dialog != null) {
					dialog.show();
				}
			}
		});

		mCardnoClearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCardnoET.setText("");
			}
		});

		// Returning false leaves the touch event to the EditText's own handling, so focus and
		// typing work as usual.
		mCardnoET.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		AndroidUtils.fillBankNumSpeace(mCardnoET, mCardnoClearBtn);

		// Returning false here as well, so this listener does not consume touches on the password
		// field.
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

		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order and the first one that fails shows its toast and stops:
				// a value has been chosen, the number is present, the password is present, and the
				// value covers the order. For example, cardamount 3000 against an order of 5000
				// gets the not-enough toast.
				String no = mCardnoET.getEditableText().toString();
				String pwd = mCardsnET.getEditableText().toString();
				SLog.i(TAG, "SubmitButton 111 click no = " + no);
				SLog.i(TAG, "SubmitButton 111 click sn length = " + pwd.length());
				if (cardamount == 0) {
					DialogHelper.showToast(mCtx, AndroidUtils
							.getStringResIDByName(mCtx, "jolopay_toast_card_empty"));
				} else if (AndroidUtils.isEmpty(no)) {
					DialogHelper.showToast(mCtx, AndroidUtils
							.getStringResIDByName(mCtx, "jolopay_toast_no_empty"));
				} else if (AndroidUtils.isEmpty(pwd)) {
					DialogHelper.showToast(mCtx, AndroidUtils
							.getStringResIDByName(mCtx, "jolopay_toast_pwd_empty"));
				} else if (cardamount < mOrder.amount) {  //面值金额小于充值金额
					DialogHelper.showToast(mCtx, AndroidUtils
							.getStringResIDByName(mCtx, "jolopay_toast_pay_notenough"));
				} else {
					// Spaces are removed only after validation, so the emptiness checks above ran
					// on the raw text and payByCard receives the compact strings.
					no = no.replaceAll(" ", "");
					pwd = pwd.replaceAll(" ", "");
					SLog.i(TAG, "SubmitButton 222 click no = " + no);
					SLog.i(TAG, "SubmitButton 222 click sn length = " + pwd.length());
					SLog.i(TAG, "cardamount = " + cardamount);
					payByCard(cardChannel, no, pwd, cardamount);
				}
			}
		});
		return null;
	}

	@Override
	protected View gotoAlipay(final String channel) {
		super.gotoAlipay(channel);
		// Every goto* override rebinds mSubmitButton and replaces the listener set by the previous
		// view, so the button always acts for the view opened last.
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doAlipay(channel);
			}
		});
		return null;
	}

	private void doAlipay(String channel) {
		// Only a zero amount is rejected here. Any other value goes to payByAlipay.
		if (mOrder.amount != 0) {
			payByAlipay(channel, mOrder.amount);
		} else {
			DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(
					mCtx, "jolopay_alipay_input_error"));
		}
	}

	@Override
	protected View gotoVisa(final String channel) {
		super.gotoVisa(channel);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doUnionPay(channel);
			}
		});
		return null;
	}

	private void doUnionPay(String channel) {
		// As with doAlipay, only a zero amount is rejected before the request is sent.
		if (mOrder.amount != 0) {
			payByVisa(channel, mOrder.amount);
		} else {
			DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(
					mCtx, "jolopay_visa_input_error"));
		}
	}

	@Override
	protected View gotoWeixin(final String channel) {
		super.gotoWeixin(channel);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doWeixinPay(channel);
			}
		});
		return null;
	}

	private void doWeixinPay(String channel) {
		// A zero or negative amount is rejected first. After that, the payment proceeds only if
		// the app with package com.tencent.mm is installed, and otherwise a tip toast is shown.
		if (mOrder.amount <= 0) {
			DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(
					mCtx, "jolopay_visa_input_error"));
		} else if (AndroidUtils.isAppExist(mCtx, "com.tencent.mm")) {
			payByWeixin(channel, mOrder.amount);
		} else {
			DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(
					mCtx, "jolopay_install_wechat_tip"));
		}
	}

	@Override
	protected View gotoAlipayQRcode(final String channel) {
		super.gotoAlipayQRcode(channel);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doAlipayQRcode(channel);
			}
		});
		return null;
	}

	private void doAlipayQRcode(String channel) {
		if (mOrder.amount != 0) {
			payByAlipayQRcode(channel, mOrder.amount);
		} else {
			DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(
					mCtx, "jolopay_alipay_input_error"));
		}
	}

	@Override
	protected View gotoWeixinQRcode(final String channel) {
		super.gotoWeixinQRcode(channel);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doWeixinQRcode(channel);
			}
		});
		return null;
	}

	private void doWeixinQRcode(String channel) {
		// Unlike doWeixinPay, there is no installed-app check, because the payload is handed to
		// the QR screen instead.
		if (mOrder.amount <= 0) {
			DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(
					mCtx, "jolopay_visa_input_error"));
		} else {
			payByWeixinQRcode(channel, mOrder.amount);
		}
	}

	@Override
	protected void gotoGbao(final String channel) {
		setBottomVisible(true, false, false);

		viewType = 5;
		View gbaoLayout = mInflater.inflate(
				AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_gbao"), null);
		mScrollView.removeAllViews();
		mScrollView.addView(gbaoLayout);

		TextView gbaotv = (TextView) findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "jolopay_gbao_price_tv"));
		// Shows the balance as mGBao / 100 using integer division, so 1999 displays as 19. Passing
		// the label to getGBao refreshes it when the server replies.
		gbaotv.setText(getString(AndroidUtils.getStringResIDByName(mCtx,
				"jolopay_gbao_value"), mGBao / 100));
		getGBao(gbaotv);

		TextView gbaoPayTV = (TextView) gbaoLayout.findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "jolopay_gbao_pay_tv"));
		gbaoPayTV.setText(getString(AndroidUtils.getStringResIDByName(mCtx,
				"jolopay_gbao_value"), mOrder.amount / 100));

		final TextView rechargeTV = (TextView) findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "jolopay_gbao_recharge_tv"));

		final View arrow = findViewById(AndroidUtils.getIdResIDByName(mCtx,
				"jolopay_arrow_right"));

		final TextView warningTV = (TextView) findViewById(AndroidUtils
				.getIdResIDByName(mCtx, "jolopay_gbao_warning_tv"));

		// Picks pay or recharge using the balance known right now. For example, with mGBao 250 and
		// an order of 500, the else branch runs and the warning shows (500 - 250) / 100 = 2. A
		// zero balance always takes the recharge branch, even for a zero order.
		if (mGBao != 0 && mGBao >= mOrder.amount) {
			mSubmitButton
					.setText(AndroidUtils.getStringResIDByName(mCtx,
							"jolopay_input_pay"));
			rechargeTV.setVisibility(View.VISIBLE);
			arrow.setVisibility(View.VISIBLE);
			warningTV.setVisibility(View.GONE);
		} else {
			mSubmitButton.setText(AndroidUtils.getStringResIDByName(mCtx,
					"jolopay_input_recharge"));
			rechargeTV.setVisibility(View.GONE);
			arrow.setVisibility(View.GONE);
			warningTV.setVisibility(View.VISIBLE);
			warningTV.setText(getString(
					AndroidUtils.getStringResIDByName(mCtx,
							"jolopay_gbao_warning"),
					(mOrder.amount - mGBao) / 100));
		}

		rechargeTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recharge from the label passes 0 as the amount, unlike the submit button, which
				// passes the exact shortfall.
				gotoRecharge(0);
			}
		});
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This re-reads mGBao when the button is clicked, so a balance refreshed by
				// getGBao after the view was built changes the action even though the button text
				// was set earlier. For a shortfall of 250, gotoRecharge(250) is called.
				if (mGBao == 0 || mGBao < mOrder.amount) {
					gotoRecharge(mOrder.amount - mGBao);
				} else {
					payByGbao(channel, mOrder.amount);
				}
			}
		});
	}

	private void payByCard(String channel, String cardno, String cardpwd,
			int cardamount) {
		// Every payBy* method follows this same shape: create a progress dialog, build a listener
		// that dismisses it on each outcome, clear mJolopayorderid, and then call directPay.
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this, AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		DirectPay.onDirectPay listener = new DirectPay.onDirectPay() {
			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				dlg.dismiss();
				// Card payments need no external app, so the order status is checked as soon as
				// the request succeeds.
				checkOrder();
			}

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
			public void onFail(int error, String errorMsg) {
				dlg.dismiss();
				showOrderError(error, errorMsg);
			}
		};
		// Cleared before each request so a failed attempt does not leave the id from an earlier
		// one in place. The last directPay argument is null for every flow except payTicket.
		mJolopayorderid = null;
		DirectPay.directPay(mOrder, channel, mjoloorderString, mjoloorderSign,
				cardno, cardpwd, cardamount, listener,
				null);
	}

	private void payByAlipay(String channel, int alipayamout) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this, AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		DirectPay.onDirectPay listener = new DirectPay.onDirectPay() {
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
			public void onFail(int error, String errorMsg) {
				dlg.dismiss();
				Log.e("支付宝", errorMsg);
				showOrderError(error, errorMsg);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				// The payload is handed to mAlipay only when the server returned one. Otherwise
				// the dialog is just dismissed and the order id is kept.
				if (alipayOrder != null) {
					mAlipay.pay(alipayOrder);
				}
				dlg.dismiss();
			}
		};
		mJolopayorderid = null;
		DirectPay.directPay(mOrder, channel, mjoloorderString, mjoloorderSign,
				null, null, alipayamout, listener, null);
	}

	// 微信前置
	private void payByWeixin(String channel, int weixinamout) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this, AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		DirectPay.onDirectPay listener = new DirectPay.onDirectPay() {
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
			public void onFail(int error, String errorMsg) {
				dlg.dismiss();
				showOrderError(error, errorMsg);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;

				// The H5 variants carry their payload in alipayOrder and only run WXH5Pay after
				// RsaCheck verifies it against sign with the embedded public key. A failed check
				// is only logged. The other WeChat channels pass a non-empty tn to
				// WechatPayPlugin, which is initialised with this activity just before pay.
				if(JoloPayChannel.isWeiXinH5(channel) || JoloPayChannel.isWeiXinH5Second(channel)) {
					boolean doCheck = RsaCheck
							.doCheck(
									alipayOrder,
									sign,
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCh91cVO8kjM8gBjVkQq0lPChn7Pw5wZfF6KWpcjkCUIqLJ7I2rIJg6f46HQcnOn5Luu6Iwjaa+OnKQV18wVNaEz5HgLA8IHuoU1XzCqqHruCIdGz+lb0G/RprREhHydIngeSBIZ4UdWEAE1S6Sg0dFi6DwTHrm2LpUykrHpLEqOwIDAQAB");
					if (doCheck) {/*检查签名是否合法*/
						SLog.i(TAG, "RSA验证通过");
						WXH5Pay.pay(mCtx, alipayOrder);
						isWeiXinH5Pay = true;
					} else {
						SLog.i(TAG, "RSA验证失败");
					}
				} else {
					if (!TextUtils.isEmpty(tn)) {
						WechatPayPlugin.getInstance().init(JoloPayActivity.this);
						WechatPayPlugin.getInstance()
								.setCallResultActivity(mCtx).pay(tn);
					}
				}
				dlg.dismiss();
			}
		};
		mJolopayorderid = null;
		DirectPay.directPay(mOrder, channel, mjoloorderString, mjoloorderSign,
				null, null, weixinamout, listener, null);
	}

	// 银联前置
	private void payByVisa(String channel, int visaamout) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this, AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		DirectPay.onDirectPay listener = new DirectPay.onDirectPay() {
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
			public void onFail(int error, String errorMsg) {
				dlg.dismiss();
				showOrderError(error, errorMsg);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;

				// Completion is not handled here. When a result arrives, the default branch of
				// onActivityResult calls checkOrder if it reports success.
				try {
					UPPayAssistEx.startPayByJAR(mCtx, PayActivity.class, null,
							null, tn, "00");
					dlg.dismiss();
				} catch (Exception e) {
					DialogHelper.showToast(mCtx, AndroidUtils
							.getStringResIDByName(mCtx, "jolopay_toast_error4"));
				}
			}
		};
		mJolopayorderid = null;
		DirectPay.directPay(mOrder, channel, mjoloorderString, mjoloorderSign,
				null, null, visaamout, listener, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SLog.i(TAG, "requestCode = " + requestCode);
		// Results with no intent data or no extras are dropped completely, including cancelled
		// ones, so checkOrder is not called for them.
		if (data == null || data.getExtras() == null) {
			return;
		}
		switch (requestCode) {
		case REQUESTCODE_RECHARGE:
			// The default of 0 means a missing extra leaves mGBao as it was. A genuine zero
			// balance in the reply is also ignored.
			int gbao = data.getIntExtra("recharge_resp_gbao", 0);
			SLog.e("test", "gbao = " + gbao);
			if (gbao != 0) {
				mGBao = gbao;
				if (mAdapter != null) {
					mAdapter.updateGbao(mGBao);
				}
			}
			break;

		default:
			// 银联
			String str = data.getExtras().getString("pay_result");
			SLog.i(TAG, "visa result str = " + str);
			if (!TextUtils.isEmpty(str)) {
				if (str.equalsIgnoreCase("success")) {
					checkOrder();
				}
			}
			String respCode = data.getExtras().getString("respCode");
			String errorCode = data.getExtras().getString("errorCode");
			String respMsg = data.getExtras().getString("respMsg");
			SLog.i(TAG, "weixin respCode = " + respCode);
			SLog.i(TAG, "weixin errorCode = " + errorCode);
			SLog.i(TAG, "weixin respMsg = " + respMsg);
			if (!TextUtils.isEmpty(respCode)) {
				if (respCode.equals("00")) {
					checkOrder();
				}
			}
			break;
		}
	}

	@Override
	public void onResultBack(boolean isSuccess, JoloOrderResult result) {
		// On success, the same intent carrying the order result, its sign and the balance goes
		// both to JoloPay.payListener, if one is set, and to setResult. On failure, an empty
		// intent is sent with RESULT_CANCELED. finish() runs in both cases.
		if (isSuccess) {
			Intent intent = new Intent();
			intent.putExtra(TordaRex.PAY_RESP_ORDER, result.getOrderResult());
			intent.putExtra(TordaRex.PAY_RESP_SIGN, result.getOrderRusultSign());
			intent.putExtra("pay_resp_gbao", result.getGBao());
			
			mGBao = result.getGBao();
			
			if (JoloPay.payListener != null) {
				JoloPay.payListener.onPay(Activity.RESULT_OK, intent);
			}
			setResult(Activity.RESULT_OK, intent);
		} else {
			Intent intent = new Intent();
			if (JoloPay.payListener != null) {
				JoloPay.payListener.onPay(Activity.RESULT_CANCELED, intent);
			}
			setResult(Activity.RESULT_CANCELED, intent);
		}
		finish();
	}

	private void payByGbao(String channel, int gbao) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this, AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		DirectPay.onDirectPay listener = new DirectPay.onDirectPay() {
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
			public void onFail(int error, String errorMsg) {
				dlg.dismiss();
				showOrderError(error, errorMsg);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipayOrder, String tn, String sign) {
				// After a successful balance payment, the order is checked and the balance is
				// fetched again so the adapter shows the reduced amount.
				mJolopayorderid = jolopayorderid;
				SLog.i(TAG, "mJolopayorderid = " + mJolopayorderid);
				SLog.i(TAG, "channel = " + channel);
				dlg.dismiss();
				checkOrder();
				getGBao(null);
			}
		};
		mJolopayorderid = null;
		DirectPay.directPay(mOrder, channel, mjoloorderString, mjoloorderSign,
				null, null, gbao, listener, null);
	}

	private void getGBao(final TextView gbaotv) {
		// Fetches the balance asynchronously. onStart and onFail do nothing, so on failure mGBao,
		// the adapter and the label keep their old values. gbaotv is optional and is only updated
		// when it is not null.
		GetPayAccount.getPayAccount(mOrder,
				new GetPayAccount.onGetPayAccount() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int gbao) {
						mGBao = gbao;
						SLog.i(TAG, "onSuccess mGBao = " + mGBao);
						if (mAdapter != null) {
							mAdapter.updateGbao(mGBao);
						}
						if (gbaotv != null) {
							gbaotv.setText(getString(
									AndroidUtils.getStringResIDByName(mCtx,
											"jolopay_gbao_value"),
									mGBao / 100));
						}
					}

					@Override
					public void onFail() {
					}
				});
	}

	private void payByAlipayQRcode(String channel, int alipayamout) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this, AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		DirectPay.onDirectPay listener = new DirectPay.onDirectPay() {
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
			public void onFail(int error, String errorMsg) {
				dlg.dismiss();
				Log.e("支付宝", errorMsg);
				showOrderError(error, errorMsg);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				// qrcode

				if (JoloPayChannel.isAlipayQRcode(channel) && alipayOrder != null) {
					Intent intent = new Intent(JoloPayActivity.this,
							JoloQRcodeActivity.class);
					intent.putExtra("channel", channel);
					intent.putExtra("orderString", alipayOrder);
					startActivity(intent);
				}
				dlg.dismiss();
			}
		};
		mJolopayorderid = null;
		DirectPay.directPay(mOrder, channel, mjoloorderString, mjoloorderSign,
				null, null, alipayamout, listener, null);
	}

	// 微信扫码
	private void payByWeixinQRcode(String channel, int weixinamout) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this, AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		DirectPay.onDirectPay listener = new DirectPay.onDirectPay() {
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
			public void onFail(int error, String errorMsg) {
				dlg.dismiss();
				showOrderError(error, errorMsg);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
					String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;

				// Same rule as the Alipay QR flow: the payload is shown in JoloQRcodeActivity only
				// for the WeChat QR channel and only when it is not null.
				if (JoloPayChannel.isWeixinQRcode(channel) && alipayOrder != null) {
					Intent intent = new Intent(JoloPayActivity.this,
							JoloQRcodeActivity.class);
					intent.putExtra("channel", channel);
					intent.putExtra("orderString", alipayOrder);
					startActivity(intent);
				}
				dlg.dismiss();
			}
		};
		mJolopayorderid = null;
		DirectPay.directPay(mOrder, channel, mjoloorderString, mjoloorderSign,
				null, null, weixinamout, listener, null);
	}

	private void gotoRecharge(int amount) {
		// Builds a separate recharge order that reuses the current order's game and user fields
		// with fixed product values. The amount to recharge is passed separately, and
		// REQUESTCODE_RECHARGE routes the reply to the recharge case of onActivityResult, which
		// updates mGBao.
		String gamename = mOrder.gamename;
		String gamecode = mOrder.gamecode;
		String gameorderid = mOrder.gameorderid;
		String usercode = mOrder.usercode;
		String sessionid = mOrder.sessionid;

		JoloPayJoloOrder order = new JoloPayJoloOrder(gamename, gamecode,
				gameorderid, "N100", "充值G宝", "充值G宝", "0", "", usercode, sessionid);
		JoloPay.startRecharge(this, order.toJsonOrder(), amount,
				REQUESTCODE_RECHARGE);
	}

	//判断是否有购买的点卷
	private void doTicket(String channel) {
		// The ticket list request returns its result asynchronously through ticketCallback.
		if (ticketUsableMgr == null) {
			ticketUsableMgr = new TicketUsableMgr(ticketCallback);
		}
		ticketUsableMgr.request();
	}

	DataManagerCallBack ticketCallback = new DataManagerCallBack() {
		private boolean isHasAble = false;

		@Override
		public void onBack(int what, int arg1,
						   int arg2, Object object) {
			// Responses that are null or not AbstractNetData are ignored. The loop looks for the
			// first ticket whose real amount covers the order. For example, tickets of 300 and 600
			// against an order of 500 match on the second one.
			if (object != null && object instanceof AbstractNetData) {
				TicketNumberData data = (TicketNumberData) object;
				ArrayList<GameTicketNumber> list = data.gameTicketNumberList;
				if (list != null && list.size() > 0) {
					int x = list.size();
					for (int i = 0; i < x; i++) {
						if (list.get(i).getRealAmount().intValue() >= mOrder.amount) {
							isHasAble = true;
							break;
						}
					}
					if (isHasAble) {
						//调出对话框
						Intent intent = new Intent(JoloPayActivity.this,TicketPayListDialogActivity.class);

						// The dialog activity is started without extras, so the amount, the
						// channel "6_TICKET" and the ticket list are handed over through the
						// SaveDataBeanMgr singleton. ticketPayReceiver later reads mChannel from
						// it.
						SaveDataBeanMgr saveDataBeanMgr = SaveDataBeanMgr.getInstance();
						saveDataBeanMgr.mGoodAmount = mOrder.amount;
						saveDataBeanMgr.mChannel = "6_TICKET";
						saveDataBeanMgr.mTicketList = data.gameTicketNumberList;
						startActivity(intent);
					} else {
						//弹框提示没有可用点卷
						showTicketHintDialog();
					}
				} else {
					//弹框提示没有可用点卷
					showTicketHintDialog();
				}

			}
		}
	};

	private void showTicketHintDialog() {
		final ConfirmDlg okCancelDlg = new ConfirmDlg(mCtx);

		String content = getString(ResourceUtil.getStringResIDByName(mCtx, "ticket_no_ticket_dialog_content"));
		final String ok = getString(ResourceUtil.getStringResIDByName(mCtx, "jolo_ok"));
		String cancel = getString(ResourceUtil.getStringResIDByName(mCtx, "jolo_cancel"));
		View.OnClickListener listener =  new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The two buttons are told apart by comparing the view's tag with the ok text. The
				// ok button opens TicketActivity, and any other tag only dismisses the dialog.
				final String tag = (String) v.getTag();

				if(ok != null && ok.equals(tag)){
					okCancelDlg.dismissConfirmDlg();
					mCtx.startActivity(new Intent(JoloPayActivity.this,
							TicketActivity.class));

				}else{
					okCancelDlg.dismissConfirmDlg();
				}
			}
		};
		okCancelDlg.showConfirmDlg(content, ok, cancel, listener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The receiver is registered in onStart and unregistered in onStop, so a ticket selection
		// broadcast is only handled while this activity is started.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ticket_pay_broadcast");
		// From Android 13 onward, a runtime receiver must declare whether it is exported, and this
		// one is marked not exported. On older versions, the receiver is instead restricted to
		// senders holding a permission named after this package.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(ticketPayReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(ticketPayReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (ticketPayReceiver != null) {
            unregisterReceiver(ticketPayReceiver);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Restarts the floating ball service that onCreate stopped.
		showFloatView();
	}

	private BroadcastReceiver ticketPayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			/*使用点卷支付*/
			int selectAmount = intent.getIntExtra("ticket_select_good_key", 0);
			String selectTicketNum = intent.getStringExtra("ticket_select_number_key");
			payTicket(SaveDataBeanMgr.getInstance().mChannel,selectAmount,selectTicketNum);

		}
	};

	/**
	 * Of all the flows, only this one passes a ticket number as the last argument of directPay. On
	 * success the order is checked right away, as with card and balance payments.
	 */
	private void payTicket(String channel, int selectAmount,String selectTicketNum) {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this, AndroidUtils
				.getStringResIDByName(mCtx, "jolopay_dialog_waiting2"));
		DirectPay.onDirectPay listener = new DirectPay.onDirectPay() {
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
			public void onFail(int error, String errorMsg) {
				dlg.dismiss();
				showOrderError(error, errorMsg);
			}

			@Override
			public void onSuccess(String channel, String jolopayorderid,
								  String alipayOrder, String tn, String sign) {
				mJolopayorderid = jolopayorderid;
				dlg.dismiss();
				checkOrder();

			}
		};
		mJolopayorderid = null;
		DirectPay.directPay(mOrder, channel, mjoloorderString, mjoloorderSign,
				null, null, selectAmount, listener, selectTicketNum);
	}


	private void hideFloatView() {
		// The application context is used for stopping and starting the service, so the call does
		// not depend on this activity's own context.
		getApplicationContext().stopService(new Intent(getApplicationContext(), FloatBallService.class));
	}

	private void showFloatView() {
		getApplicationContext().startService(new Intent(getApplicationContext(), FloatBallService.class));
	}

}
