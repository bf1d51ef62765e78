/*
 * Downloads an APK over HTTP on a background thread into a per-product folder and reports progress
 * through a Handler. startDownload streams the response in 512-byte chunks into a file named after
 * the current time, then renames it to the requested name when the stream ends. It sends message 2
 * once the size is known, 3 after each read, 5 on completion, 6 after a cancel, and 4 with the
 * error text on failure. The caller reads getTotalKb and getDownloadedKb when these messages
 * arrive.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader 
{
	  private static final String TAG = "BaseLib U";
	  
	  /**
	   * Set while a download thread runs, so startDownload ignores new calls until the finally
	   * block clears it.
	   */
	  private boolean downloading;
	  
	  private boolean cancelled;
	  
	  private Handler handler;
	  
	  public String apkFileName;
	  
	  private Activity activity;
	  
	  private String saveDir;
	  
	  private int totalKb;
	  
	  private int downloadedKb;
	  
	  public ApkDownloader(Activity activity, Handler handler) 
	  {
	    this.downloading = false;
	    this.cancelled = false;
	    this.apkFileName = "";
	    this.saveDir = "";
	    this.totalKb = 0;
	    this.downloadedKb = 0;
	    
	    // activity must be set before getSaveDir runs, because getSaveDir falls back to the
	    // activity's cache directory.
	    this.activity = activity;
	    this.handler = handler;
	    this.saveDir = getSaveDir();
	  }
	  
	  public final void startDownload(String downloadUrl, String apkName) {
	    if (!this.downloading) {
	    	this.downloading = true;
	    	new Thread()
	    	{
	    		 public final void run() {
	    			    try {
	    			      HttpURLConnection conn = (HttpURLConnection)new URL(downloadUrl).openConnection();
	    			      conn.setRequestProperty("Accept-Encoding", "identity");
	    			      conn.connect();
	    			      int totalLength = conn.getContentLength();
	    			      // Integer kilobytes: for example, 1,500,000 bytes gives 1464, and an
	    			      // unknown length of -1 gives 0.
	    			      totalKb = (totalLength / 1024);
	    			      handler.sendMessage( handler.obtainMessage(2) );
	    			      
	    			      InputStream is = conn.getInputStream();
	    			      apkFileName = (String.valueOf(System.currentTimeMillis()) + ".apk");
	    			      File apkFile = new File(saveDir, apkFileName);
	    			      FileOutputStream fos = new FileOutputStream(apkFile);
	    			      byte[] b = new byte[512];
	    			      int len;
	    			      int total = 0;
	    			      do
	    			      {
	    			        len = is.read(b);
	    			        total += len;
	    			        // 下载进度
	    			    	downloadedKb = (total / 1024);
	    			        handler.sendMessage( handler.obtainMessage(3) );
	    			        // 读取完毕，改名为目标文件
	    			        if (len <= 0) {
	    			          apkFile.renameTo(new File(saveDir, apkName));
	    			          handler.sendEmptyMessage(5);
	    			          break;
	    			        }
	    			        // 写入到文件 
	    			        fos.write(b, 0, len);
	    			        // 点击取消就停止下载. 
	    			      } while (!cancelled);
	    			      
	    			      // cancelled is checked only after each chunk is written, so a cancel
	    			      // takes effect at the next chunk boundary. The flag is then reset so the
	    			      // downloader can be used again.
	    			      if (cancelled) {
	    			        deleteApkFile();
	    			        cancelled = false;
	    			        handler.sendEmptyMessage(6);
	    			      }
	    			      
	    			      fos.close();
	    			      is.close();
	    			    }
	    			    catch (Exception e) {
	    			      Log.e(TAG, "beginDownload ex");
	    			      ExUtils.printThrowableInfo( e );
	    			      handler.sendMessage( handler.obtainMessage(4, e.getMessage() ));
	    			      deleteApkFile();
	    			    } finally {
	    			      Log.d(TAG, "download finish");
	    			      downloading = false;
	    			    }
	    			  }
	    	}.start();
	    }
	  }
	  
	  public final void cancelDownload() {
	    this.cancelled = true;
	  }
	  
	  public final int getDownloadedKb() {
	    return this.downloadedKb;
	  }
	  
	  public final int getTotalKb() {
	    return this.totalKb;
	  }
	  
	  private void deleteApkFile() {
	    File apkFile = new File(this.saveDir, this.apkFileName);
	    if (apkFile.exists())
	      apkFile.delete();
	  }
	  
	  public final String getSaveDir() {
		String productCode = AppConfig.getInstance().getProductCode();
		// For example, product code abc gives /gameApk/abc under external storage when it is
		// mounted, and under the app's cache directory otherwise; the folder is created if it is
		// missing.
		String apkDir = "/gameApk/" + productCode;
	    String dir;
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	    {
	      dir = Environment.getExternalStorageDirectory() + apkDir;
	    }
	    else
	    {
	      dir = this.activity.getCacheDir() + apkDir;
	    }

	    File dirFile = new File(dir);
	    if (!dirFile.exists())
	      dirFile.mkdirs();
	    return dir;
	  }
	}
