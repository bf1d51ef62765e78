// Stand-in for the content half of the Xinxin back end (a game-SDK service that can't be had): notices and their read
// state, the gift bag and its codes, customer service, version info, and the report endpoints the SDK posts to, which
// are kept so that a test can read them back. Seeded from data.json and kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.module.ModuleDescriptor.Version;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class XinxinContent {
    private final JsonObject data;
    private final Map<String, String> sessions;
    private final Map<String, Set<String>> readNotices = new HashMap<>();
    private final Map<String, Deque<String>> stock = new HashMap<>();
    private final Map<String, Map<String, String>> codesByUser = new HashMap<>();
    private final JsonArray reports = new JsonArray();

    /** sessions: the back end's login sessions, session id to account name. */
    XinxinContent(JsonObject data, Map<String, String> sessions) {
        this.data = data;
        this.sessions = sessions;
        for (JsonElement gift : data.getAsJsonArray("gifts")) {
            Deque<String> codes = new ArrayDeque<>();
            gift.getAsJsonObject().getAsJsonArray("codes").forEach(code -> codes.add(code.getAsString()));
            stock.put(gift.getAsJsonObject().get("hd").getAsString(), codes);
        }
    }

    String handle(String host, String path, String action, Map<String, String> form) {
        if (host.startsWith("adnotify.") || path.matches(".*/(andUserInfo|tj|log|sdkErrorLog)\\.php")) {
            JsonObject report = new JsonObject();
            report.addProperty("url", host + path);
            form.forEach(report::addProperty);
            reports.add(report);
            return XinxinBackend.ok();
        }
        switch (action) {
            case "get_gg":
                return notices(form.getOrDefault("uname", ""));
            case "notice_read":
                readNotices.computeIfAbsent(form.getOrDefault("uname", ""), k -> new HashSet<>()).add(form.get("notice_id"));
                return XinxinBackend.ok();
            case "gamecode":
                return gifts(sessions.get(form.getOrDefault("phpsessid", "")));
            case "get_gamecode":
                return giftCode(sessions.get(form.getOrDefault("phpsessid", "")), form.getOrDefault("hd", ""));
            case "kf":
                return XinxinBackend.answer(data.getAsJsonObject("kf"), "data");
            case "update":
                return update(form.getOrDefault("version", ""));
            default:
                return XinxinBackend.error(0, "未知操作");
        }
    }

    String control(String name, Map<String, String> form) {
        switch (name) {
            case "reports":
                JsonArray found = new JsonArray();
                for (JsonElement report : reports) {
                    if (report.getAsJsonObject().get("url").getAsString().contains(form.getOrDefault("url", ""))) {
                        found.add(report);
                    }
                }
                return found.toString();
            case "set":
                String value = form.get("value");
                data.getAsJsonObject(form.get("name")).add(form.get("field"),
                        value.matches("-?\\d+") ? new JsonPrimitive(Integer.parseInt(value)) : new JsonPrimitive(value));
                return "ok";
            default:
                return "unknown control";
        }
    }

    /** The notices, each with "read" 1 once that account has read it. */
    private String notices(String uname) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject().deepCopy();
            notice.addProperty("read", readNotices.getOrDefault(uname, Set.of()).contains(notice.get("notice_id").getAsString()) ? 1 : 0);
            list.add(notice);
        }
        JsonObject json = new JsonObject();
        json.add("data", list);
        return XinxinBackend.ok(json);
    }

    /** The gifts with the codes left ("num"), and for the account the code it has taken ("had" 1, "code"). */
    private String gifts(String uname) {
        if (uname == null) {
            return XinxinBackend.error(0, "登录已失效，请重新登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("gifts")) {
            JsonObject gift = element.getAsJsonObject().deepCopy();
            gift.remove("codes");
            String hd = gift.get("hd").getAsString();
            String code = codesByUser.getOrDefault(uname, Map.of()).get(hd);
            gift.addProperty("num", String.valueOf(stock.get(hd).size()));
            gift.addProperty("had", code == null ? 0 : 1);
            gift.addProperty("code", code == null ? "" : code);
            list.add(gift);
        }
        JsonObject json = new JsonObject();
        json.add("data", list);
        return XinxinBackend.ok(json);
    }

    /** Hands out one of the gift's codes, once per account, while the stock lasts. */
    private String giftCode(String uname, String hd) {
        if (uname == null) {
            return XinxinBackend.error(0, "登录已失效，请重新登录");
        }
        Map<String, String> mine = codesByUser.computeIfAbsent(uname, k -> new HashMap<>());
        if (!stock.containsKey(hd)) {
            return XinxinBackend.error(0, "礼包不存在");
        }
        if (mine.containsKey(hd)) {
            return XinxinBackend.error(0, "您已领取过该礼包");
        }
        if (stock.get(hd).isEmpty()) {
            return XinxinBackend.error(0, "礼包已领完");
        }
        mine.put(hd, stock.get(hd).poll());
        JsonObject json = new JsonObject();
        json.addProperty("code", mine.get(hd));
        return XinxinBackend.ok(json);
    }

    /** Version info: "is_update" 1 when the back end's version is newer than the one the app sends. */
    private String update(String version) {
        JsonObject json = data.getAsJsonObject("update").deepCopy();
        boolean newer = !version.isEmpty() && Version.parse(json.get("version").getAsString()).compareTo(Version.parse(version)) > 0;
        json.addProperty("is_update", newer ? 1 : 0);
        return XinxinBackend.answer(json, null);
    }
}
