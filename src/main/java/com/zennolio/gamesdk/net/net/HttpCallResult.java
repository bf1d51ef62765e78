package com.zennolio.gamesdk.net.net;

/**
 * 一次 HTTP 调用的结果：state 为状态码，result 为返回内容或错误信息
 */
public class HttpCallResult {
    public int state;
    public String result;
}
