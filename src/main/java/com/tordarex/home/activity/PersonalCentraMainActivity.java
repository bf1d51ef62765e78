/*
 * Hosts a bottom tab bar whose labels, icons and fragment classes come from TabDb, and swaps
 * fragments into the contentLayout container. The starting tab comes from the fragment_flag extra
 * and defaults to 0. On every tab change, all tabs are recolored so that only the current one
 * shows the highlight text color and the light icon. The floating-ball service is stopped when the
 * screen is created and started again when it is destroyed.
 */
package com.tordarex.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.tab.TabDb;
import com.tordarex.home.ui.widget.DronwStateBarUtil;
import com.tordarex.home.ui.widget.floatball.FloatBallService;

// This is a homepage fragmentation,
// is responsible for cooperating with FragmentTabHost to provide customized fragmentation containers and tabs.
@SuppressLint("NewApi")
public class PersonalCentraMainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static PersonalCentraMainActivity personalCentraMainActivity;
    private FragmentTabHost tabHost;

    private int intoIndex;
    private static final String FRAGMENT_FLAG = "fragment_flag";
    /**
     * Opaque ARGB color that updateTab gives the selected tab's text.
     */
    private static final int JOLO_THEME_BLUE = 0xff00b1fc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutResIDByName(this, "activity_personal_centra_main"));

        tabHost = (FragmentTabHost) super.findViewById(android.R.id.tabhost);
        // setup must come before any addTab call; fragments are placed into the view found under
        // the name contentLayout.
        tabHost.setup(this, getSupportFragmentManager(), ResourceUtil.getIdResIDByName(this, "contentLayout"));

        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setOnTabChangedListener(this);

        // Tabs are added before setCurrentTab so that the index from the extra points at an
        // existing tab; e.g. an extra of 2 opens the third tab, and no extra opens the first.
        initTab();
        personalCentraMainActivity = this;
        intoIndex = getIntent().getIntExtra(FRAGMENT_FLAG, 0);
        tabHost.setCurrentTab(intoIndex);
        DronwStateBarUtil.setDronwStateBar(this);
        // hide float window;
        hideFloatView();
    }

    /**
     * Stops the service through the application context; stopping a service that is not running
     * has no effect.
     */
    private void hideFloatView() {
        Intent service = new Intent(getApplicationContext(), FloatBallService.class);
        getApplicationContext().stopService(service);
    }

    private void showFloatView() {
        Intent service = new Intent(getApplicationContext(), FloatBallService.class);
        getApplicationContext().startService(service);
    }


    //Initialize all tab of fragments
    private void initTab() {
        String[] tabs = TabDb.getTabsTxt();
        // The text array sets the tab count, and index i pairs text i with fragment i and icon i,
        // so the arrays in TabDb must be at least as long.
        for (int i = 0; i < tabs.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabs[i]).setIndicator(getTabView(i));
            tabHost.addTab(tabSpec, TabDb.getFragments()[i], null);
            tabHost.setTag(i);

        }
    }

    //Get the view of tab
    @SuppressLint("InflateParams")
    private View getTabView(int idx) {
        View view = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutResIDByName(this, "footer_tabs"), null);
        TextView tv = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(this, "tvTab"));
        tv.setText(TabDb.getTabsTxt()[idx]);
        // Tab 0 is drawn highlighted when built, since it is the first tab added; updateTab sets
        // the correct colors on any later change.
        if (idx == 0) {
            ((TextView) view.findViewById(ResourceUtil.getIdResIDByName(this, "tvTab"))).setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(this, "jolo_theme_blue")));
            ((ImageView) view.findViewById(ResourceUtil.getIdResIDByName(this, "ivImg"))).setImageResource(TabDb.getTabsImgLight(this)[idx]);
        } else {
            ImageView ivImg = ((ImageView) view.findViewById(ResourceUtil.getIdResIDByName(this, "ivImg")));
            ivImg.setImageResource(TabDb.getTabsImg(this)[idx]);
        }

        return view;
    }


    @Override
    public void onTabChanged(String tabId) {
        updateTab();
    }

    /**
     * Tab switching, the font color changes combined with picture changes.
     */
    private void updateTab() {
        // Walks every tab view and highlights only the current index, which also clears the
        // highlight left on the previously selected tab.
        TabWidget tabw = tabHost.getTabWidget();
        for (int i = 0; i < tabw.getChildCount(); i++) {
            View view = tabw.getChildAt(i);
            TextView tv;
            ImageView iv;
            iv = (ImageView) view.findViewById(ResourceUtil.getIdResIDByName(this, "ivImg"));
            if (i == tabHost.getCurrentTab()) {// Selected
                tv = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(this, "tvTab"));
                tv.setTextColor(JOLO_THEME_BLUE);
                iv.setImageResource(TabDb.getTabsImgLight(this)[i]);
            } else {// not selected
                tv = (TextView) view.findViewById(ResourceUtil.getIdResIDByName(this, "tvTab"));
                tv.setTextColor(getResources().getColor(ResourceUtil.getColorResIDByName(this, "foot_txt_gray")));
                iv.setImageResource(TabDb.getTabsImg(this)[i]);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Starts the floating-ball service again, undoing the stop done in onCreate.
        super.onDestroy();
        // back to show float window;
        showFloatView();
    }

}
