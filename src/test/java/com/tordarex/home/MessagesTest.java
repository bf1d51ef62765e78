package com.tordarex.home;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.activity.MessageActivity;
import com.tordarex.home.activity.MessageDetailActivity;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.datamgr.GetUserMsgMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessagesTest extends HomeTest {
    @Test
    public void listsTheMessagesShowsOneInRichTextAndKeepsItRead() throws Exception {
        logIn(newUser(), "小红", null);
        PersonalCentraMainActivity centre = openCentre(0);
        View page = centre.getWindow().getDecorView();
        waitUntil(() -> "2".equals(text(page, "message_balance_count_tv")));
        click(page, "message_ll");
        MessageActivity messages = next(centre, MessageActivity.class);
        ListView list = view(messages, "message_xlv");
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("双十二充值活动", text(newest, "my_message_tv1"));
        assertEquals(View.VISIBLE, view(newest, "is_new_msg_iv").getVisibility());

        click(newest, "message_ck_ll");
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        assertEquals("双十二充值活动", text(shown, "content1_tv"));
        assertEquals("2026-12-01", text(shown, "data_tv"));
        waitUntil(() -> text(shown, "content2_tv").startsWith("12月12日充值返利20%。"));

        // the message list opened again, and the centre's count, show it read
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView relisted = view(again, "message_xlv");
        waitUntil(() -> relisted.getAdapter().getCount() == 2);
        assertEquals(View.GONE, view(relisted.getAdapter().getView(0, null, relisted), "is_new_msg_iv").getVisibility());
        assertEquals(View.VISIBLE, view(relisted.getAdapter().getView(1, null, relisted), "is_new_msg_iv").getVisibility());
        View reopened = openCentre(0).getWindow().getDecorView();
        waitUntil(() -> "1".equals(text(reopened, "message_balance_count_tv")));
    }

    @Test
    public void messagesThatCameWhileTheListWasOpenShowWhenItComesBack() throws Exception {
        logIn(newUser(), "小红", null);
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class).setup();
        waitUntil(() -> view(messages.get(), "no_more_gift_tv").getVisibility() == View.VISIBLE); // none stored yet
        GetUserMsgMgr stored = new GetUserMsgMgr(null, app);
        waitUntil(() -> stored.getNewMsgCount() == 2); // the server's two, stored by the list's own request
        messages.pause().resume();
        ListView list = view(messages.get(), "message_xlv");
        waitUntil(() -> list.getCount() == 2);
        assertEquals("双十二充值活动", text(list.getChildAt(0), "my_message_tv1"));
    }

    @Test
    public void theStoredMessagesComeOnceOnTheMainThread() throws Exception {
        logIn(newUser(), "小红", null);
        List<Thread> answers = new CopyOnWriteArrayList<>();
        DataManagerCallBack callBack = (what, arg1, arg2, obj) -> answers.add(Thread.currentThread());
        new GetUserMsgMgr(callBack, app).getUserMsg();
        waitUntil(() -> answers.contains(Looper.getMainLooper().getThread()));
        assertEquals(List.of(Looper.getMainLooper().getThread()), answers);
    }
}
