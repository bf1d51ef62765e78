/*
 * Turns a list of PayChannel records into the rows of a payment-method list: a header row followed
 * by one row per channel that passes the filters. convert builds the ViewItem rows from the
 * channels, the pay type and the ticket flag, and both the constructor and updateChannels call it.
 * getView picks one of three holder classes by the row's itemtype to bind its layout. The G-bao
 * balance in mGBao is kept apart from the rows and read only while binding the 0_GB row, so
 * updateGbao just stores it and redraws.
 */
package com.pelterel.jolopay.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterel.jolopay.bean.PayChannel;
import com.pelterel.jolopay.units.JoloPayChannel;
import com.pelterel.jolopay.utils.AndroidUtils;

import java.util.ArrayList;

public class JoloPayChannelAdapter extends BaseAdapter {
	/**
	 * Must cover every itemtype value from 0 to 2, since the list requires getItemViewType to
	 * return less than getViewTypeCount.
	 */
	private static final int TYPE_COUNT = 3;
	/**
	 * Values compared with mPayType; they decide the header text and, for RECHARGE_PAY, drop the
	 * 6_TICKET channel and allow discount labels.
	 */
	public static int DIRECT_PAY = 1;
	public static int RECHARGE_PAY = 2;
	private int mPayType;
	private Context mContext;
	private ArrayList<ViewItem> mItems = new ArrayList<JoloPayChannelAdapter.ViewItem>();
	private LayoutInflater mInflater;
	private int mGBao;
	/**
	 * When true, convert drops G-bao and mobile-card channels and can switch the header title.
	 */
	private boolean isTicket = false;

	public JoloPayChannelAdapter(Context ctx,
			ArrayList<PayChannel> channels, int type,int mGbaoBalance,boolean isTicket) {
		mContext = ctx;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPayType = type;
		// mPayType and isTicket are stored before convert runs because convert reads both; mGBao
		// is read only at bind time, so setting it afterwards is enough.
		this.isTicket = isTicket;
		mItems = convert(channels);
		mGBao = mGbaoBalance;

	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rebuilds every row from the new list; null or empty input leaves the adapter with no rows,
	 * not even the header.
	 */
	public void updateChannels(ArrayList<PayChannel> channels) {
		mItems = convert(channels);
		notifyDataSetChanged();
	}

	public void updateGbao(int gbao) {
		mGBao = gbao;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return mItems.get(position).itemtype;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views only come from rows of the same view type, so the cast of convertView's
		// tag to the matching holder holds.
		int viewtype = getItemViewType(position);
		final ViewItem item = (ViewItem) getItem(position);
		if (viewtype == 0) {
			GBaoHolder gbaoHolder;
			if (convertView == null) {
				gbaoHolder = new GBaoHolder();
				// Each layout is inflated once with its holder stored as the tag, and the holder's
				// setdata rebinds it for the current row.
				gbaoHolder.root = mInflater.inflate(AndroidUtils
						.getLayoutResIDByName(mContext, "jolopay_pay_item1"),
						null);
				gbaoHolder.root.setTag(gbaoHolder);
				convertView = gbaoHolder.root;
			} else
				gbaoHolder = (GBaoHolder) convertView.getTag();
			gbaoHolder.setdata(item);
		} else if (viewtype == 1) {
			OthersHolder otherHolder;
			if (convertView == null) {
				otherHolder = new OthersHolder();
				otherHolder.root = mInflater.inflate(AndroidUtils
						.getLayoutResIDByName(mContext, "jolopay_pay_item2"),
						null);
				otherHolder.root.setTag(otherHolder);
				convertView = otherHolder.root;
			} else
				otherHolder = (OthersHolder) convertView.getTag();
			otherHolder.setdata(item);
		} else if (viewtype == 2) {
			PayHolder payHolder;
			if (convertView == null) {
				payHolder = new PayHolder();
				payHolder.root = mInflater.inflate(AndroidUtils
						.getLayoutResIDByName(mContext, "jolopay_pay_item3"),
						null);
				payHolder.root.setTag(payHolder);
				convertView = payHolder.root;
			} else
				payHolder = (PayHolder) convertView.getTag();
			payHolder.setdata(item);
		}
		return convertView;
	}

	private class GBaoHolder {
		View root;

		public void setdata(ViewItem item) {
			TextView title = (TextView) root.findViewById(AndroidUtils
					.getIdResIDByName(mContext, "title_tv"));
			title.setText(item.title);
		}
	}

	private class OthersHolder {
		View root;

		public void setdata(ViewItem item) {
			TextView title = (TextView) root.findViewById(AndroidUtils
					.getIdResIDByName(mContext, "title_tv"));
			title.setText(item.title);
		}
	}
	
	private class PayHolder {
		View root;

		public void setdata(ViewItem item) {
			// Child views are looked up on every bind rather than kept in the holder.
			ImageView icon = (ImageView) root.findViewById(AndroidUtils
					.getIdResIDByName(mContext, "pay_channel_iv"));
			icon.setImageResource(getChannelDrawableID(item.channel));

			TextView name = (TextView) root.findViewById(AndroidUtils
					.getIdResIDByName(mContext, "pay_channel_tv"));
			name.setText(getChannelName(item.channel));

			TextView discountTV = (TextView) root.findViewById(AndroidUtils
					.getIdResIDByName(mContext, "pay_discount_tv"));
			TextView gbaoTV = (TextView) root.findViewById(AndroidUtils
					.getIdResIDByName(mContext, "pay_gbao_tv"));
			// The G-bao row shows the balance instead of a discount; mGBao is divided by 100 with
			// integer division, so 250 becomes 2 in the formatted string, and the balance is shown
			// only when mGBao is zero or more.
			if (item.channel.equalsIgnoreCase("0_GB")) {
				discountTV.setVisibility(View.GONE);
				if (mGBao >= 0) {
					gbaoTV.setText(mContext.getString(AndroidUtils
							.getStringResIDByName(mContext,
									"jolopay_gbao_value2"), mGBao / 100));
					gbaoTV.setVisibility(View.VISIBLE);
				}
			} else {
				gbaoTV.setVisibility(View.GONE);
				// A discount label appears only in recharge mode, for rows backed by a PayChannel
				// whose discount support byte is 1 and whose description is non-empty; otherwise
				// it is hidden so a recycled row does not keep an old label.
				if (mPayType == RECHARGE_PAY
						&& item.payChannel != null
						&& item.payChannel.getDiscountSupport().byteValue() == 1
						&& !TextUtils
								.isEmpty(item.payChannel.getDiscountDesc())) {
					discountTV.setText(item.payChannel.getDiscountDesc());
					discountTV.setVisibility(View.VISIBLE);
				} else {
					discountTV.setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * Maps a channel ID, ignoring case, to a display string; 1_SZX, 1_UNICOM and 1_TELECOM share
	 * the card string, 5_WEIXIN, 7_WEIXINH5, 8_WEIXINH5_PINGAN and 9_WEIXINH5_ZHANGLING share the
	 * weixin string, and an unmatched ID gives the literal "unknown".
	 */
	private String getChannelName(String channelID) {
		return channelID.equalsIgnoreCase("2_ALIPAY") ? mContext
				.getString(AndroidUtils.getStringResIDByName(mContext,
						"jolopay_channel_alipay"))
				: channelID.equalsIgnoreCase("1_SZX") ? mContext
						.getString(AndroidUtils.getStringResIDByName(mContext,
								"jolopay_channel_card"))
						: channelID.equalsIgnoreCase("1_UNICOM") ? mContext
								.getString(AndroidUtils.getStringResIDByName(
										mContext, "jolopay_channel_card"))
								: channelID.equalsIgnoreCase("1_TELECOM") ? mContext
										.getString(AndroidUtils
												.getStringResIDByName(mContext,
														"jolopay_channel_card"))
										: channelID
												.equalsIgnoreCase("3_DNA") ? mContext
												.getString(AndroidUtils
														.getStringResIDByName(
																mContext,
																"jolopay_channel_visa"))
												: channelID
														.equalsIgnoreCase("5_WEIXIN") ? mContext
														.getString(AndroidUtils
																.getStringResIDByName(
																		mContext,
																		"jolopay_channel_weixin"))
														: channelID	.equalsIgnoreCase("0_GB") ? mContext
																.getString(AndroidUtils
																		.getStringResIDByName(
																				mContext,
																				"jolopay_channel_gpay"))
																: channelID
																		.equalsIgnoreCase("6_TICKET") ? mContext
																		.getString(AndroidUtils.getStringResIDByName(mContext,"jolopay_channel_ticket"))
																		: channelID.equalsIgnoreCase("7_WEIXINH5") ? mContext.getString(AndroidUtils.getStringResIDByName(mContext,"jolopay_channel_weixin"))
																				: channelID.equalsIgnoreCase("8_WEIXINH5_PINGAN") || channelID.equalsIgnoreCase("9_WEIXINH5_ZHANGLING") ? mContext.getString(AndroidUtils.getStringResIDByName(mContext,"jolopay_channel_weixin"))
																				: channelID.equalsIgnoreCase("10_ALIPAYQR") ? mContext.getString(AndroidUtils.getStringResIDByName(mContext,"jolopay_channel_alipay_qrcode"))
																				: channelID.equalsIgnoreCase("11_WEIXINQR") ? mContext.getString(AndroidUtils.getStringResIDByName(mContext,"jolopay_channel_weixin_qrcode"))
																				: "unknown";
	}

	/**
	 * Same case-insensitive mapping as getChannelName but to drawable IDs; 0_GB uses the gbao
	 * drawable, and an unmatched ID gives 0.
	 */
	private int getChannelDrawableID(String channelID) {
		return channelID.equalsIgnoreCase("2_ALIPAY") ? AndroidUtils
				.getDrawableResIDByName(mContext, "jolopay_channel_alipay")
				: channelID.equalsIgnoreCase("1_SZX") ? AndroidUtils
						.getDrawableResIDByName(mContext, "jolopay_channel_card")
						: channelID.equalsIgnoreCase("1_UNICOM") ? AndroidUtils
								.getDrawableResIDByName(mContext,
										"jolopay_channel_card")
								: channelID
										.equalsIgnoreCase("1_TELECOM") ? AndroidUtils
										.getDrawableResIDByName(mContext,
												"jolopay_channel_card")
										: channelID
												.equalsIgnoreCase("3_DNA") ? AndroidUtils
												.getDrawableResIDByName(
														mContext,
														"jolopay_channel_visa")
												: channelID
														.equalsIgnoreCase("5_WEIXIN") ? AndroidUtils
														.getDrawableResIDByName(
																mContext,
																"jolopay_channel_weixin")
														: channelID
																.equalsIgnoreCase("0_GB") ? AndroidUtils
																.getDrawableResIDByName(
																		mContext,
																		"jolopay_channel_gbao")
																: channelID
																		.equalsIgnoreCase("6_TICKET") ? AndroidUtils
																		.getDrawableResIDByName(mContext,"jolopay_channel_ticket")
																		: channelID.equalsIgnoreCase("7_WEIXINH5") ? AndroidUtils.getDrawableResIDByName(mContext,"jolopay_channel_weixin")
																				: channelID.equalsIgnoreCase("8_WEIXINH5_PINGAN") || channelID.equalsIgnoreCase("9_WEIXINH5_ZHANGLING") ? AndroidUtils.getDrawableResIDByName(mContext,"jolopay_channel_weixin")
																				: channelID.equalsIgnoreCase("10_ALIPAYQR") ? AndroidUtils.getDrawableResIDByName(mContext,"jolopay_channel_alipay_qrcode")
																				: channelID.equalsIgnoreCase("11_WEIXINQR") ? AndroidUtils.getDrawableResIDByName(mContext,"jolopay_channel_weixin_qrcode")
																				: 0;
	}

	/**
	 * Returns an empty list for null or empty input; otherwise the first row is a type-1 header
	 * titled jolopay_select_others3 when the pay type is not DIRECT_PAY and isTicket is set, and
	 * jolopay_select_others2 in every other case.
	 */
	private ArrayList<ViewItem> convert(ArrayList<PayChannel> channels) {
		ArrayList<ViewItem> items = new ArrayList<ViewItem>();
		if (channels != null && channels.size() != 0) {
			// 具体支付方式部分

			ViewItem item = new ViewItem();
			item.itemtype = 1;
			if (mPayType == DIRECT_PAY)
				item.title = mContext.getString(AndroidUtils
						.getStringResIDByName(mContext,
								"jolopay_select_others2"));
			else {
				item.title = mContext.getString(AndroidUtils
						.getStringResIDByName(mContext,
								"jolopay_select_others2"));
				if (isTicket)
					item.title = mContext.getString(AndroidUtils
							.getStringResIDByName(mContext,
									"jolopay_select_others3"));

			}
			items.add(item);
			boolean hasCard = false;
			// Channels are handled in input order, so rows keep that order; each one is either
			// skipped, turned into a bare 0_GB row, or turned into a type-2 row that keeps its
			// PayChannel for the discount lookup.
			for (PayChannel chan : channels) {
				// 排除代金券
				if (mPayType == RECHARGE_PAY
						&& chan.getPayChannelName().equalsIgnoreCase("6_TICKET"))
					continue;
				if (isTicket && JoloPayChannel.isGBAO(chan.getPayChannelName()))
					continue;

				// G包单独处理
				if (chan.getPayChannelName().equalsIgnoreCase("0_GB")) {
					ViewItem item1 = new ViewItem();
					item1.itemtype = 2;
					item1.channel = "0_GB";
					items.add(item1);
					continue;
				}
				// 以下处理普通支付方式
				// 只保留一个充值卡入口
				if ((isTicket && JoloPayChannel.isMobileCard(chan
						.getPayChannelName()))
						|| (JoloPayChannel
								.isMobileCard(chan.getPayChannelName()) && hasCard)) {
					continue;
				}
				if (JoloPayChannel.isMobileCard(chan.getPayChannelName()))
					hasCard = true;

				ViewItem item2 = new ViewItem();
				item2.itemtype = 2;
				item2.channel = chan.getPayChannelName();
				item2.payChannel = chan;

				items.add(item2);
			}
		}
		return items;
	}

	/**
	 * Reports whether any channel's name equals 0_GB ignoring case, stopping at the first match;
	 * null or empty input gives false.
	 */
	private boolean isContainGBAO(ArrayList<PayChannel> channels) {
		boolean isContainGBAO = false;
		if (channels != null && channels.size() != 0) {
			for (PayChannel pay : channels) {
				if (pay.getPayChannelName().equalsIgnoreCase("0_GB")) {
					isContainGBAO = true;
					break;
				}
			}
		} else {
			isContainGBAO = false;
		}
		return isContainGBAO;
	}

	/**
	 * One list row: type-1 rows use title, type-2 rows use channel and, except for 0_GB,
	 * payChannel.
	 */
	public class ViewItem {
		public PayChannel payChannel;
		public String title;
		public String channel;
		public int itemtype;
	}
}
