package com.zennolio.gamesdk.net.cookie;

import java.net.URLConnection;
import java.util.Map;

public class CookieClient {

    /**
     * 把 cookieJar 中的 cookie 写入请求头
     */
    public void setCookies(URLConnection conn, CookieJar cookieJar) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : cookieJar.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        conn.setRequestProperty("Cookie", sb.toString());
    }
}
