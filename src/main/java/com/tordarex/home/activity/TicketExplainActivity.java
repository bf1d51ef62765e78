package com.tordarex.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.ui.widget.DronwStateBarUtil;

/**
 * 代金券说明
 */
public class TicketExplainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResIDByName(this, "activity_ticket_explain"));
        DronwStateBarUtil.setDronwStateBar(this);
    }

    public void onBack(View view) {
        finish();
    }
}
