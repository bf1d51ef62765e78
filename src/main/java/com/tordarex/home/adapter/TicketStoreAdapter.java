/*
 * Shows the ticket store. Each row gives a ticket's name, validity text, sale price,
 * struck-through real price and remaining-stock percentage, plus an action button chosen by stock
 * and ticket type. For a paid or free ticket, the button first asks the server through
 * TicketBuyChanceMgr whether the user may get it. On a 200 response the ticket is handed to
 * TicketBuyDialogActivity; otherwise a toast shows the server message or a default text. Rows come
 * from the list and context held by TicketBaseAdapter, and views are recycled through a
 * ViewHolder.
 */
package com.tordarex.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.activity.TicketBuyDialogActivity;
import com.tordarex.home.bean.GameTicket;
import com.tordarex.home.datamgr.TicketBuyChanceMgr;
import com.tordarex.home.utils.CommonUtils;

import java.util.ArrayList;

public class TicketStoreAdapter extends TicketBaseAdapter<GameTicket> {

    /**
     * Compared against getTicketType in getView to pick the button style, text and click action.
     */
    public static final Byte FREE_GET = 1;   // 免费领取
    public static final Byte SYSTEM_SEND = 2;// 仅系统赠送
    public static final Byte MONEY_GET = 3;  // 直接购买

    public TicketStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(ArrayList<GameTicket> gameTicket) {
        // A null list is ignored, so the previously set rows stay in place.
        if (gameTicket != null) {
            super.setData(gameTicket);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;

        if (convertView == null) {
            vHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "ticket_store_listview_item"), null);

            vHolder.bgRealAccountTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context, "bg_big_explain_tv"));
            vHolder.saleAccountTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context, "ticket_sale_amount_tv"));
            vHolder.RealAccountTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context, "ticket_real_amount_tv"));

            vHolder.remainTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context, "remain_tv"));

            vHolder.remainProgressBar = (ProgressBar) convertView.findViewById(ResourceUtil.getIdResIDByName(context, "remain_progressbar"));

            vHolder.ticketNameTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context, "ticket_name_desc"));

            vHolder.lastTimeDescTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context, "about_lasttime_desc_tv"));

            vHolder.buyOrFreeTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context, "buy_tv"));

            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        // Reads straight from the inherited list; a null entry skips all binding for the row.
        final GameTicket ticketBean = list.get(position);
        if (ticketBean != null) {

            // Integer2Float2String formats the integer amounts for display; the same real amount
            // feeds both the background label and the struck price.
            String bgRealAmount = CommonUtils.Integer2Float2String(ticketBean.getRealAmount());
            vHolder.bgRealAccountTV.setText(context.getString(ResourceUtil.getStringResIDByName(context, "ticket_real_money"), bgRealAmount));

            vHolder.ticketNameTV.setText(ticketBean.getTicketName());

            String saleAmount = CommonUtils.Integer2Float2String(ticketBean.getSaleAmount());
            saleAmount = context.getString(ResourceUtil.getStringResIDByName(context, "ticket_unit"), saleAmount);
            vHolder.saleAccountTV.setText(saleAmount);

            String realAmount = CommonUtils.Integer2Float2String(ticketBean.getRealAmount());
            realAmount = context.getString(ResourceUtil.getStringResIDByName(context, "ticket_unit2"), realAmount);
            vHolder.RealAccountTV.setText(realAmount);
            // setFlags replaces the paint's whole flag set with strike-through alone.
            vHolder.RealAccountTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            String lastTime = ticketBean.getTicketEndTimeDesc();
            vHolder.lastTimeDescTV.setText(lastTime);

            // Skipped when the total count is 0, which avoids dividing by zero; the remain text
            // and bar then keep their previous content.
            if (ticketBean.getTicketNum() > 0) {
                // Integer percentage of stock left, truncated: 30 left of 120 gives 25, shown as
                // 25%, while the bar is set to 75, so the bar shows the share already taken.
                int progress = (ticketBean.getTicketNumRemain() * 100) / (ticketBean.getTicketNum());
                String percent = progress + "%";
                vHolder.remainTV.setText(context.getString(ResourceUtil.getStringResIDByName(context, "ticket_remain"), percent));
                vHolder.remainProgressBar.setProgress(100 - progress);
            }

            // Stock is checked before type, so a sold-out ticket shows the gray button whatever
            // its type.
            if (ticketBean.getTicketNumRemain() <= 0) {
                vHolder.buyOrFreeTV.setText(context.getResources().getString(ResourceUtil.getStringResIDByName(context, "ticket_without")));
                vHolder.buyOrFreeTV.setBackgroundResource(ResourceUtil.getDrawableResIDByName(context, "btn_gray2_shape_rect"));
                // Clearing the listener matters because a recycled row may still carry a click
                // handler bound to another ticket.
                vHolder.buyOrFreeTV.setOnClickListener(null);

            } else if (ticketBean.getTicketType().equals(MONEY_GET)) {//直接买
                vHolder.buyOrFreeTV.setBackgroundResource(ResourceUtil.getDrawableResIDByName(context, "btn_red_shape_rect"));
                vHolder.buyOrFreeTV.setText(context.getString(ResourceUtil.getStringResIDByName(context,"ticket_atonce_buy")));

                vHolder.buyOrFreeTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBuyChance(ticketBean);
                    }
                });
            } else if (ticketBean.getTicketType().equals(FREE_GET)) {
                vHolder.buyOrFreeTV.setBackgroundResource(ResourceUtil.getDrawableResIDByName(context, "btn_blue_shape_rect"));
                vHolder.buyOrFreeTV.setText(context.getString(ResourceUtil.getStringResIDByName(context, "ticket_free_get")));
                vHolder.buyOrFreeTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //先检查,跳转界面传递参数
                        checkBuyChance(ticketBean);
                    }
                });
            } else if (ticketBean.getTicketType().equals(SYSTEM_SEND)) {//仅系统赠送
                vHolder.buyOrFreeTV.setBackgroundResource(ResourceUtil.getDrawableResIDByName(context, "btn_gray2_shape_rect"));
                vHolder.buyOrFreeTV.setText(context.getString(ResourceUtil.getStringResIDByName(context, "ticket_system_send")));
                vHolder.buyOrFreeTV.setOnClickListener(null);
            }
        }
        return convertView;
    }



    /**
     * Builds a callback and starts a TicketBuyChanceMgr request for this ticket's code; the
     * outcome is handled only inside the callback.
     */
    protected void checkBuyChance(final GameTicket ticketBean) {

        DataManagerCallBack listener = new DataManagerCallBack() {
            @Override
            public void onBack(int what, int arg1, int arg2, Object obj) {
                // Results that are not AbstractNetData are ignored without any message.
                if (obj != null && obj instanceof AbstractNetData) {
                    AbstractNetData data = (AbstractNetData) obj;
                    int respCode = data.reponseCode;
                    String respMsg = data.responseMsg;

                    // 200 means the user may take the ticket; the whole GameTicket is passed to
                    // the dialog as a Serializable extra under KEY_BUNDLE.
                    if (respCode == 200) {

                        Intent intent = new Intent(context, TicketBuyDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(TicketBuyDialogActivity.KEY_BUNDLE, ticketBean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else{
                        // An empty server message falls back to a default string resource;
                        // otherwise the server's own text is shown.
                        if (respMsg.isEmpty()){
                            CommonUtils.showSingleToast(context, ResourceUtil.getStringResIDByName(context,"thicke_chance_toast"));
                        }else{
                            CommonUtils.showSingleToast(context , respMsg);
                        }
                    }
                }
            }
        };

        // A new manager is created per click, each tied to this ticket's callback.
        TicketBuyChanceMgr chanceMgr = new TicketBuyChanceMgr(listener);
        chanceMgr.Request(ticketBean.getTicketCode());
    }

    /**
     * Holds the row's views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        public TextView bgRealAccountTV;   // 背景实际金额
        public TextView ticketNameTV;      // 代金券描述
        public TextView remainTV;          // 剩余多少%
        public ProgressBar remainProgressBar;  // 进度条
        public TextView saleAccountTV;     // 出售价
        public TextView RealAccountTV;     // 实际金额
        public TextView lastTimeDescTV;    // 有效期
        public TextView buyOrFreeTV;       // 直接购买or免费领取
    }
}
