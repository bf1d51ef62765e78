package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 游戏资源随包放在assets的某个目录下时,按请求地址的路径取出对应的本地文件
 */
public class AssetsUtil {

    private static AssetsUtil instance;

    private Context mContext;
    private volatile String mAssetsDir;
    private volatile Set<String> mAssetsFiles = new HashSet<String>();

    private AssetsUtil() {
    }

    public static synchronized AssetsUtil getInstance() {
        if (instance == null) {
            instance = new AssetsUtil();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 列出assets下dir目录的全部文件(相对dir的路径)
     */
    public void initSet(String dir) {
        Set<String> files = new HashSet<String>();
        try {
            listFiles(dir, "", files);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mAssetsFiles = files;
        mAssetsDir = dir;
        Log.i("xinxin", "assets files in " + dir + " : " + files.size());
    }

    /**
     * 请求地址的路径与本地某文件相同或以"/文件路径"结尾时返回该文件的流,否则返回null
     */
    public InputStream getAssInputStream(String url) {
        if (mAssetsDir == null || url == null) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return null;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        for (String file : mAssetsFiles) {
            if (path.equals(file) || path.endsWith("/" + file)) {
                try {
                    return mContext.getAssets().open(mAssetsDir + "/" + file);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    private void listFiles(String dir, String relative, Set<String> files) throws IOException {
        String current = relative.length() == 0 ? dir : dir + "/" + relative;
        String[] names = mContext.getAssets().list(current);
        if (names == null || names.length == 0) {
            if (relative.length() > 0) {
                files.add(relative);
            }
            return;
        }
        for (String name : names) {
            listFiles(dir, relative.length() == 0 ? name : relative + "/" + name, files);
        }
    }
}
