// Stand-in for the Jolo back end's accounts (a sign-in service that can't be had): login, the three registers, SMS
// auth codes, password change and reset, phone binding, and the configs the SDK fetches when it inits. Accounts are
// kept in memory and known across the halves by their user code; each login hands out a session into jolo.sessions.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelterel.account.net.beans.User;
import com.pelterel.account.net.beans.req.BindPhoneReq;
import com.pelterel.account.net.beans.req.BindPhoneResp;
import com.pelterel.account.net.beans.req.GetAuthCodeReq;
import com.pelterel.account.net.beans.req.GetAuthCodeResp;
import com.pelterel.account.net.beans.req.LoginReq;
import com.pelterel.account.net.beans.req.LoginResp;
import com.pelterel.account.net.beans.req.ModifyPasswordReq;
import com.pelterel.account.net.beans.req.ModifyPasswordResp;
import com.pelterel.account.net.beans.req.RegistPhoneReq;
import com.pelterel.account.net.beans.req.RegistPhoneResp;
import com.pelterel.account.net.beans.req.RegistReq;
import com.pelterel.account.net.beans.req.RegistResp;
import com.pelterel.account.net.beans.req.ResetPwdSdkReq;
import com.pelterel.account.net.beans.req.ResetPwdSdkResp;
import com.pelterel.account.util.SHA256Util;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.req.GetSdkForceUpdateConfigReq;
import com.tordarex.home.bean.resp.GetSdkForceUpdateConfigResp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class JoloAccounts {
    /** The response codes the screens turn into their messages (a wrong auth code shows the answer's own message). */
    static final int NO_USER = 90030002, NAME_TAKEN = 90030003, WRONG_PASSWORD = 90030004, WRONG_CODE = 90030005,
            PHONE_TAKEN = 90030111;
    private static final SecureRandom RANDOM = new SecureRandom();

    static class Account {
        String code, name, phone, salt;
        /** sha256(sha256(password) + salt), as the app sends it when it registers or sets a password */
        String password;
        byte realnameType;
    }

    private final JoloBackend jolo;
    private final JsonObject seed;
    private final int seedVersion;
    private final Map<String, Account> byCode = new HashMap<>();
    /** By user name and by bound phone: either logs in. */
    private final Map<String, Account> byLogin = new HashMap<>();
    /** Auth codes by code type and phone, and the last code sent to each phone. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private int next = 10000001;

    JoloAccounts(JoloBackend jolo, JsonObject seed) {
        this.jolo = jolo;
        this.seed = seed;
        JsonObject update = seed.getAsJsonObject("getsdkforceupdateconfig").getAsJsonObject("sdkForceUpdateConfig");
        seedVersion = update.get("gameVersionInt").getAsInt();
        jolo.on("login", LoginReq.class, this::login);
        jolo.on("regist", RegistReq.class, this::register);
        jolo.on("registPhone", RegistPhoneReq.class, this::registerPhone);
        jolo.on("getauthcode", GetAuthCodeReq.class, this::authCode);
        jolo.on("modifyPassword", ModifyPasswordReq.class, this::changePassword);
        jolo.on("resetpwdsdk", ResetPwdSdkReq.class, this::resetPassword);
        jolo.on("bindPhone", BindPhoneReq.class, this::bindPhone);
        seeded("getsdkforceupdateconfig", GetSdkForceUpdateConfigReq.class, GetSdkForceUpdateConfigResp.class);
        // the last auth code sent to a phone, as its SMS would show it
        jolo.control("joloAuthCode", form -> lastCode.getOrDefault(form.get("phone"), ""));
        // the real-name state a user's next login answers (3: not yet authenticated)
        jolo.control("joloRealname", form -> {
            byLogin.get(form.get("name")).realnameType = Byte.parseByte(form.get("type"));
            return "ok";
        });
        // the latest game version the update check answers (the seed's when none is given)
        jolo.control("joloUpdate", form -> {
            update.addProperty("gameVersionInt", form.containsKey("version") ? Integer.parseInt(form.get("version")) : seedVersion);
            return "ok";
        });
    }

    /** An action answered with the seed under its name, read into its response bean. */
    private <Q> void seeded(String name, Class<Q> request, Class<? extends BaseResp> response) {
        jolo.on(name, request, req -> JoloBackend.set(new Gson().fromJson(seed.get(name), response), "responseCode", JoloBackend.OK));
    }

    private BaseResp login(LoginReq req) throws Exception {
        Account account = byLogin.get(text(req, "username"));
        if (account == null) {
            return JoloBackend.answer(LoginResp.class, NO_USER, "用户名不存在");
        }
        // a typed password comes as sha256(password); a remembered login sends back the password its last login answered
        String password = text(req, "password");
        boolean typed = Byte.valueOf((byte) 2).equals(JoloBackend.get(req, "loginType"));
        if (!account.password.equals(typed ? SHA256Util.sha_password_once(password + account.salt) : password)) {
            return JoloBackend.answer(LoginResp.class, WRONG_PASSWORD, "密码错误");
        }
        return loggedIn(LoginResp.class, account);
    }

    /** registType 0: by user name; 1: fast, the server names the account and its password is that name. */
    private BaseResp register(RegistReq req) throws Exception {
        Object user = JoloBackend.get(req, "user");
        if (Short.valueOf((short) 1).equals(JoloBackend.get(req, "registType"))) {
            String name = "jolo" + next, salt = UUID.randomUUID().toString();
            Account account = add(name, null, SHA256Util.sha_password_text_by_salt(name, salt), salt);
            return JoloBackend.set(loggedIn(RegistResp.class, account), "password", name);
        }
        String name = text(user, "username");
        if (byLogin.containsKey(name)) {
            return JoloBackend.answer(RegistResp.class, NAME_TAKEN, "用户名已存在");
        }
        return loggedIn(RegistResp.class, add(name, null, text(user, "password"), text(user, "salt")));
    }

    private BaseResp registerPhone(RegistPhoneReq req) throws Exception {
        Object user = JoloBackend.get(req, "user");
        String phone = text(user, "bindphone");
        if (byLogin.containsKey(phone)) {
            return JoloBackend.answer(RegistPhoneResp.class, PHONE_TAKEN, "该手机号已注册");
        }
        if (!codeMatches(req, phone)) {
            return JoloBackend.answer(RegistPhoneResp.class, WRONG_CODE, "验证码错误");
        }
        return loggedIn(RegistPhoneResp.class, add("jolo" + next, phone, text(user, "password"), text(user, "salt")));
    }

    private BaseResp authCode(GetAuthCodeReq req) throws Exception {
        String phone = text(req, "bindphone");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(JoloBackend.get(req, "authCodeType") + "/" + phone, code);
        lastCode.put(phone, code);
        return JoloBackend.answer(GetAuthCodeResp.class, JoloBackend.OK, "");
    }

    private BaseResp changePassword(ModifyPasswordReq req) throws Exception {
        Account account = byLogin.get(text(req, "username"));
        if (account == null) {
            return JoloBackend.answer(ModifyPasswordResp.class, NO_USER, "用户名不存在");
        }
        if (!account.password.equals(SHA256Util.sha_password_once(text(req, "password") + account.salt))) {
            return JoloBackend.answer(ModifyPasswordResp.class, WRONG_PASSWORD, "旧密码错误");
        }
        account.password = text(req, "newPassword");
        account.salt = text(req, "salt");
        return JoloBackend.answer(ModifyPasswordResp.class, JoloBackend.OK, "");
    }

    private BaseResp resetPassword(ResetPwdSdkReq req) throws Exception {
        String phone = text(req, "bindphone");
        Account account = byLogin.get(phone);
        if (account == null || !phone.equals(account.phone)) {
            return JoloBackend.answer(ResetPwdSdkResp.class, NO_USER, "该手机号没有绑定帐号");
        }
        if (!codeMatches(req, phone)) {
            return JoloBackend.answer(ResetPwdSdkResp.class, WRONG_CODE, "验证码错误");
        }
        account.password = text(req, "password");
        account.salt = text(req, "salt");
        return JoloBackend.answer(ResetPwdSdkResp.class, JoloBackend.OK, "");
    }

    private BaseResp bindPhone(BindPhoneReq req) throws Exception {
        Account account = byCode.get(text(req, "usercode"));
        String phone = text(req, "bindphone");
        if (account == null) {
            return JoloBackend.answer(BindPhoneResp.class, NO_USER, "帐号不存在");
        }
        if (byLogin.containsKey(phone)) {
            return JoloBackend.answer(BindPhoneResp.class, PHONE_TAKEN, "该手机号已绑定其他帐号");
        }
        if (!codeMatches(req, phone)) {
            return JoloBackend.answer(BindPhoneResp.class, WRONG_CODE, "验证码错误");
        }
        account.phone = phone;
        byLogin.put(phone, account);
        return JoloBackend.answer(BindPhoneResp.class, JoloBackend.OK, "");
    }

    private Account add(String name, String phone, String password, String salt) {
        Account account = new Account();
        account.code = String.valueOf(next++);
        account.name = name;
        account.phone = phone;
        account.password = password;
        account.salt = salt;
        byCode.put(account.code, account);
        byLogin.put(name, account);
        if (phone != null) {
            byLogin.put(phone, account);
        }
        return account;
    }

    /** A response that logs the account in: its user and a new session. */
    private <T extends BaseResp> T loggedIn(Class<T> type, Account account) throws Exception {
        String session = UUID.randomUUID().toString();
        jolo.sessions.put(session, account.code);
        User user = new User();
        JoloBackend.set(user, "usercode", account.code);
        user.setUsername(account.name);
        user.setPassword(account.password);
        user.setBindphone(account.phone);
        JoloBackend.set(user, "realnameType", account.realnameType);
        T answer = JoloBackend.answer(type, JoloBackend.OK, "");
        JoloBackend.set(answer, "user", user);
        return JoloBackend.set(answer, "sessionid", session);
    }

    /** Whether the request's auth code is the one last sent to the phone for its code type; a code is used once. */
    private boolean codeMatches(Object req, String phone) {
        String key = JoloBackend.get(req, "authCodeType") + "/" + phone;
        boolean matches = codes.containsKey(key) && codes.get(key).equals(JoloBackend.get(req, "authCode"));
        if (matches) {
            codes.remove(key);
        }
        return matches;
    }

    private static String text(Object bean, String field) {
        return (String) JoloBackend.get(bean, field);
    }
}
