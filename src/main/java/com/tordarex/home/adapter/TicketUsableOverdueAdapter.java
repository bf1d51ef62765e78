/*
 * Shows a list of the user's tickets in one of two modes, chosen by the flag passed to the
 * constructor. The usable-tickets mode hides the status label; any other flag value shows it as
 * consumed or overdue according to ticketStatus. Each row shows the real amount, ticket name and
 * end time, with views recycled through a ViewHolder and data read from the list held by
 * TicketBaseAdapter.
 */
package com.tordarex.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.utils.CommonUtils;
import com.tordarex.home.utils.JoloDateUtils;

import java.util.ArrayList;

public class TicketUsableOverdueAdapter extends TicketBaseAdapter<GameTicketNumber> {

    /**
     * Only this value hides the status label; every other flag value takes the labelled path.
     */
    private static final int USABLE_TICKET_FLAG = 1;

    private static final Byte TICKET_CONSUME = 2;      // 代金券已消耗状态
    private static final Byte TICKET_OVERUE  = 3;      // 代金券过期状态
    /**
     * Fixed at construction; there is no setter, so switching modes needs a new adapter.
     */
    private int flag;

    public TicketUsableOverdueAdapter(Context context,int flag) {
        super(context);
        this.flag = flag;
    }

    @Override
    public void setData(ArrayList<GameTicketNumber> list) {
        super.setData(list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vHolder;
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "ticket_common_listvie_item"), null);

            vHolder.realAmountTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context,"bg_big_explain_tv"));

            vHolder.ticketNameDescTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context,"common_ticketdesc_tv"));

            vHolder.lastTimeTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context,"lasttime_tv"));

            vHolder.buyOutOfDateTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context,"buy_outofdate_tv"));

            convertView.setTag(vHolder);
        }else{
            vHolder = (ViewHolder) convertView.getTag();
        }

        // Rows come straight from the inherited list; a null entry is skipped.
        GameTicketNumber dataBean = list.get(position);
        if (dataBean != null){
            String realAmount = CommonUtils.Integer2Float2String(dataBean.getRealAmount());
            vHolder.realAmountTV.setText(context.getString(ResourceUtil.getStringResIDByName(context ,"ticket_real_money"),realAmount));

            vHolder.ticketNameDescTV.setText(dataBean.getTicketName());

            String time = JoloDateUtils.getTimeYMDHMS(dataBean.getTicketEndTime());
            vHolder.lastTimeTV.setText(context.getString(ResourceUtil.getStringResIDByName(context ,"ticket_last_time"),time));

//            可用界面隐藏过期，已使用标签
//            已过期界面不隐藏
            if (flag == USABLE_TICKET_FLAG){
                // GONE also removes the label's space from the row layout.
                vHolder.buyOutOfDateTV.setVisibility(View.GONE);
            }else{
                vHolder.buyOutOfDateTV.setVisibility(View.VISIBLE);
                // Statuses other than 2 and 3 set no text, so a recycled row keeps the label text
                // of the ticket it showed before.
                if (TICKET_CONSUME ==dataBean.getTicketStatus()){
                    vHolder.buyOutOfDateTV.setText(context.getString(ResourceUtil.getStringResIDByName(context ,"ticket_consume")));
                }else if (TICKET_OVERUE ==dataBean.getTicketStatus()){
                    vHolder.buyOutOfDateTV.setText(context.getString(ResourceUtil.getStringResIDByName(context ,"ticket_overdue")));
                }
            }
        }
        return convertView ;
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder{
        public TextView realAmountTV;
        public TextView ticketNameDescTV;
        public TextView lastTimeTV;
        public TextView buyOutOfDateTV;
    }
}
