/*
 * Shows a dialog that lists tickets for paying for goods, reading the goods amount and ticket list
 * from the SaveDataBeanMgr singleton, so that data must be set before launch. The adapter reports
 * the chosen item through FlagPositionListener, which records its amount and number. A ticket
 * worth more than the goods closes this dialog and opens TicketPayWarnDialogActivity with the same
 * values. OK only confirms when the chosen amount equals the goods amount, and then sends the
 * package-limited "ticket_pay_broadcast" with the amount and ticket number.
 */
package com.tordarex.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.adapter.TicketPayDialogAdapter;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.utils.SaveDataBeanMgr;

import java.util.ArrayList;

public class TicketPayListDialogActivity extends Activity {

    private Context mContext;
    private ListView listView;
    private TicketPayDialogAdapter adapter;
    /**
     * Price of the goods being paid for, compared against each chosen ticket's real amount.
     */
    private int goodAmount;
    private ArrayList<GameTicketNumber> aList;
    /**
     * Stays 0 until the adapter reports a selection, so OK does nothing before that unless the
     * goods amount is 0.
     */
    private int selectAmount;
    private String selectTicketNum;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SaveDataBeanMgr saveDataBeanMgr = SaveDataBeanMgr.getInstance();
        goodAmount = saveDataBeanMgr.mGoodAmount;
        aList = saveDataBeanMgr.mTicketList;
        mContext = this;

        setContentView(ResourceUtil.getLayoutResIDByName(mContext, "activity_ticket_pay_list_dialog"));
        listView = (ListView) findViewById(ResourceUtil.getIdResIDByName(mContext, "ticket_pay_dialog_listview"));

        TextView listOkTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(mContext, "list_ok_tv"));
        listOkTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact match confirms, for example goods 500 with a 500 ticket
                // broadcasts, while a 300 ticket leaves the dialog open.
                if (selectAmount == goodAmount) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("ticket_select_good_key", selectAmount);
                    intent.putExtra("ticket_select_number_key", selectTicketNum);
                    intent.setAction("ticket_pay_broadcast");
                    // Restricting the broadcast to this package keeps the chosen ticket from
                    // reaching receivers in other apps.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            }
        });

        TextView listCancelTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(mContext, "list_cancel_tv"));
        listCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选中item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection state lives in the adapter; this only passes the tapped position on
                // and redraws the list.
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
            }
        });

        //适配器
        adapter = new TicketPayDialogAdapter(TicketPayListDialogActivity.this, goodAmount);
        adapter.setOnFlagPositionListener(listen);
        adapter.setData(aList);
        listView.setAdapter(adapter);
    }

    /**
     * Receives the item the adapter flags and records its amount and ticket number for the OK
     * button.
     */
    public TicketPayDialogAdapter.FlagPositionListener listen = new TicketPayDialogAdapter.FlagPositionListener() {
        @Override
        public void onFlagPositionListen(int position, GameTicketNumber itemBean) {
            if (itemBean != null) {
                selectAmount = itemBean.getRealAmount();
                selectTicketNum = itemBean.getTicketNumber();
                // For example an 800 ticket against 500 goods is over the price, so the user is
                // sent to the warning dialog instead of confirming here.
                if (selectAmount > goodAmount) {
                    //弹出警告对话框
                    finish();
                    Intent intent = new Intent(TicketPayListDialogActivity.this, TicketPayWarnDialogActivity.class);
                    intent.putExtra("ticket_select_good_key", selectAmount);
                    intent.putExtra("ticket_select_number_key", selectTicketNum);
                    startActivity(intent);
                }
            }
        }
    };
}
