/*
 * Base for network sources. Subclasses supply the request object, URL, response class and a
 * parser, and this class runs the exchange. doRequest adds the shared user agent and the current
 * user code, then gives a NetSourceTask to the pooled executor, with this object as its result
 * listener. onSucess decodes the TLV bytes into the response class and turns them into data with
 * parseResp. It reports code 100, or 90030000 for two special response codes. A decode or parse
 * failure goes through onFailed as code 110. A result is dropped if the listener is still null
 * when it arrives.
 */
package com.pelterel.account.net;

import android.text.TextUtils;

import com.pelterel.account.beans.ClientInfo;
import com.pelterel.account.threads.DataSourceThreadPool;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.UserAgent;
import com.pelterel.fd.codec.bean.tlv.decode.TLVDecodeContext;
import com.pelterel.fd.codec.bean.tlv.decode.decoders.BeanTLVDecoder;

public abstract class AbstractNetSource<T extends AbstractNetData, V extends BaseReq, Q extends BaseResp> implements NetSourceTask.OnReslutListener {

    /**
     * Shared by all sources. doRequest sets it and onStop clears it.
     */
    private static DataSourceThreadPool mMessageManager;
    /**
     * Built once and reused by every source. Later requests refresh only the network type.
     */
    private static UserAgent ua = null;

    /**
     * Holds the last parsed result for getData. A new request does not clear it.
     */
    protected T data = null;
    protected Q resp = null;
    private NetSourceListener<T> listener = null;

    /**
     * 解析回复数据
     *
     * @param resp
     */
    protected abstract T parseResp(Q resp);

    /**
     * 提供请求实例
     *
     * @return 请求对象实例
     */
    protected abstract V getRequest();

    /**
     * 数据源URL
     *
     * @return
     */
    public abstract String getUrl();

    /**
     * The decoder builds an instance of this class from the reply bytes, so it must match Q.
     */
    protected abstract Class<? extends BaseResp> getRespClass();

    @Override
    public final void onSucess(byte[] resBytes) {
        if (listener != null) {
            Q resp = null;
            BeanTLVDecoder decoder = new BeanTLVDecoder();

            /** 创建解码上下文 */
            TLVDecodeContext decodeContext = decoder.getDecodeContextFactory().createDecodeContext(getRespClass(), null);
            try {
                // Unchecked cast to Q. A decode failure, or a null result hitting the logging
                // below, is printed and leaves resp null, which is then reported as a failure.
                resp = (Q) decoder.decode(resBytes.length, resBytes, decodeContext);
                System.err.println("原始response响应吗" + resp.getResponseCode());
                System.err.println("原始response响应吗" + resp.getClass() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (resp == null) {
                onFailed(resp);
            } else {
                // A missing response code counts as 0, so it goes to parseResp like any normal
                // code.
                int responseCode = 0;
                if (resp.getResponseCode() != null) {
                    responseCode = resp.getResponseCode().intValue();
                }

                // 90030000 / 90030007 两种响应码统一按 90030000 回调
                if (90030000 == responseCode
                        || 90030007 == responseCode) {
                    // parseResp is skipped on this path, so the listener gets the data from an
                    // earlier request, or null.
                    listener.sendMessage(90030000, data);
                } else {
                    try {
                        data = parseResp(resp);
                        // A subclass marks a parse failure by returning null or throwing. Both end
                        // as code 110 with the server's message.
                        if (data == null) {
                            onFailed(resp);
                            return;
                        }
                        // The code and message are copied onto the data after parsing, so
                        // parseResp does not have to set them.
                        data.reponseCode = resp.getResponseCode();
                        data.responseMsg = resp.getResponseMsg();
                    } catch (Exception exception) {
                        onFailed(resp);
                        return;
                    }
                    if (listener != null) {
                        // 100: 请求成功
                        listener.sendMessage(100, data);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailed(BaseResp resp) {
        if (listener != null) {
            // msg stays null when the failure came before any response was decoded.
            String msg = null;
            if (resp != null) {
                msg = resp.getResponseMsg();
            }
            // 110: 请求失败
            listener.sendMessage(110, msg);
        }
    }

    // 添加监听的方法
    public void setListener(NetSourceListener<T> listener) {
        this.listener = listener;
    }

    // 触发请求的方法
    public final void doRequest() {
        // Fetched again on every request because onStop may have cleared it.
        mMessageManager = DataSourceThreadPool.getInstance();
        V req = getRequest();
        req.setUserAgent(getUA());
        // A non-empty current user code replaces any user code that getRequest already put on the
        // request.
        String usercode = JoloAccoutUtil.getUserCode();
        if (!TextUtils.isEmpty(usercode)) {
            req.setUsercode(usercode);
        }
        // Passes this object as the task's result listener, which receives onSucess or onFailed.
        NetSourceTask<V, Q> connect = new NetSourceTask<V, Q>(getUrl(), this, req);
        mMessageManager.execute(connect);
    }

    public final T getData() {
        return data;
    }

    private final UserAgent getUA() {
        // Filled from ClientInfo only on the first call. If ClientInfo is null then, the agent
        // stays empty, because later calls only set the network type.
        if (ua == null) {
            ua = new UserAgent();
            ClientInfo clientInfo = JoloAccoutUtil.getClentInfo();
            if (clientInfo != null) {
                // Some values come from static ClientInfo fields and others from the instance
                // returned by getClentInfo.
                ua.setAndroidSystemVer(ClientInfo.androidVer);
                ua.setApkVer(ClientInfo.apkVerName);
                ua.setApkverInt(ClientInfo.apkVerCode);
                ua.setCpu(clientInfo.cpu);
                ua.setHsman(clientInfo.hsman);
                ua.setHstype(clientInfo.hstype);
                ua.setImei(ClientInfo.imei);
                ua.setImsi(ClientInfo.imsi);
                ua.setNetworkType(ClientInfo.networkType);
                ua.setPackegeName(ClientInfo.packageName);
                ua.setProvider(clientInfo.provider);
                ua.setChannelCode(ClientInfo.channelCode);
                ua.setRamSize(clientInfo.ramSize);
                ua.setRomSize(clientInfo.romSize);
                ua.setScreenSize(clientInfo.screenSize);
                ua.setDpi(clientInfo.dpi);
                ua.setMac(ClientInfo.mac);
            }
        } else {
            // The network type can change between requests, so it is refreshed each time.
            ua.setNetworkType(ClientInfo.networkType);
        }
        return ua;
    }

    /**
     * Stops the pool that all sources share. The next doRequest fetches it again.
     */
    public static void onStop() {
        if(mMessageManager!=null){
            mMessageManager.stop();
            mMessageManager =null;
        }
    }
}
