/*
 * Static holders for media directory paths that image code reads and writes.
 */
package unnamed;

/** Media directories under the app's external Pictures directory; App.onCreate sets them. */
public class AppPaths {
    /**
     * Like the other fields, null until assigned, so code that reads them earlier gets null.
     */
    public static String picturesDir;
    // Image cache; files are named by the MD5 of their key.
    public static String cacheDir;
    public static String gifDir;
    // Avatar images.
    public static String headDir;
    public static String rssDir;
    public static String imgDir;
}
