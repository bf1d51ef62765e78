package com.zennolio.gamesdk.net.cookie;

import java.util.LinkedHashMap;

/**
 * 保存的 cookie：名字到值
 */
public class CookieJar extends LinkedHashMap<String, String> {
}
