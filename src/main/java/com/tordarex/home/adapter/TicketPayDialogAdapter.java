/*
 * Lists the user's tickets for a payment of goodAmount, greys out those whose real amount is below
 * it, and marks one row as selected. On the first drawing, the first drawn row whose amount equals
 * goodAmount becomes the selection and shows the recommend label; callers can move the selection
 * with setSelect. Whenever the selected row is drawn and its amount covers goodAmount, the
 * registered FlagPositionListener receives that row's position and ticket.
 */
package com.tordarex.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.utils.JoloDateUtils;

import java.util.ArrayList;

public class TicketPayDialogAdapter extends TicketBaseAdapter<GameTicketNumber> {

    private Context context;
    private FlagPositionListener listenr;
    private int goodAmount;
    private int checkPosition = -1;
    /**
     * Cleared once an exact-match row has been auto-selected, so later redraws never override a
     * selection made through setSelect.
     */
    private boolean isFirst = true;

    public TicketPayDialogAdapter(Context context , int goodAmount) {
        super(context);
        this.context  = context;
        this.goodAmount = goodAmount;
    }

    @Override
    public void setData(ArrayList<GameTicketNumber> gameTicketNumberList) {
        super.setData(gameTicketNumberList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewHolder vHolder;

        if (convertView == null) {
            vHolder = new viewHolder();

            convertView = View.inflate(context, ResourceUtil.getLayoutResIDByName(context, "ticket_pay_dialog_listview_item"), null);

            vHolder.ticketNameTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context , "ticket_name_tv"));
            vHolder.lastTimeTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context , "ticket_lasttime_tv"));
            vHolder.recommendTV = (TextView) convertView.findViewById(ResourceUtil.getIdResIDByName(context ,"recommend_tv" ));
            vHolder.pointIV = (ImageView) convertView.findViewById(ResourceUtil.getIdResIDByName(context ,"select_point_iv" ));

            convertView.setTag(vHolder);
        }else{
            vHolder = (viewHolder) convertView.getTag();
        }

        GameTicketNumber itemBean = getItem(position);

        if (itemBean != null){

            int amount = itemBean.getRealAmount();

            // Integer division truncates: a real amount of 1050 gives 10 for the item text.
            int amountUnit = amount / 100 ;

            vHolder.ticketNameTV.setText(context.getString(ResourceUtil.getStringResIDByName(context ,"ticket_dialog_listview_item_desc"),amountUnit));

            String lastTime = JoloDateUtils.getTimeYMDHMS(itemBean.getTicketEndTime());

            vHolder.lastTimeTV.setText(context.getString(ResourceUtil.getStringResIDByName(context ,"ticket_dialog_overdue"),lastTime));

            // Rows below goodAmount keep the off icon and also fail the amount >= goodAmount check
            // further down.
            if (amount < goodAmount){//券面额小于订单金额的，列表项灰色显示，并且不能选择
                vHolder.ticketNameTV.setTextColor(Color.GRAY);
                vHolder.lastTimeTV.setTextColor(Color.GRAY);
                vHolder.pointIV.setImageResource(ResourceUtil.getDrawableResIDByName(context  , "jolo_checkbox_off"));
            }else if (amount == goodAmount){//券面额等于订单金额的，默认选中券面额与订单金额相等的列表项作为推荐项
                vHolder.ticketNameTV.setTextColor(Color.BLACK);
                vHolder.lastTimeTV.setTextColor(Color.BLACK);
                // Only the first equal row reached while isFirst is true is chosen; with
                // goodAmount 500 and rows of 300, 500, 500 drawn in order, position 1 becomes
                // checkPosition.
                if (isFirst){
                    checkPosition = position;
                    isFirst = false;
                    vHolder.pointIV.setImageResource(ResourceUtil.getDrawableResIDByName(context ,"jolo_checkbox_list_on"));
                    vHolder.recommendTV.setVisibility(View.VISIBLE);
                }
            }else{//券面额大于订单金额的，列表项正常显示
                vHolder.ticketNameTV.setTextColor(Color.BLACK);
                vHolder.lastTimeTV.setTextColor(Color.BLACK);
                vHolder.pointIV.setImageResource(ResourceUtil.getDrawableResIDByName(context  , "jolo_checkbox_off"));
            }


            // This block sets the icon in every case and replaces whatever the branches above
            // chose, so the checked state depends only on checkPosition and the amount. The
            // listener runs each time the selected row is bound, not only when the selection
            // changes.
            if (checkPosition == position  && amount >= goodAmount) {//点击项的显示
                if (listenr != null){
                    listenr.onFlagPositionListen(position, itemBean);
                }
                vHolder.pointIV.setImageResource(ResourceUtil.getDrawableResIDByName(context ,"jolo_checkbox_list_on"));
            }
            else{
                vHolder.pointIV.setImageResource(ResourceUtil.getDrawableResIDByName(context ,"jolo_checkbox_off"));
            }
        }
        return convertView;
    }

    /**
     * Takes effect the next time rows are drawn; a position whose ticket is below goodAmount is
     * shown unchecked and does not reach the listener.
     */
    public void setSelect(int checkPosition){
        this.checkPosition = checkPosition;
    }

    public void setOnFlagPositionListener(FlagPositionListener listener){
        this.listenr = listener;
    }

    public interface  FlagPositionListener{
        void onFlagPositionListen(int position , GameTicketNumber itemBean);
    }
    private static class viewHolder{
        public TextView ticketNameTV;
        public TextView lastTimeTV;
        public TextView recommendTV;
        public ImageView pointIV;
    }
}
