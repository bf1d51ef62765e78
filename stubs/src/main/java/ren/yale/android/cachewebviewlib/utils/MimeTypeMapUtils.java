// Stand-in for cachewebviewlib (outside code that no registry serves): the mime type of a URL, from its file extension.
package ren.yale.android.cachewebviewlib.utils;

import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {
    public static String getMimeTypeFromUrl(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase());
    }
}
