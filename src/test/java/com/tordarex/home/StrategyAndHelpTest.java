package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelterel.account.activity.LoginActivity;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.fragment.HelpFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StrategyAndHelpTest extends HomeTest {
    @Test
    public void showsTheStrategyPageAndTheHelpPageWithTheContactConfigThatTheLoginScreenShowsToo() throws Exception {
        logIn(newUser(), "小红", null);
        // the contact config comes with the SDK's init
        waitUntil(() -> !"".equals(CommonPreferences.getData(app, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_PHONE_KEY", "")));
        PersonalCentraMainActivity centre = openCentre(2);
        assertEquals("https://strategy.example/bible.htm?m=index&gamecode=" + GAME,
                shadowOf((WebView) view(centre, "strategy_webview")).getLastLoadedUrl());

        // a tap on the help tab (Robolectric's TabHost keeps no tab views in its TabWidget to tap)
        ((TabHost) centre.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        waitUntil(() -> centre.getSupportFragmentManager().findFragmentByTag("帮助") != null);
        HelpFragment help = (HelpFragment) centre.getSupportFragmentManager().findFragmentByTag("帮助");
        waitUntil(() -> help.aList.get(0).getView() != null);
        View ask = help.aList.get(0).getView();
        assertEquals("客服电话:400-820-1234", text(ask, "customer_phone_tv"));
        assertEquals("客服QQ:800012345", text(ask, "customer_qq_tv"));
        assertEquals("客服微信:joloplay_kf", text(ask, "customer_wechat_tv"));
        ((ViewPager) view(help.getView(), "help_pager")).setCurrentItem(1); // swiped to the second page
        assertEquals(0xff999999, ((TextView) view(help.getView(), "ticket_store_tv")).getCurrentTextColor()); // cmmn_gray

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("客服电话:400-820-1234", text(login.getWindow().getDecorView(), "customer_phone_tv"));
        assertEquals("客服微信:joloplay_kf", text(login.getWindow().getDecorView(), "customer_qq_tv")); // its type is WeChat
    }
}
