/*
 * Sends one GET or POST request per call over HttpURLConnection and packs the status code and body
 * text into an HttpCallResult. callHttpRequestAndResponse sets the request headers and attaches
 * cookies from the static currentCookie, which every instance shares. It writes any parameter
 * string through the inner UTFwriter, then reads the body with readZipResponse or readTextResponse
 * depending on the Content-Encoding header. Non-200 replies and thrown exceptions become codes and
 * messages instead of propagating, and getErrMsg/getErrMsgInner turn those codes into user-facing
 * text.
 */
package com.zennolio.gamesdk.net.net;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.cookie.CookieClient;
import com.zennolio.gamesdk.net.cookie.CookieJar;
import com.zennolio.gamesdk.net.exception.NetworkException;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.RuntimeContext;
import com.zennolio.gamesdk.net.utilss.StringHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

@SuppressLint("NewApi")
public class HttpUtility {

	/**
	 * Values stored in HttpCallResult.state next to real HTTP status codes; getErrMsgInner
	 * switches on them to build messages.
	 */
	public static final int CALLRESULT_OK = 200; // 调用成功
	public static final int CALLRESULT_USER_ERROR = 444; // 客户端请求时发生异常
	public static final int CALLRESULT_TIMEOUT = 408; // 服务器响应超时
	public static final int CALLRESULT_SERVER_ERROR = 555; // 服务器内部错误

	public enum HttpMethod {
		GET, POST
	};

	/*
	 * 设置为 static ，下次访问服务器也有效
	 */
	protected static CookieJar currentCookie = null;
	
	/**
	 * Milliseconds, applied by the shorter overload to both the connect timeout and the read
	 * timeout.
	 */
	protected static final int REQUEST_HTTP_TIMEOUT = 10000; // 请求超时时间
	String proxyHost;
	String proxyPort;
	
    /**
     * Starts empty; registerException swaps in a whole map, registerExceptionEntry adds or
     * overwrites one code.
     */
    private TreeMap<Integer, Class<? extends Exception>> m_dicExceptionClass = new TreeMap<Integer, Class<? extends Exception>>();
    
    // 按 UTF-8 编码写出字符串，不写长度前缀
    private class UTFwriter{
    	public DataOutputStream dataOutputStream;
    	
    	public UTFwriter(DataOutputStream dataOutputStream){
    		this.dataOutputStream = dataOutputStream;
    	}
    	
    	/**
    	 * Sums the encoded size per char without allocating, e.g. "aé中" counts 1 + 2 + 3 = 6
    	 * bytes.
    	 */
    	private long countUTFBytes(String str) {
            long utfCount = 0;//长度（字符会转化为byte[]）
            int length = str.length();
       
            for (int i = 0; i < length; i++) {
                char ch = str.charAt(i);
                if (ch > 0x0000 && ch <= 0x007F) {	//大于0的ASCII码，有0xxxxxxx
                    utfCount++;
                } else if (ch <= 0x07FF) {			//有110xxxxx 10xxxxxx
                    utfCount += 2;
                } else {							//有1110xxxx 10xxxxxx 10xxxxxx
                    utfCount += 3;
                }
            }
            return utfCount;
        }
        
        public final void writeUTF(String str) throws UTFDataFormatException {
            long utflen =countUTFBytes(str);
            
            // 65535 is the largest length a DataOutputStream UTF string may have, e.g. 21846 CJK
            // chars give 65538 bytes and are rejected.
            if (utflen > 65535) {
                throw new UTFDataFormatException("UTFwrite");
            }
            writeUTFBytes(str,utflen);
        }
        
        void writeUTFBytes(String str, long utflen) {
            int length = str.length();
            // Sized from countUTFBytes, so both loops must classify every char the same way or
            // byteCount would run past the array.
            byte[] bytearr = new byte[(int) utflen ];
            int byteCount = 0 ;
            for (int i = 0; i < length; i++) {
                char ch = str.charAt(i);
                if (ch > 0x0000 && ch <= 0x007F) {
                    bytearr[byteCount++] = (byte) ch;
                } else if (ch <= 0x07FF) {
                    // Two-byte form keeps the top 5 of 11 bits in the lead byte, e.g. 'é' (0xE9)
                    // becomes 0xC3 0xA9.
                    bytearr[byteCount++] = (byte) (0xC0 | ((ch >> 6) & 0x1F));
                    bytearr[byteCount++] = (byte) (0x80 | (ch & 0x3F));
                } else {
                    bytearr[byteCount++] = (byte) (0xE0 | ((ch >> 12) & 0x0F));
                    bytearr[byteCount++] = (byte) (0x80 | ((ch >> 6) & 0x3F));
                    bytearr[byteCount++] = (byte) (0x80 | (ch & 0x3F));
                }
            }
            try {
				dataOutputStream.write(bytearr,0,byteCount);
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }

    public HttpUtility() {
        // Passing null keeps the empty map created at the field.
        registerException(null);
    }
   
    public void setProxyHost(String value) {
    	proxyHost = value;
    }
    
    public void setProxyPort(String value) {
    	proxyPort = value;
    }
    
    public String getProxyHost() {
    	return proxyHost;
    }
    
    public String getProxyPort(){
    	return proxyPort;
    }
    
    /**
     * The old map is cleared before being replaced, so any other holder of that map object also
     * sees it emptied.
     */
    public void registerException(TreeMap<Integer, Class<? extends Exception>> dicException){
        if (dicException != null){
            m_dicExceptionClass.clear();
            m_dicExceptionClass = dicException;
        }
    }
    
    protected void registerExceptionEntry(int callBackType, Class<? extends Exception> classExceptionOne) {
        m_dicExceptionClass.put(callBackType, classExceptionOne);
    }
    
    public synchronized HttpCallResult callHttpRequestAndResponse(
            String url,
            String strEncoding,
            String strParameterXML,
            HttpMethod mode){
    	return callHttpRequestAndResponse(url,strEncoding,strParameterXML,mode,REQUEST_HTTP_TIMEOUT);
    }
    
    /**
     * Synchronized on the instance, so two calls on the same HttpUtility never interleave their
     * connections.
     */
    public synchronized HttpCallResult callHttpRequestAndResponse(
            String url,
            String strEncoding,
            String strParameterXML,
            HttpMethod mode,
            int nTimeout) {
        HttpCallResult retResult = new HttpCallResult();
        HttpURLConnection connect = null;
        // A fresh CookieClient per call; only the static currentCookie carries cookies across
        // requests and instances.
        CookieClient cookieClient = new CookieClient();
        try {
            connect = (HttpURLConnection) new URL(url).openConnection();
            connect.setDoInput(true);
            connect.setRequestMethod(mode.toString());
            connect.setUseCaches(false);
            connect.setRequestProperty("Accept-Charset", strEncoding);
            connect.setRequestProperty("Accept-Encoding", "gzip");
            connect.setRequestProperty("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            connect.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            android.util.Log.i("xinxin", "adjuge currentCookie");
            // Cookies are attached only once currentCookie has been set; otherwise the request
            // goes out without them.
            if (currentCookie != null){
            	android.util.Log.i("xinxin", "currentCookie != null , go to setcookie");
                cookieClient.setCookies(connect, currentCookie);
            }
            // WebSettings.getDefaultUserAgent exists only from API 17, so the check is strictly
            // above JELLY_BEAN_MR1; both branches end with the same "; JXTW" suffix.
            if(CommonFunctionUtils.getAPIVersion(XxBaseInfo.gContext) > Build.VERSION_CODES.JELLY_BEAN_MR1){//API 17 以上
            	String ua=WebSettings.getDefaultUserAgent(XxBaseInfo.gContext)+"; JXTW";
            	connect.setRequestProperty("User-Agent", ua);
			}else {
				connect.setRequestProperty("User-Agent","Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; JXTW");
			}
            connect.setRequestProperty("Cache-Control", "no-cache");
            connect.setRequestProperty("Pragma", "no-cache");
            connect.setReadTimeout(nTimeout);
            connect.setConnectTimeout(nTimeout);
            connect.setInstanceFollowRedirects(true);
            // A body is sent only for a non-blank parameter string; setDoOutput must come before
            // getOutputStream. A string too long for writeUTF throws and ends in the catch below
            // as CALLRESULT_USER_ERROR.
            if (StringHelper.isNotBlank(strParameterXML)) {
            	connect.setDoOutput(true);
                DataOutputStream dataoutputstream = new DataOutputStream(
                        connect.getOutputStream());
                UTFwriter writer = new UTFwriter(dataoutputstream);
                writer.writeUTF(strParameterXML);
                dataoutputstream.close();
            }
            // Reading the response code is what sends the request and waits for the reply, so the
            // timeouts above apply here.
            retResult.state = connect.getResponseCode();
            android.util.Log.i("xinxin", "result.state: " + retResult.state);
            if (retResult.state == HttpURLConnection.HTTP_OK) {

                Map<String,List<String>> header = connect.getHeaderFields();
                // Both spellings are checked because the header map is keyed by the name as the
                // server sent it.
                if (header.containsKey("Content-Encoding")||header.containsKey("content-encoding"))
                {
                	List<String> value = header.get("Content-Encoding");
                	if (value == null)
                	{
                		value = header.get("content-encoding");
                	}
                		String val = value.get(0);
                		if (val.equals("gzip"))
                		{
                			retResult.result = readZipResponse(connect);
                		}
                }
                else {
                	retResult.result = readTextResponse(connect);
                }
            } else {//Exception
                // For any non-200 status the state keeps the server's code and the text comes from
                // a URL-encoded "Exception" response header, or "" when the header is absent.
                retResult.result = connect.getHeaderField("Exception");
                if (retResult.result == null)
                    retResult.result = "";
                else
                    retResult.result = URLDecoder.decode(retResult.result,"utf8");
            }
            connect.disconnect();
        } catch (Exception exception) {
            // A timeout is recorded as 408 with the timeout message from getErrMsgInner; every
            // other failure, including a malformed URL or an encoding error, becomes 444 with the
            // exception's own message.
            if (exception instanceof java.net.SocketTimeoutException){
                retResult.state = CALLRESULT_TIMEOUT;
                retResult.result = getErrMsgInner(retResult);
                if (retResult.result == null){
                    retResult.result = exception.getMessage();
                }
            }
            else{
                retResult.state = CALLRESULT_USER_ERROR;
                retResult.result = exception.getMessage();
            }
            if(connect != null){
                connect.disconnect();
            }
        }
        return retResult;
    }
    /**
     * Passing "" skips the body-writing step, so only the URL carries data.
     */
    public HttpCallResult callHttpRequestAndResponseWithoutParameter(
            String url,
            String strEncode,
            int nTimeout,
            HttpMethod mode){   
        return callHttpRequestAndResponse(url,
                strEncode,
                "",
                mode,
                nTimeout);
    }
    /**
     * Inflates the whole gzip byte array in 128-byte steps, growing the result by copying, then
     * decodes it as UTF-8.
     */
    private static String decompressGZIPContent(byte[] Exdata) throws IOException {

        int bytes = 0;
        GZIPInputStream in = null;
        byte[] content = new byte[0];
        byte[] temp = new byte[128];
        try {
            in = new GZIPInputStream(new ByteArrayInputStream(Exdata));
            while ((bytes = in.read(temp)) != -1) {
                byte[] datatmp = new byte[content.length + bytes];
                System.arraycopy(content, 0, datatmp, 0, content.length);
                System.arraycopy(temp, 0, datatmp, content.length, bytes);
                content = datatmp;
            }
            return new String(content,"utf8");
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
    
    /**
     * Buffers the raw compressed body fully before inflating, since decompressGZIPContent works on
     * a byte array.
     */
    public static String readZipResponse(HttpURLConnection connect) throws IOException {

        byte[] content = new byte[0];
        byte[] temp = new byte[128];
        int bytes = 0;
        InputStream inputstream = connect.getInputStream();
        while ((bytes = inputstream.read(temp, 0, temp.length)) != -1) {
            byte[] datatmp = new byte[content.length + bytes];
            System.arraycopy(content, 0, datatmp, 0, content.length);
            System.arraycopy(temp, 0, datatmp, content.length, bytes);
            content = datatmp;
        }
        inputstream.close();
        return decompressGZIPContent(content);
    }
    public static String readTextResponse(
            HttpURLConnection connect) throws IOException,
            UnsupportedEncodingException, NetworkException {
        String ret = null;
        int length = connect.getContentLength();
        RuntimeContext
                .writeDebugMsg("HttpUtility", String.format("readResponse http length %s", String.valueOf(length)));
        // With a known Content-Length the body is read into exact-size buffers. Trace for length
        // 10: a first read of 6 bytes makes that buffer the result and allocates a fresh one; a
        // second read of 4 is copied to result[6..9] and the read buffer is zeroed for reuse.
        if (length > 0) {
            InputStream inputStream = connect.getInputStream();
            byte[] inBuf = new byte[length];
            int len = 0;
            int totalRead = 0;
            byte[] outBuf = null;
            do {
                len = inputStream.read(inBuf, 0, length);
                RuntimeContext.writeDebugMsg("HttpUtility", String.format("InputStream read length %s", len));
                // Each read asks for up to length bytes, so a read that returns more than the
                // bytes still expected is rejected instead of overrunning the result buffer.
                if (len > 0 && len > (length - totalRead)){
                    throw new NetworkException("读取网络数据时出现数据逻辑错误");
                }
                if (len > 0) {
                    // 首次读取的缓冲区作为结果缓冲区，之后的数据追加到其后
                    byte[] temp = null;
                    if (outBuf == null){
                        temp = new byte[length];
                    }
                    else{
                        for (int i = 0; i < len; i++) {
                            outBuf[totalRead + i] = inBuf[i];
                            inBuf[i] = 0;
                        }
                        temp = inBuf;
                        inBuf = outBuf;
                    }
                    totalRead += len;
                    outBuf = inBuf;
                    inBuf = temp;
                }
            } while (totalRead < length && len != -1);
            inputStream.close();
            if (outBuf != null){
                inBuf = outBuf;
            }
            // Reached when the stream ends (-1) before length bytes arrive; the partial body is
            // not returned.
            if (totalRead != length) {
                throw new NetworkException("读取网络数据时出现数据不一致的缺陷");
            }
            ret = new String(inBuf,"utf-8");
        }
        else{
            // With no usable Content-Length (-1 or 0) only the first line of the body is read and
            // returned.
            BufferedReader mgBuffered = new BufferedReader(
                    new InputStreamReader(connect.getInputStream(), "utf-8"));
            ret = mgBuffered.readLine();
            mgBuffered.close();
        }
        return ret;
    }
    
    /**
     * Falls back to the fixed unknown-error text when getErrMsgInner has nothing, i.e. for 200 and
     * for any code not listed there.
     */
    public String getErrMsg(HttpCallResult ret) {
        String retStr = getErrMsgInner(ret);
        if (retStr == null)
            retStr = "未知错误";
        return retStr;
    }
    /**
     * Returns null for CALLRESULT_OK and for any unlisted status such as 404; the error cases
     * append the stored result text to a fixed prefix.
     */
    public String getErrMsgInner(HttpCallResult ret) {
        String retStr = null;
        switch (ret.state) {
        case CALLRESULT_OK:
            break;
        case CALLRESULT_TIMEOUT:
            retStr = "访问网络超时";
            break;
        case CALLRESULT_USER_ERROR:
            retStr = "客户端调用服务的方法出错，" + ret.result;
            break;
        case CALLRESULT_SERVER_ERROR:
            retStr = "服务器出错," + ret.result;
            break;
        }
        return retStr;
    }
};
