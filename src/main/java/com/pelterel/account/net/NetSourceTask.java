/*
 * Sends a TLV-encoded request bean to a URL as an HTTP POST and hands the raw response bytes to a
 * listener. run calls postMethod, which encodes req with BeanTLVEncoder, writes it as the body,
 * and reads the whole reply into memory, unzipping it when the server reports gzip encoding. Any
 * failure or non-200 status makes postMethod return null, which run turns into onFailed. The url,
 * listener and req are fixed at construction, and the reply bytes are passed on undecoded.
 */
package com.pelterel.account.net;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.encode.TLVEncodeContext;
import com.pelterel.fd.codec.bean.tlv.encode.encoders.BeanTLVEncoder;
import com.pelterel.fd.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class NetSourceTask<T extends BaseReq, Q extends BaseResp> implements Runnable {
  private OnReslutListener listener = null;
  private String url = null;
  private T req = null;
  /**
   * 60 * 1000 = 60000 ms, used as both the connect timeout and the read timeout.
   */
  private static final int MAX_TIMEOUT_TIME = 60 * 1000;
  private static final String GZIP_ENCODING = "gzip";
  public NetSourceTask(String url,OnReslutListener listener,T req){
    this.url = url;
    this.listener = listener;
    this.req = req;
  }
  
  
  private byte[] postMethod(){
    byte[] reqBody = null;
    BeanTLVEncoder encoder = new BeanTLVEncoder();
    // The context is built from the runtime class of req, so the fields of the concrete subclass
    // decide the encoding.
    TLVEncodeContext context = encoder.getEncodeContextFactory().createEncodeContext(req.getClass(), null);
    // union joins the encoder output into one body array, and its length also fills the
    // Content-Length header below.
    reqBody = ByteUtils.union(encoder.encode(req, context));
    URL u = null;
    HttpURLConnection conn = null;
    InputStream is = null;
    GZIPInputStream gzip = null;
    ByteArrayOutputStream bos = null;
    try {
      u = new URL(url);
      conn = (HttpURLConnection) u.openConnection();
      conn.setReadTimeout(MAX_TIMEOUT_TIME);
      conn.setConnectTimeout(MAX_TIMEOUT_TIME);
      conn.setRequestMethod("POST");
      conn.setDoInput(true);
      conn.setDoOutput(true);
      conn.setUseCaches(false);
      conn.setRequestProperty("Content-Type", "application/x-tar");
      conn.setRequestProperty("Content-Length",
          String.valueOf(reqBody.length));
      conn.setRequestProperty("Accept-Encoding", GZIP_ENCODING);
      conn.setRequestProperty("Connection", "Keep-Alive");
      conn.setRequestProperty("Charset", "UTF-8");
      
      
      // The body must be written and the stream closed before the response is read from the same
      // connection.
      OutputStream os = conn.getOutputStream();
      os.write(reqBody);
      os.flush();
      os.close();
      is = conn.getInputStream();
      
      // Only HTTP 200 yields data; any other status falls through to a null result.
      final int statusCode = conn.getResponseCode();
      
      if (statusCode == HttpURLConnection.HTTP_OK) {
        
        final String encoding = conn.getContentEncoding();
        boolean gzipping = false;
        // A missing Content-Encoding header leaves gzipping false, so the body is read as plain
        // bytes.
        if (encoding != null) {
          gzipping = encoding.equalsIgnoreCase(GZIP_ENCODING);
        }
        
        if (gzipping) {
          gzip = new GZIPInputStream(is);
          bos = new ByteArrayOutputStream();
          // Copies the stream in 1024-byte chunks until read returns -1, so the whole reply is
          // held in memory.
          byte[] buffer = new byte[1024];
          int len = 0;
          while ((len = gzip.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
          }
          return bos.toByteArray();
          
        } else {
          bos = new ByteArrayOutputStream();
          byte[] buffer = new byte[1024];
          int len = 0;
          while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
          }
          return bos.toByteArray();
        }
        
      } else {
        return null;
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }finally{
      if(conn != null){
        conn.disconnect();
      }
      try {
        if(is != null){
          is.close();
        }
        if(gzip != null){
          gzip.close();
        }
        if(bos != null){
          bos.close();
        }
      } catch (Exception e2) {
      }
      
    }
    
    
  }
  
  

  @Override
  public void run() {
    // Blocks the calling thread until the whole request and response are finished.
    byte[] result = postMethod();
    if(result == null){
      // No response bean is decoded here, so onFailed always receives null.
      listener.onFailed(null);
    }else{
      listener.onSucess(result);
    }
    
  }
  
  public interface OnReslutListener {
    
    void onSucess(byte[] data);
    
    void onFailed(BaseResp failResp);
  }
  
}
