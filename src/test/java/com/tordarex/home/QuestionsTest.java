package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.tordarex.home.activity.NormalQuestionActivity;
import com.tordarex.home.datamgr.SubmitGameQuestionMgr;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.fragment.HelpFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServer;

public class QuestionsTest extends HomeTest {
    @Test
    public void asksAQuestionShowsItInMyQuestionsWithItsAnswerAndOpensTheCommonQuestions() throws Exception {
        String user = newUser();
        logIn(user, "小红", null);
        // the common questions' page comes with the SDK's config
        waitUntil(() -> !"".equals(CommonPreferences.getData(app, JoloPay.SP_CP_FILE_NAME, "SP_CP_QUESTION_URL_KEY", "")));
        PersonalCentraMainActivity centre = openCentre(3);
        HelpFragment help = (HelpFragment) centre.getSupportFragmentManager().findFragmentByTag("帮助");
        View ask = help.aList.get(0).getView();
        ((TextView) view(ask, "question_detail_et")).setText("登录后黑屏怎么办？");
        ((TextView) view(ask, "submit_link_et")).setText("QQ 10001");
        click(ask, "confirm_commit_bt");
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(ask, "question_detail_et"));

        click(help.getView(), "ticket_usable_ll");
        ListView mine = view(help.aList.get(1).getView(), "my_question_lv");
        waitUntil(() -> mine.getAdapter().getCount() == 3); // header, the question, footer
        assertEquals("登录后黑屏怎么办？", text(mine.getAdapter().getView(1, null, mine), "question_tv"));
        assertEquals("", text(mine.getAdapter().getView(1, null, mine), "answer_tv"));

        // customer service answers; the user pulls the list down
        StubServer.control("joloAnswer", "usercode", user, "answer", "请清除游戏缓存后重新登录。");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list's guard against a second request
        long now = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mine.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 300, 0));
        waitUntil(() -> mine.getAdapter().getCount() == 3
                && "请清除游戏缓存后重新登录。".equals(text(mine.getAdapter().getView(1, null, mine), "answer_tv")));

        click(ask, "look_for_normal_question_bt");
        NormalQuestionActivity common = next(centre, NormalQuestionActivity.class);
        assertEquals("http://service.helpdesk.example/page?id=joloplay_questions",
                shadowOf((WebView) view(common, "normal_question_wb")).getLastLoadedUrl());
    }

    @Test
    public void aQuestionRowReusedForOneWithoutPicturesShowsNone() throws Exception {
        logIn(newUser(), "小红", null);
        AtomicInteger asked = new AtomicInteger();
        SubmitGameQuestionMgr questions = new SubmitGameQuestionMgr((what, arg1, arg2, obj) -> asked.incrementAndGet());
        questions.submitGameQuestion("充值截图", "android.resource://" + app.getPackageName() + "/drawable/float_light", "");
        waitUntil(() -> asked.get() == 1);
        questions.submitGameQuestion("没有截图", null, "");
        waitUntil(() -> asked.get() == 2);

        HelpFragment help = (HelpFragment) openCentre(3).getSupportFragmentManager().findFragmentByTag("帮助");
        click(help.getView(), "ticket_usable_ll");
        ListView mine = view(help.aList.get(1).getView(), "my_question_lv");
        waitUntil(() -> mine.getAdapter().getCount() == 2 + 2);
        View row = mine.getAdapter().getView(2, null, mine);
        ImageView picture = view(row, "question_iv1");
        waitUntil(() -> picture.getDrawable() != null);
        View reused = mine.getAdapter().getView(1, row, mine);
        assertEquals("没有截图", text(reused, "question_tv"));
        assertNull(picture.getDrawable());
    }
}
