package com.pelterel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.WebView;

import com.pelterel.JoloGameTest;
import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.activity.NormalRegisterActivity;
import com.pelterel.account.activity.ProtocolActivity;
import com.pelterel.account.activity.RegisterOptionActivity;
import com.pelterel.account.activity.RegisterPhoneActivity;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.datasource.register.RegisterData;
import com.pelterel.account.ui.datamgr.FetchAuthCodeDataMgr;
import com.pelterel.account.ui.datamgr.RegisterDataManager;
import com.pelterel.account.util.JoloAccoutUtil;
import com.zennolio.game.sdk.XXSDK;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class JoloRegisterTest extends JoloGameTest {

    @Test
    public void registersByNameAndTheGameGetsTheNewAccount() {
        String taken = newName("jolo"), name = newName("jolo");
        joloAccount(taken, "secret1");
        LoginActivity login = startChannelGame();
        login.doRegister(null);
        RegisterOptionActivity options = next(login, RegisterOptionActivity.class);
        click(root(options), "register_n_btn");
        NormalRegisterActivity register = next(options, NormalRegisterActivity.class);
        register.goLink(null);
        ProtocolActivity protocol = next(register, ProtocolActivity.class);
        WebView terms = (WebView) view(root(protocol), "normal_question_wb");
        assertEquals("http://service.example/getuseterm", shadowOf(terms).getLastLoadedUrl());

        tryRegister(register, "jolo1", "secret1", "secret1");
        toast("jolo_register_toast_uname_error");
        tryRegister(register, name, "secret1", "secret2");
        toast("jolo_diff_pwd");
        tryRegister(register, taken, "secret1", "secret1");
        toast("jolo_register_toast_uname_exist");
        assertNull(XXSDK.getInstance().getUser());

        tryRegister(register, name, "secret1", "secret1");
        toast("jolo_register_toast_sucess");
        await(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(name, JoloAccoutUtil.getCurUserName());
        assertEquals(JoloAccoutUtil.getUserCode(), XXSDK.getInstance().getUser().getSdkUserID());
    }

    @Test
    public void registersAPhoneOnceByTheCodeItsSmsBrings() {
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        LoginActivity login = startChannelGame();
        login.doRegister(null);
        RegisterOptionActivity options = next(login, RegisterOptionActivity.class);
        click(root(options), "register_phone_btn");
        RegisterPhoneActivity register = next(options, RegisterPhoneActivity.class);
        String phone = newPhone();
        type(root(register), "reginputphone_et", phone);
        click(root(register), "fetch_code_btn");
        toast("jolo_get_auth_code_suc");
        tryRegister(register, "000000", "secret1", "secret1");
        toastText("验证码错误");

        type(root(register), "reginput_code_et", "");
        SmsInbox.body = "【聚乐】您的验证码是" + authCode(phone) + "，10分钟内有效";
        getApplicationContext().getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
        await(() -> authCode(phone).equals(field(register, "reginput_code_et")));
        tryRegister(register, null, "secret1", "secret2");
        toast("jolo_diff_pwd");
        tryRegister(register, null, "secret1", "secret1");
        await(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(phone, JoloAccoutUtil.getLastLoginAccount().getLoginStr());

        click(root(options), "register_phone_btn");
        RegisterPhoneActivity again = next(options, RegisterPhoneActivity.class);
        type(root(again), "reginputphone_et", phone);
        tryRegister(again, "123456", "secret2", "secret2");
        toast("jolo_register_toast_phone_exist");
    }

    @Test
    public void aPhoneRegisteredWithoutAPasswordIsTheAccountsPhone() {
        String phone = newPhone();
        new FetchAuthCodeDataMgr((what, arg1, arg2, obj) -> { }).FetchAuthCode(Constants.AUTH_TYPE_REGISTER, phone);
        List<Object> answer = new ArrayList<>();
        new RegisterDataManager((what, arg1, arg2, obj) -> answer.add(obj)).doRegisterByPhone(phone, authCode(phone), null);
        await(() -> !answer.isEmpty());
        assertEquals(200, ((RegisterData) answer.get(0)).reponseCode);
        assertEquals(phone, ((RegisterData) answer.get(0)).user.bindphone);
    }

    @Test
    public void fastRegisterSavesAnAccountThatLogsInWithoutTyping() {
        LoginActivity login = startChannelGame();
        login.doRegister(null);
        RegisterOptionActivity options = next(login, RegisterOptionActivity.class);
        click(root(options), "register_fast_btn");
        answerDialog("jolo_realname_next");
        close(options);
        resume(login);
        toast("jolo_modify_pwd_tip");
        String name = field(login, "login_username_et");
        assertEquals(name, JoloAccoutUtil.getLastLoginAccount().getUser().userName);

        login.doLogin(null);
        await(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(name, JoloAccoutUtil.getCurUserName());
    }

    private static void tryRegister(NormalRegisterActivity register, String name, String password, String again) {
        type(root(register), "register_name_et", name);
        type(root(register), "register_pwd_et", password);
        type(root(register), "register_check_pwd_et", again);
        register.doRegister(null);
    }

    /** Types the code (when given) and the passwords, and presses the register button. */
    private static void tryRegister(RegisterPhoneActivity register, String code, String password, String again) {
        if (code != null) {
            type(root(register), "reginput_code_et", code);
        }
        type(root(register), "reginput_pwd_et", password);
        type(root(register), "reginput2_pwd_et", again);
        click(root(register), "regok_btn");
    }

    /** The phone's SMS inbox, as the SMS app's provider serves it: one message. */
    public static class SmsInbox extends ContentProvider {
        static String body;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"body"});
            cursor.addRow(new Object[] {body});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
