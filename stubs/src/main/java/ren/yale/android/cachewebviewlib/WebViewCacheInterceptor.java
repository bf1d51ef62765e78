// Stand-in for cachewebviewlib (outside code that no registry serves): answers web view requests from a disk cache it keeps, fetching what is missing.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import ren.yale.android.cachewebviewlib.utils.MimeTypeMapUtils;

/**
 * Resources of the types the CacheType names are kept in the cache folder (file named by the MD5 of the URL);
 * a missing one is fetched with HttpURLConnection and stored, oldest files are dropped beyond the cache size.
 * With an assets dir, a resource found in the assets under that dir at the URL's path is answered from the assets.
 * Anything else gets null, so the web view loads it itself.
 */
public class WebViewCacheInterceptor {
    private final Context context;
    private final File cachePath;
    private final long cacheSize;
    private final CacheType cacheType;
    private final String assetsDir;
    private String referer;
    private String userAgent;

    private WebViewCacheInterceptor(Builder builder) {
        context = builder.context;
        cachePath = builder.cachePath;
        cacheSize = builder.cacheSize;
        cacheType = builder.cacheType;
        assetsDir = builder.assetsDir;
    }

    WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return interceptRequest(request.getUrl().toString(), request.getRequestHeaders());
    }

    WebResourceResponse interceptRequest(String url) {
        Map<String, String> headers = new HashMap<>();
        if (referer != null) {
            headers.put("Referer", referer);
        }
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        return interceptRequest(url, headers);
    }

    void loadUrl(String url, String userAgent) {
        this.referer = url;
        this.userAgent = userAgent;
    }

    void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
        loadUrl(url, webView.getSettings().getUserAgentString());
    }

    private WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
        if (!url.startsWith("http") || !cacheType.caches(MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase())) {
            return null;
        }
        try {
            if (assetsDir != null) {
                InputStream asset = openAsset(url);
                if (asset != null) {
                    return response(url, asset);
                }
            }
            File file = new File(cachePath, md5(url));
            if (!file.exists() && !fetch(url, headers, file)) {
                return null;
            }
            return response(url, new FileInputStream(file));
        } catch (IOException e) {
            Log.e("CacheWebView", "cache " + url + " fail:" + e.getMessage());
            return null;
        }
    }

    private InputStream openAsset(String url) {
        try {
            return context.getAssets().open(assetsDir + Uri.parse(url).getPath());
        } catch (IOException e) {
            return null;
        }
    }

    private boolean fetch(String url, Map<String, String> headers, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            cachePath.mkdirs();
            File tmp = File.createTempFile(file.getName(), ".tmp", cachePath);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            boolean stored = tmp.renameTo(file);
            trim();
            return stored;
        } finally {
            conn.disconnect();
        }
    }

    private void trim() {
        File[] files = cachePath.listFiles();
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= cacheSize) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= cacheSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    private WebResourceResponse response(String url, InputStream data) {
        WebResourceResponse response = new WebResourceResponse(MimeTypeMapUtils.getMimeTypeFromUrl(url), "UTF-8", data);
        response.setResponseHeaders(Collections.singletonMap("Access-Control-Allow-Origin", "*"));
        return response;
    }

    private static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;
        private File cachePath;
        private long cacheSize = 100 * 1024 * 1024;
        private CacheType cacheType = CacheType.NORMAL;
        private String assetsDir;

        public Builder(Context context) {
            this.context = context;
            this.cachePath = new File(context.getCacheDir(), "webviewcache");
        }

        public Builder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setAssetsDir(String assetsDir) {
            this.assetsDir = assetsDir;
            return this;
        }

        WebViewCacheInterceptor build() {
            return new WebViewCacheInterceptor(this);
        }
    }
}
