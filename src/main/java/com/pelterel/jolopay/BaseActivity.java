/*
 * Abstract base for the payment screen. It swaps one child layout at a time into mScrollView
 * according to viewType and rebuilds the current page on every resume. After an Alipay success, or
 * on return from a WeChat H5 payment, it asks the server for the order status through CheckOrder
 * using mJolopayorderid. If the order is still paying it re-queries every 8 seconds, for up to 4
 * minutes counted from when the wait dialog was first shown. On a confirmed payment it refreshes
 * the G-bao balance, broadcasts completion and hands the result to the subclass's onResultBack.
 * Subclasses must call initTitleBottomView before any goto method runs, because setBottomVisible
 * and the page methods dereference the views it looks up.
 */
package com.pelterel.jolopay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.joloalipay.JoloAliPayListener;
import com.pelterel.joloalipay.Jolo_Alipay;
import com.pelterel.jolopay.bean.PayChannel;
import com.pelterel.jolopay.cache.PicMgr;
import com.pelterel.jolopay.httpconnect.CheckOrder;
import com.pelterel.jolopay.httpconnect.GetChannels;
import com.pelterel.jolopay.httpconnect.GetPayAccount;
import com.pelterel.jolopay.httpconnect.NetworkDef;
import com.pelterel.jolopay.units.JoloOrderResult;
import com.pelterel.jolopay.units.OrderBean;
import com.pelterel.jolopay.utils.AndroidUtils;
import com.pelterel.jolopay.utils.ClientInfo;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.pelterel.jolopay.utils.SLog;
import com.pelterel.jolopay.views.DialogHelper;
import com.pelterel.jolopay.views.JoloPayChannelAdapter;
import com.pelterel.jolopay.widget.BigImageDialog;
import com.pelterel.jolopay.widget.OKDialog;
import com.tordarex.home.utils.SaveDataBeanMgr;

import java.util.ArrayList;

public abstract class BaseActivity extends Activity {
	private final String TAG = "BaseActivity";
	protected static final int REQUESTCODE_RECHARGE = 1234;
	protected LayoutInflater mInflater = null;
	/*
	 * 1,选择支付渠道页面; 2,卡类信息页面; 3,支付宝页面; 4,visa页面; 5,G宝页面; 7,微信页面; 8,支付宝二维码页面; 9,微信二维码页面.
	 */
	protected int viewType = 1;
	protected String mjoloorderString;
	protected String mjoloorderSign;
	public OrderBean mOrder;
	protected String mJolopayorderid = null;
	protected Jolo_Alipay mAlipay = null;
	protected boolean isWeiXinH5Pay = false;
	protected Activity mCtx;
	protected JoloPayChannelAdapter mAdapter;
	private ProgressDialog checkOrderDlg = null;
	private long lastchecktime = 0;
	/**
	 * Polling budget in milliseconds: 4 * 60 * 1000 = 240000. With the 8000 ms retry delay in
	 * checkOrder, that allows about 30 re-checks (240000 / 8000), plus the time each request
	 * takes.
	 */
	private static final long CHECKORDER_TIMEOUT = 4 * 60 * 1000;
	/**
	 * Holds the delayed checkOrder retries so that onDestroy can cancel all of them in one call.
	 */
	private Handler checkOrderHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shared Intent that both success paths reuse for the completion broadcast; they set only
		// its action before sending.
		intent = new Intent();
		SLog.init(NetworkDef.isOpenLog(), false, SLog.LEVEL_DEBUG, false);
		mCtx = this;
		mInflater = getLayoutInflater();
		initUserData();
	}

	// init some user data
	protected void initUserData() {
		// checkOrder runs only on an Alipay success; a reported failure does nothing here, so the
		// user stays on the current page.
		mAlipay = new Jolo_Alipay(this, new JoloAliPayListener() {
			@Override
			public void payNotify(boolean isSuccess) {
				SLog.i(TAG, "alipay result(true: success,false: fail) = "+isSuccess);
				if (isSuccess) {
					checkOrder();
				}
			}
		}, false);
	}

	protected void onDestroy() {
		// Drops any pending 8-second retry so that checkOrder cannot run against a destroyed
		// activity. The dialog is then dismissed so that its window is not left attached.
		checkOrderHandler.removeCallbacksAndMessages(null);
		hideCheckOrderDlg();
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		// The flag is cleared after one check, so a WeChat H5 payment gets exactly one status
		// query per return to the activity, not a polling loop.
		if (isWeiXinH5Pay) {
			checkWeiXinH5Order();
			isWeiXinH5Pay = false;
		} 
		// Each resume rebuilds the page recorded in viewType and passes that page's fixed channel
		// code. A viewType with no branch here leaves the content as it is.
		if (viewType==1) {
			gotoSelectView();
		}else if (viewType==2) {
			gotoCardView();
		}else if (viewType==3) {
			gotoAlipay("2_ALIPAY");
		}else if (viewType==5) {
			gotoGbao("0_GB");
		}else if (viewType==4) {
			gotoVisa("3_DNA");
		}else if (viewType==7) {
			gotoWeixin("5_WEIXIN");
		}else if (viewType==8) {
			gotoAlipayQRcode("10_ALIPAYQR");
		}else if (viewType==9) {
			gotoWeixinQRcode("11_WEIXINQR");
		}
		
	}

	public void onBackPressed() {
		// Any detail page (viewType 2 or higher) goes back to channel selection; only the
		// selection page itself ends the flow as a failure.
		if (viewType >= 2) {
			gotoSelectView();
		} else if (viewType == 1) {
			onResultBack(false, null);
		}
	}

	protected abstract void gotoGbao(String pay_type);

	// goto main view
	protected View gotoSelectView() {
		setBottomVisible(false, true, false);
		viewType = 1;
		// Discards whatever page was shown before. Views from the previous layout are detached,
		// and only this layout's views stay reachable through mScrollView.
		View selectLayout = mInflater.inflate(AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_select"), null);
		mScrollView.removeAllViews();
		mScrollView.addView(selectLayout);
		String url = CommonPreferences.getSmallImg(mCtx);
		SLog.i(TAG, "small Image url = " + url);
		if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
			// 先加载小图
			PicMgr.getInstance(mCtx).loadBitmap(mAds, url);
			String bigurl = CommonPreferences.getBigImg(mCtx);
			if (!TextUtils.isEmpty(bigurl)) {
				// 预先下载大图
				PicMgr.getInstance(mCtx).loadBitmap(null, bigurl);
			}
			int swidth = ClientInfo.getInstance(mCtx).getScreenWidth();
			int sheight = ClientInfo.getInstance(mCtx).getScreenHeight();
			// The banner takes the shorter screen side as its width and one seventh of it as its
			// height. For example, 1080 x 1920 gives a 1080 x 154 banner, in either orientation.
			sheight = (swidth > sheight) ? sheight : swidth;// 宽高最小的值
			int lheight = sheight / 7;// 图片高度
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sheight, lheight);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			mAds.setLayoutParams(lp);
			mAds.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The big-image URL is read again at click time rather than captured, so a
					// value stored after the page was built is still used.
					String bigurl = CommonPreferences.getBigImg(mCtx);
					SLog.i(TAG, "small Image bigurl = " + bigurl);
					if (!TextUtils.isEmpty(bigurl)) {
						Dialog dialog = new BigImageDialog(mCtx, bigurl);
						dialog.show();
					}
				}
			});

		} else {
			mAds.setVisibility(View.GONE);
		}
		
		return selectLayout;
	}


	// card info view
				protected View gotoCardView() {
					// Only switches the bottom bar and records viewType 2. Nothing is inflated, so
					// the scroll view keeps its previous content unless a subclass override fills
					// it, and the returned view is null.
					setBottomVisible(true, false, false);
					viewType = 2;
					return null;
				}
				// 支付宝页面
				protected View gotoAlipay(String channel) {
					// The submit button is shown on every payment-detail page and hidden on the
					// selection page. The version label stays hidden on all of them.
					setBottomVisible(true, false, false);
					viewType = 3;
					View alipayLayout = mInflater.inflate(AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_alipay"), null);
					mScrollView.removeAllViews();
					mScrollView.addView(alipayLayout);
					TextView mAlipayTV = (TextView) alipayLayout
							.findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_alipay_pay_tv"));
					// The price is the order amount divided by 100, formatted through the
					// jolopay_price_value string. mOrder must already be set before any detail
					// page is opened.
					mAlipayTV.setText(getString(AndroidUtils.getStringResIDByName(mCtx, "jolopay_price_value"),
							(mOrder.amount / 100)));
					return alipayLayout;
				}

				protected View gotoVisa(String channel) {
					setBottomVisible(true, false, false);
					viewType = 4;
					View renzhengLayout = mInflater.inflate(AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_visa"), null);
					mScrollView.removeAllViews();
					mScrollView.addView(renzhengLayout);
					TextView visaTV = (TextView) renzhengLayout
							.findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_visa_pay_tv"));
					visaTV.setText(getString(AndroidUtils.getStringResIDByName(mCtx, "jolopay_price_value"),
							(mOrder.amount / 100)));
					return renzhengLayout;
				}

				protected View gotoWeixin(String channel) {
					setBottomVisible(true, false, false);
					viewType = 7;
					View renzhengLayout = mInflater.inflate(AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_wxpay"), null);
					mScrollView.removeAllViews();
					mScrollView.addView(renzhengLayout);
					TextView weixinTV = (TextView) renzhengLayout
							.findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_wxpay_pay_tv"));
					weixinTV.setText(getString(AndroidUtils.getStringResIDByName(mCtx, "jolopay_price_value"),
							(mOrder.amount / 100)));
					return renzhengLayout;
				}
				
				protected View gotoAlipayQRcode(String channel) {
					setBottomVisible(true, false, false);
					viewType = 8;
					// Reuses the jolopay_alipay layout; only viewType 8 distinguishes the QR page
					// from the normal Alipay page on resume and back.
					View alipayLayout = mInflater.inflate(AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_alipay"), null);
					mScrollView.removeAllViews();
					mScrollView.addView(alipayLayout);
					TextView mAlipayTV = (TextView) alipayLayout
							.findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_alipay_pay_tv"));
					mAlipayTV.setText(getString(AndroidUtils.getStringResIDByName(mCtx, "jolopay_price_value"),
							(mOrder.amount / 100)));
					return alipayLayout;
				}

				protected View gotoWeixinQRcode(String channel) {
					setBottomVisible(true, false, false);
					viewType = 9;
					// Shares the jolopay_wxpay layout with gotoWeixin; viewType 9 is what sets it
					// apart.
					View renzhengLayout = mInflater.inflate(AndroidUtils.getLayoutResIDByName(mCtx, "jolopay_wxpay"), null);
					mScrollView.removeAllViews();
					mScrollView.addView(renzhengLayout);
					TextView weixinTV = (TextView) renzhengLayout
							.findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_wxpay_pay_tv"));
					weixinTV.setText(getString(AndroidUtils.getStringResIDByName(mCtx, "jolopay_price_value"),
							(mOrder.amount / 100)));
					return renzhengLayout;
				}
				
				
				
				private Intent intent;

				/**
				 * One-shot status check used after a WeChat H5 payment. Only a confirmed success
				 * produces any effect, while paying, missing-order, network and failure outcomes
				 * are ignored, and nothing is queried while mJolopayorderid is null.
				 */
				private void checkWeiXinH5Order() {
					CheckOrder.onCheckOrder listener = new CheckOrder.onCheckOrder() {
						@Override
						public void onSuccess(JoloOrderResult result) {
							// 请求一次获取GB
							hideCheckOrderDlg();
							// The balance refresh runs alongside the result handling below. The
							// completion broadcast is sent only if this request succeeds, and a
							// failure is silently ignored.
							GetPayAccount.getPayAccount(mOrder, new GetPayAccount.onGetPayAccount() {
								@Override
								public void onSuccess(int gbao) {
									SaveDataBeanMgr.getInstance().setNewGbao(gbao);
									intent.setAction("success_callball_complete");
									mCtx.sendBroadcast(intent);
								}
								@Override
								public void onStart() {
								}
								@Override
								public void onFail() {

								}
							});
							String servertip = result.getSuccessRespMsg();
							byte tipType = result.getTipType();
							SLog.i(TAG, "Success GBao = " + result.getGBao());
							SLog.i(TAG, "SuccessRespMsg= " + servertip);
							SLog.i(TAG, "tipType= " + tipType);
							if (TextUtils.isEmpty(servertip)) {
								DialogHelper.showToast(mCtx,
										AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_paysuccess"));
								onResultBack(true, result);
							} else {
								// A server message with tipType 1 shown inside JoloPayActivity
								// opens a modal OK dialog and delays onResultBack until the user
								// confirms. Any other message becomes a toast, and the result is
								// returned at once.
								if (tipType == 1 && mCtx instanceof JoloPayActivity) {
									OKDialog.OnOKClickListener listener = new OKDialog.OnOKClickListener() {
										@Override
										public void onOKClick() {
											onResultBack(true, result);
										}
									};
									Dialog dialog = new OKDialog(mCtx, null, servertip, listener);
									dialog.show();
								} else {
									DialogHelper.showToast(mCtx, servertip);
									onResultBack(true, result);
								}
							}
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
						public void onFail(JoloOrderResult result) {
						}
					};
					if (mJolopayorderid != null) {
						CheckOrder.checkOrder(mOrder, mJolopayorderid, listener);
					}
				}

				/**
				 * Queries the order status and drives the wait dialog. When the answer is still
				 * paying, it schedules itself again, so the whole poll loop lives in this method
				 * and its listener.
				 */
				protected void checkOrder() {
					CheckOrder.onCheckOrder listener = new CheckOrder.onCheckOrder() {
						@Override
						public void onSuccess(JoloOrderResult result) {
							// 请求一次获取GB
							hideCheckOrderDlg();
							GetPayAccount.getPayAccount(mOrder, new GetPayAccount.onGetPayAccount() {
								@Override
								public void onSuccess(int gbao) {
									SaveDataBeanMgr.getInstance().setNewGbao(gbao);
									intent.setAction("success_callball_complete");
									mCtx.sendBroadcast(intent);
								}
								@Override
								public void onStart() {
								}
								@Override
								public void onFail() {
								}
							});
							String servertip = result.getSuccessRespMsg();
							byte tipType = result.getTipType();
							SLog.i(TAG, "Success GBao = " + result.getGBao());
							SLog.i(TAG, "SuccessRespMsg= " + servertip);
							SLog.i(TAG, "tipType= " + tipType);
							if (TextUtils.isEmpty(servertip)) {
								DialogHelper.showToast(mCtx,
										AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_paysuccess"));
								onResultBack(true, result);
							} else {
								if (tipType == 1 && mCtx instanceof JoloPayActivity) {
									OKDialog.OnOKClickListener listener = new OKDialog.OnOKClickListener() {
										@Override
										public void onOKClick() {
											onResultBack(true, result);
										}
									};
									Dialog dialog = new OKDialog(mCtx, null, servertip, listener);
									dialog.show();
								} else {
									DialogHelper.showToast(mCtx, servertip);
									onResultBack(true, result);
								}
							}
						}

						@Override
						public void onStart() {
							// showCheckOrderDlg stamps lastchecktime only when it is 0, so
							// repeated onStart calls keep the first timestamp, and the timeout
							// counts from the start of the whole poll.
							SLog.i(TAG, "lastchecktime = " + lastchecktime);
							showCheckOrderDlg();
						}

						@Override
						public void onPaying() {
							// For example, a first show at t = 0 and a paying answer at t = 236000
							// ms still give a retry; an answer at 240000 or later gives the
							// timeout toast instead.
							long dtime = System.currentTimeMillis() - lastchecktime;
							SLog.i(TAG, "dtime = " + dtime);
							if (dtime < CHECKORDER_TIMEOUT) {
								Runnable r = new Runnable() {
									@Override
									public void run() {
										checkOrder();
									}
								};
								checkOrderHandler.postDelayed(r, 8 * 1000);
							} else {
								// Hiding the dialog also resets lastchecktime to 0, so a later
								// checkOrder starts a fresh 4-minute budget.
								hideCheckOrderDlg();
								DialogHelper.showToast(mCtx,
										AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_paytimeout"));
							}
						}

						@Override
						public void onOrderNotExits() {
							hideCheckOrderDlg();
							DialogHelper.showToast(mCtx,
									AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_error1"));
						}
						@Override
						public void onNetError() {
							hideCheckOrderDlg();
							showNetError();
						}
						@Override
						public void onFail(JoloOrderResult result) {
							hideCheckOrderDlg();
							// The failure text comes from the same field as the success message.
							// An empty value falls back to the generic pay-failed string.
							String error = result.getSuccessRespMsg();
							byte tipType = result.getTipType();
							SLog.i(TAG, "error= " + error);
							SLog.i(TAG, "tipType= " + tipType);
							if (!TextUtils.isEmpty(error)) {
								if (tipType == 1 && mCtx instanceof JoloPayActivity) {
									// This OK dialog has no listener, so confirming it only closes
									// it; the activity stays open and onResultBack is not called.
									Dialog dialog = new OKDialog(mCtx, null, error, null);
									dialog.show();
								} else {
									DialogHelper.showToast(mCtx, error);
								}
							} else {
								DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_payfail"));
							}
						}
					};
					if (mJolopayorderid != null) {
						CheckOrder.checkOrder(mOrder, mJolopayorderid, listener);
					}
				}

	protected void showCheckOrderDlg() {
		// Stamping only when 0 keeps the original start time across retries; hideCheckOrderDlg is
		// the only place shown here that clears it.
		if (lastchecktime == 0)
			lastchecktime = System.currentTimeMillis();
		if (checkOrderDlg == null) {
			checkOrderDlg = DialogHelper.createProgressDialog(this,
					AndroidUtils.getStringResIDByName(mCtx, "jolopay_dialog_waiting3"));
		}
		checkOrderDlg.show();
	}

	protected void hideCheckOrderDlg() {
		lastchecktime = 0;
		if (checkOrderDlg != null && checkOrderDlg.isShowing()) {
			checkOrderDlg.dismiss();
			// Nulling the reference makes the next show build a new dialog. A dialog that was
			// created but is not showing keeps its reference and lastchecktime is still reset.
			checkOrderDlg = null;
		}
	}

	protected void showOrderError(final int error) {
		SLog.e(TAG, "error = " + error);
		// Shows two toasts: the raw numeric code, then the localized generic error text.
		Toast.makeText(mCtx, "error:" + error, Toast.LENGTH_SHORT).show();
		DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_error0"));
	}
	
	protected void showOrderError(final int error, String errorMsg) {
		SLog.e(TAG, "error = " + error + "   errorMsg=" + errorMsg);
		// A non-empty server message is shown raw together with the code. Otherwise only the
		// generic localized error appears and the code goes only to the log.
		if (!TextUtils.isEmpty(errorMsg)) {
			Toast.makeText(mCtx, "error:" + error+"    errorMessage="+errorMsg, Toast.LENGTH_SHORT).show();
		}else{
			DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_error0"));
		}
	}

	protected void showNetError() {
		DialogHelper.showToast(mCtx, AndroidUtils.getStringResIDByName(mCtx, "jolopay_toast_net_error"));
	}

	protected ArrayList<PayChannel> getChannels() {
		final ProgressDialog dlg = DialogHelper.createProgressDialog(this,
				AndroidUtils.getStringResIDByName(mCtx, "jolopay_dialog_waiting1"));
		// Returns whatever GetChannels.getPayChannels gives back right away. The callback later
		// replaces the adapter's channels only when both the list and mAdapter are non-null, and
		// on failure it shows the network error.
		return GetChannels.getPayChannels(mOrder, mCtx, new GetChannels.OnGetChannels() {
			public void onStart() {
				dlg.show();
			}
			@Override
			public void onSuccess(ArrayList<PayChannel> channels) {
				if (channels != null && mAdapter != null) {// 更新
					mAdapter.updateChannels(channels);
				}
				dlg.dismiss();
			}
			@Override
			public void onFail() {
				dlg.dismiss();
				showNetError();
			}
		});
	}

	protected Button mSubmitButton = null;
	protected ImageView mAds = null;
	protected ScrollView mScrollView = null;
	protected TextView mSdkVersion = null;

	/**
	 * Must run after the subclass sets its content view and before any goto method, since it fills
	 * mSubmitButton, mScrollView, mSdkVersion and mAds, which those methods use without null
	 * checks.
	 */
	protected void initTitleBottomView(String title) {
		ImageView backIV = (ImageView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_back_iv"));
		backIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title-bar back icon goes through onBackPressed, so it follows the same
				// page-or-finish rule as the hardware key.
				onBackPressed();
			}
		});
		TextView titleTV = (TextView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_title_tv"));
		titleTV.setText(title);
		mSubmitButton = (Button) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_pay_submit_ok"));
		mScrollView = (ScrollView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_info_area"));
		mSdkVersion = (TextView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "tordarex_version_tv"));
		mAds = (ImageView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_pay_ads"));
	}

	protected void showGoods(boolean isShow) {
		TextView productTV = (TextView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_pay_goods_tv"));
		productTV.setText(mOrder.productname);
		TextView priceTV = (TextView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_pay_price_tv"));
		priceTV.setText(
				getString(AndroidUtils.getStringResIDByName(mCtx, "jolopay_price_value"), (mOrder.amount / 100)));
		TextView currentAccountTV = (TextView) findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_gbao_account"));
		String currenUserName=JoloAccoutUtil.getCurUserName();
		// A null user name leaves whatever text the account view already had.
		if (currenUserName!=null) {
			currentAccountTV.setText(currenUserName);
		}
		View goods = findViewById(AndroidUtils.getIdResIDByName(mCtx, "jolopay_goods_lv"));
		// Only the goods block's visibility depends on isShow; the product, price and account
		// texts are written either way, so mOrder must be non-null.
		goods.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Controls the views at the bottom of the page
	 * 
	 * @param isSubmitVisible,
	 *            is true, display submit button
	 * @param isAdsVisible,
	 *            currently unused
	 * @param isVersionVisible,
	 *            is true, display this tordaRex version
	 */
	protected void setBottomVisible(boolean isSubmitVisible, boolean isAdsVisible, boolean isVersionVisible) {
		// mSubmitButton and mSdkVersion must already be found by initTitleBottomView, otherwise
		// this throws.
		mSubmitButton.setVisibility(isSubmitVisible ? View.VISIBLE : View.GONE);
		mSdkVersion.setVisibility(isVersionVisible ? View.VISIBLE : View.GONE);
		// The button text and version string are reset on every page switch, so a page that
		// relabels the button has to do so after calling this.
		mSubmitButton.setText(AndroidUtils.getStringResIDByName(mCtx, "jolopay_input_pay"));// 显示按钮的文字提示
		mSdkVersion.setText("version: " + com.pelterel.account.beans.ClientInfo.apkVerName);// 显示sdk的版本
		
	}

	/**
	 * Called with false and a null result when the user leaves from the selection page, and with
	 * true and the server result after a confirmed payment.
	 */
	public abstract void onResultBack(boolean isSuccess, JoloOrderResult result);

}
