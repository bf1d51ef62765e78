// Stand-in for the Xinxin back end (a sign-in and game-SDK service that can't be had): the form posts of the SDK,
// by their "do" action, answered with the JSON its beans read ("ret" 1 is success). Accounts, sessions, SMS codes
// and real-name records are kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class XinxinBackend {
    private static final SecureRandom RANDOM = new SecureRandom();

    static class User {
        int uid;
        String uname;
        String pwd;
        String phone = "";
        String fcm = "0";
        int adult;
    }

    /** An SMS code sent for one purpose; "verified" once the user has entered it. */
    static class Code {
        String purpose;
        String phone;
        String code;
        String uname;
        boolean verified;
    }

    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodeByPhone = new HashMap<>();
    private final Map<String, String> smsIn = new HashMap<>();
    private final Map<String, List<String>> accountsByDevice = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final XinxinContent content;
    /** The channel's sessions (Jolo's, by session id: its user code), which a channel login must show. */
    private final Map<String, String> channelSessions;
    private String loginType;
    private int nextUid = 10001;

    XinxinBackend(JsonObject data, Map<String, String> channelSessions) {
        this.data = data;
        this.channelSessions = channelSessions;
        this.loginType = data.get("loginType").getAsString();
        this.content = new XinxinContent(data, sessions);
    }

    String handle(String host, String path, Map<String, String> form) {
        String action = form.containsKey("do") ? form.get("do") : path;
        calls.merge(action, 1, Integer::sum);
        if (path.endsWith("/lyZt.php")) {
            return platform(action);
        }
        switch (action) {
            case "login":
                return login(form);
            case "get_reg_user":
                return regUser();
            case "reg":
                return register(form);
            case "get_login_phone_code":
                return sendCode("login", form.get("phone"), null, token());
            case "check_login_phone_code":
                return phoneLogin(form);
            case "reg_msg":
                return smsLogin(form);
            case "extLogin":
                return channelLogin(form);
            case "getuuid":
                return deviceAccounts(form);
            case "unlogin":
                sessions.remove(form.get("phpsessid"));
                return ok();
            case "bind_phone_code":
                return bindPhoneCode(form);
            case "bind_phone":
                return bindPhone(form);
            case "setFcm":
                return setFcm(form);
            case "password":
                return changePassword(form);
            case "getpwd_mobile_code":
                return forgetPasswordCode(form);
            case "getpwd_mobile_check":
                return forgetPasswordCheck(form);
            case "getpwd_mobile_reset":
                return resetPassword(form);
            case "loginInitConfig":
                return answer(data.getAsJsonObject("loginInitConfig"), "data");
            case "news":
                return answer(data.getAsJsonObject("news"), null);
            case "accountUp":
                return answer(data.getAsJsonObject("accountUp"), null);
            case "getprivkey":
                return privateKey();
            default:
                return content.handle(host, path, action, form);
        }
    }

    String control(String name, Map<String, String> form) {
        switch (name) {
            case "sms":
                String code = lastCodeByPhone.get(form.get("phone"));
                return code == null ? "" : code;
            case "sms-in":
                smsIn.put(form.get("msg"), form.get("phone"));
                return "ok";
            case "loginType":
                loginType = form.get("value");
                return "ok";
            case "calls":
                return String.valueOf(calls.getOrDefault(form.get("do"), 0));
            default:
                return content.control(name, form);
        }
    }

    /** lyZt.php: whether login and pay go through Xinxin's own screens ("1") or the channel's ("0"). */
    private String platform(String action) {
        if (!"login".equals(action) && !"pay".equals(action)) {
            return error(0, "未知操作");
        }
        JsonObject json = new JsonObject();
        json.addProperty("platform", loginType);
        return ok(json);
    }

    private String login(Map<String, String> form) {
        String uname = form.getOrDefault("uname", "");
        String pwd = form.getOrDefault("pwd", "");
        if (uname.isEmpty() || pwd.isEmpty()) {
            return error(0, "请输入账号和密码");
        }
        User user = users.get(uname);
        if (user == null) {
            return error(0, "账号不存在");
        }
        String given = "2".equals(form.get("type")) ? pwd : md5(pwd);
        if (!given.equals(md5(user.pwd))) {
            return error(0, "密码错误");
        }
        return session(user, form);
    }

    private String regUser() {
        String uname;
        do {
            uname = "xx" + (100000 + RANDOM.nextInt(900000));
        } while (users.containsKey(uname));
        JsonObject json = new JsonObject();
        json.addProperty("uname", uname);
        json.addProperty("pwd", String.valueOf(100000 + RANDOM.nextInt(900000)));
        return ok(json);
    }

    private String register(Map<String, String> form) {
        String uname = form.getOrDefault("uname", "");
        String pwd = form.getOrDefault("pwd", "");
        if (uname.isEmpty() || pwd.isEmpty()) {
            return error(0, "请输入账号和密码");
        }
        if (users.containsKey(uname)) {
            return error(0, "该账号已被注册");
        }
        User user = newUser(uname, pwd);
        JsonObject json = new JsonObject();
        json.addProperty("uid", String.valueOf(user.uid));
        json.addProperty("uname", user.uname);
        json.addProperty("sessionid", newSession(user));
        return ok(json);
    }

    /** Makes a code for the phone, readable through the "sms" control as the phone's SMS would show it. */
    private String sendCode(String purpose, String phone, String uname, String id) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return error(0, "请输入正确的手机号");
        }
        Code code = new Code();
        code.purpose = purpose;
        code.phone = phone;
        code.uname = uname;
        code.code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.put(id, code);
        lastCodeByPhone.put(phone, code.code);
        JsonObject json = new JsonObject();
        json.addProperty("sessionid", id);
        return ok(json);
    }

    private Code checkCode(String purpose, String id, String given) {
        Code code = codes.get(id);
        return code != null && code.purpose.equals(purpose) && code.code.equals(given) ? code : null;
    }

    private String phoneLogin(Map<String, String> form) {
        Code code = checkCode("login", form.get("phpsessid"), form.get("code"));
        if (code == null) {
            return error(0, "验证码错误");
        }
        codes.remove(form.get("phpsessid"));
        return session(phoneUser(code.phone), form);
    }

    /** One-key login: the phone's SMS to the service number carries a random text that the SDK then asks about. */
    private String smsLogin(Map<String, String> form) {
        String phone = smsIn.remove(form.getOrDefault("msg", ""));
        if (phone == null) {
            return error(-1, "未收到短信");
        }
        if (phone.isEmpty()) { // an SMS whose sender's number did not come through
            return error(0, "无法识别发送号码");
        }
        return session(phoneUser(phone), form);
    }

    private User phoneUser(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        User user = newUser(phone, token().substring(0, 8));
        user.phone = phone;
        return user;
    }

    /** A channel's login handed on by the SDK: the channel's user becomes a Xinxin account of that channel. */
    private String channelLogin(Map<String, String> form) {
        JsonObject extension;
        try {
            extension = JsonParser.parseString(form.getOrDefault("extension", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(0, "登录参数错误");
        }
        if (!extension.has("uid") || !extension.has("token") || extension.get("token").getAsString().isEmpty()) {
            return error(0, "登录参数错误");
        }
        String thirdUid = extension.get("uid").getAsString();
        if (!thirdUid.equals(channelSessions.get(extension.get("token").getAsString()))) {
            return error(0, "渠道登录验证失败");
        }
        String uname = "ch" + form.get("mtype") + "_" + thirdUid;
        User user = users.containsKey(uname) ? users.get(uname) : newUser(uname, token().substring(0, 8));
        JsonObject json = new JsonObject();
        json.addProperty("userID", String.valueOf(user.uid));
        json.addProperty("thirdUserID", thirdUid);
        json.addProperty("username", user.uname);
        json.addProperty("thirdUsername", thirdUid);
        json.addProperty("token", newSession(user));
        json.addProperty("extension", form.get("extension"));
        json.addProperty("bindPhone", user.phone);
        json.addProperty("adult", user.adult);
        return ok(json);
    }

    private String deviceAccounts(Map<String, String> form) {
        JsonArray list = new JsonArray();
        for (String uname : accountsByDevice.getOrDefault(form.get("uuid"), new ArrayList<>())) {
            JsonObject info = new JsonObject();
            info.addProperty("u", uname);
            info.addProperty("p", md5(users.get(uname).pwd));
            info.addProperty("s", true);
            list.add(info);
        }
        JsonObject json = new JsonObject();
        json.add("data", list);
        return ok(json);
    }

    private String bindPhoneCode(Map<String, String> form) {
        User user = sessionUser(form);
        if (user == null) {
            return error(0, "登录已失效，请重新登录");
        }
        // bind_phone sends only the login session and the code, so the code is kept under the session
        return sendCode("bind", form.get("phone"), user.uname, "bind:" + form.get("phpsessid"));
    }

    private String bindPhone(Map<String, String> form) {
        User user = sessionUser(form);
        if (user == null) {
            return error(0, "登录已失效，请重新登录");
        }
        Code code = checkCode("bind", "bind:" + form.get("phpsessid"), form.get("code"));
        if (code == null) {
            return error(0, "验证码错误");
        }
        codes.remove("bind:" + form.get("phpsessid"));
        user.phone = code.phone;
        return ok();
    }

    /** Real-name: an 18-character ID number whose birth date tells whether the user is an adult. */
    private String setFcm(Map<String, String> form) {
        User user = sessionUser(form);
        if (user == null) {
            return error(0, "登录已失效，请重新登录");
        }
        String idcard = form.getOrDefault("idcard", "");
        if (form.getOrDefault("truename", "").isEmpty() || !idcard.matches("\\d{17}[\\dXx]")) {
            return error(0, "身份证号码格式错误");
        }
        LocalDate birth;
        try {
            birth = LocalDate.parse(idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return error(0, "身份证号码格式错误");
        }
        user.fcm = "1";
        user.adult = Period.between(birth, LocalDate.now()).getYears() >= 18 ? 1 : 0;
        JsonObject result = new JsonObject();
        result.addProperty("adult", user.adult);
        JsonObject json = new JsonObject();
        json.add("data", result);
        return ok(json);
    }

    private String changePassword(Map<String, String> form) {
        User user = sessionUser(form);
        if (user == null) {
            return error(0, "登录已失效，请重新登录");
        }
        if (!user.pwd.equals(form.get("pwd"))) {
            return error(0, "原密码错误");
        }
        if (form.getOrDefault("newpwd", "").isEmpty()) {
            return error(0, "请输入新密码");
        }
        user.pwd = form.get("newpwd");
        return ok();
    }

    private String forgetPasswordCode(Map<String, String> form) {
        User user = users.get(form.getOrDefault("uname", ""));
        if (user == null) {
            return error(0, "账号不存在");
        }
        if (!user.phone.equals(form.get("phone"))) {
            return error(0, "手机号与账号绑定的不一致");
        }
        return sendCode("reset", user.phone, user.uname, token());
    }

    private String forgetPasswordCheck(Map<String, String> form) {
        Code code = checkCode("reset", form.get("phpsessid"), form.get("code"));
        if (code == null || !code.uname.equals(form.get("uname")) || !code.phone.equals(form.get("phone"))) {
            return error(0, "验证码错误");
        }
        code.verified = true;
        return ok();
    }

    private String resetPassword(Map<String, String> form) {
        Code code = codes.get(form.get("phpsessid"));
        if (code == null || !code.verified || !code.uname.equals(form.get("uname"))) {
            return error(0, "请先验证手机");
        }
        if (form.getOrDefault("newpwd", "").isEmpty()) {
            return error(0, "请输入新密码");
        }
        codes.remove(form.get("phpsessid"));
        users.get(code.uname).pwd = form.get("newpwd");
        return ok();
    }

    private String privateKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            JsonObject json = new JsonObject();
            json.addProperty("pri_k2", Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()));
            return ok(json);
        } catch (NoSuchAlgorithmException e) {
            return error(0, e.getMessage());
        }
    }

    private User newUser(String uname, String pwd) {
        User user = new User();
        user.uid = nextUid++;
        user.uname = uname;
        user.pwd = pwd;
        users.put(uname, user);
        return user;
    }

    private String newSession(User user) {
        String token = token();
        sessions.put(token, user.uname);
        return token;
    }

    User sessionUser(Map<String, String> form) {
        String uname = sessions.get(form.getOrDefault("phpsessid", ""));
        return uname == null ? null : users.get(uname);
    }

    /** A logged-in answer (LoginReturn), remembering the account for the device that logged in. */
    private String session(User user, Map<String, String> form) {
        List<String> accounts = accountsByDevice.computeIfAbsent(form.getOrDefault("uuid", ""), k -> new ArrayList<>());
        accounts.remove(user.uname);
        accounts.add(user.uname);
        JsonObject json = new JsonObject();
        json.addProperty("uid", String.valueOf(user.uid));
        json.addProperty("uname", user.uname);
        json.addProperty("sessionid", newSession(user));
        json.addProperty("p", md5(user.pwd));
        json.addProperty("fcm", user.fcm);
        json.addProperty("bindPhone", user.phone);
        json.addProperty("adult", user.adult);
        json.add("sm_s", data.getAsJsonObject("sm_s"));
        return ok(json);
    }

    static String answer(JsonObject fields, String under) {
        JsonObject json = new JsonObject();
        if (under == null) {
            for (String key : fields.keySet()) {
                json.add(key, fields.get(key));
            }
        } else {
            json.add(under, fields);
        }
        return ok(json);
    }

    static String ok() {
        return ok(new JsonObject());
    }

    static String ok(JsonObject json) {
        json.addProperty("ret", 1);
        json.addProperty("msg", "成功");
        return json.toString();
    }

    static String error(int ret, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", ret);
        json.addProperty("msg", msg);
        return json.toString();
    }

    private static String token() {
        return new BigInteger(128, RANDOM).toString(16);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
