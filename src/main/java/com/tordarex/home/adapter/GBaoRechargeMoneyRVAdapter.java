/*
 * Supplies a grid or list with twelve fixed recharge amounts, each shown with a unit suffix read
 * from string resources, and highlights the one row whose position matches the stored selection. A
 * caller picks a row through setCurrentPosition, and the rows must be redrawn for the highlight to
 * move.
 */
package com.tordarex.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;

import java.util.ArrayList;

public class GBaoRechargeMoneyRVAdapter extends BaseAdapter {

    /**
     * Amounts are kept as strings and filled once in the constructor; getItem returns them without
     * the unit suffix.
     */
    private ArrayList<String> aList = new ArrayList<String>();
    private Context context;

    /**
     * -1 matches no position, so nothing is highlighted until setCurrentPosition is called.
     */
    private int checkedPosition = -1;

    public GBaoRechargeMoneyRVAdapter(Context context) {
        super();
        this.context = context;
        aList.add("10");
        aList.add("20");
        aList.add("30");
        aList.add("50");
        aList.add("100");
        aList.add("200");
        aList.add("300");
        aList.add("500");
        aList.add("800");
        aList.add("1000");
        aList.add("2000");
        aList.add("5000");
    }

    @Override
    public int getCount() {
        return aList.size();
    }

    @Override
    public String getItem(int position) {
        return aList.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The id is simply the position passed in.
        return id;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so an unselected
        // row never carries over an earlier highlight and needs no reset.
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutResIDByName(context, "activity_gbao_recharge_gridview_item"), null);
        TextView money_tv = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(context, "gridview_item_tv"));
        String desc = context.getResources().getString(ResourceUtil.getStringResIDByName(context, "jolopay_amount_danwei"));
        String money = aList.get(position) + desc;
        money_tv.setText(money);

        if (checkedPosition == position) {
            money_tv.setBackgroundResource(ResourceUtil.getDrawableResIDByName(context, "btn_blue_shape_rect"));
            money_tv.setTextColor(Color.WHITE);
        }
        return view;
    }

    public void setCurrentPosition(int checkPosition) {
        this.checkedPosition = checkPosition;
    }

}
