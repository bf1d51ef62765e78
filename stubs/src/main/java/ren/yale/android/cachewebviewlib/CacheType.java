// Stand-in for cachewebviewlib (outside code that no registry serves): which resources the interceptor keeps, by file extension.
package ren.yale.android.cachewebviewlib;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * NORMAL: static resources (scripts, styles, images, sounds, fonts, data) are kept; pages are always fetched.
 */
public enum CacheType {
    NORMAL("js", "css", "json", "png", "jpg", "jpeg", "gif", "webp", "bmp", "svg", "ico",
            "mp3", "ogg", "wav", "m4a", "ttf", "otf", "woff", "woff2");

    private final Set<String> extensions;

    CacheType(String... extensions) {
        this.extensions = new HashSet<>(Arrays.asList(extensions));
    }

    boolean caches(String extension) {
        return extensions.contains(extension);
    }
}
