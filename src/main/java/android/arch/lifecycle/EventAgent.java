/*
 * Gathers static helpers for an Android app: file reads and writes with optional hex encoding, MD5
 * hashing, reflection and permission checks, screen metrics, a SQLite schema check, HTTP
 * cache-entry building, request-method and status tests, and a whitespace-aware character edit
 * script. Most of the methods are analytics: each track method gets the shared AnalyticsManager
 * through getTracker, names an event, puts values under eb_key1, eb_key2 and similar keys, and
 * sends it. State shared across calls lives in static fields: one cached prefs store, a pending
 * photo-size event, and several page-view timers that a start method creates and the matching stop
 * method fills, ends and clears. A stop with no earlier start does nothing, and the subscription
 * success events also report a start-trial event through AppsFlyerLib.
 */
package android.arch.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.camera.Side;
import com.module.horoscope.util.AssetUtils;
import com.module.horoscope.widget.ServiceContainer;
import com.module.horoscope.widget.ValueProvider;
import com.amazon.utils.NetworkTable;
import com.amazon.utils.PrefsStore;
import com.otaliastudios.cameraview.Flash;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.SubscriptionManager;
import unnamed.CacheEntry;
import unnamed.CacheHeaders;
import unnamed.DebugLog;
import unnamed.EventBuilder;
import unnamed.Headers;
import unnamed.CacheMode;
import unnamed.RetryBackoff;
import unnamed.ScanTypeDialog;
import unnamed.SessionEvent;
import unnamed.UserSettings;
import unnamed.Zodiac;

/**
 * 事件上传代理，主要统计数据
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class EventAgent {
    private Map<String, Integer> counts = new HashMap<>();

    /**
     * 输出写文本到文件，hexEnc 为 true 时内容先转成十六进制
     */
    public static boolean writeFile(String filePath, String fileName, String fileContent, boolean hexEnc) {
        // Returns false without touching the disk when the path, name or content is empty. The
        // target is filePath + fileName with no separator added, so filePath must already end with
        // one; the folder is created first and any existing file is overwritten, not appended to.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(fileContent)) {
            if (hexEnc && !TextUtils.isEmpty(fileContent)) {
                // Each byte of the text in the platform default encoding becomes two uppercase hex
                // digits, high nibble first: "Hi" gives bytes 0x48 0x69 and the text "4869".
                byte[] s = fileContent.getBytes();
                if (s == null) {
                    fileContent = "";
                } else {
                    StringBuffer sb = new StringBuffer(s.length * 2);

                    for (int i = 0; i < s.length; ++i) {
                        // s[i] >> 4 sign-extends a negative byte, so the & 15 mask is what keeps
                        // the index in 0..15; for byte 0xE9 (-23), -23 >> 4 is -2 and -2 & 15 is
                        // 14, giving 'E', then -23 & 15 is 9, giving "E9".
                        sb.append("0123456789ABCDEF".charAt(s[i] >> 4 & 15));
                        sb.append("0123456789ABCDEF".charAt(s[i] & 15));
                    }

                    fileContent = sb.toString();
                }
            }

            File folder = new File(filePath);
            if (!folder.exists()) {
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // stream below throws and the catch returns false.
                folder.mkdirs();
            }

            File config = new File(filePath + fileName);
            FileOutputStream fos = null;

            try {
                if (!config.exists()) {
                    config.createNewFile();
                }

                // Passing false opens the stream in truncate mode, so earlier content is replaced.
                fos = new FileOutputStream(config, false);
                // The hex form is plain ASCII, so writing it as UTF-8 keeps one byte per digit.
                fos.write(fileContent.getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // The stream is flushed and closed on both the success and failure paths; an error
                // while closing is only printed, so the method can still return true after a
                // write.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回文件内容，hexDec 为 true 时按十六进制解码
     */
    public static String readFile(String filePath, String fileName, boolean hexDec) {
        // Uses the same filePath + fileName concatenation as writeFile, so text written with
        // hexEnc true must be read back with hexDec true. Returns null for an empty path or name,
        // a missing file, any exception, or an OutOfMemoryError while buffering.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
            File u = new File(filePath + fileName);
            if (!u.exists()) {
                return null;
            }
            InputStream is = null;
            InputStreamReader reader = null;

            try {
                is = new FileInputStream(u);
                StringWriter writer = new StringWriter();
                // The file is decoded as UTF-8 in chunks of 4096 chars, each appended to the
                // StringWriter until read returns -1.
                reader = new InputStreamReader(is, "UTF-8");
                char[] value = new char[4096];
                while (true) {
                    int v = reader.read(value);
                    if (-1 == v) {
                        break;
                    }
                    writer.write(value, 0, v);
                }
                // Hex decoding runs on the whole text; a pair that is not hex throws
                // NumberFormatException inside hexToBytes, which the Exception catch turns into
                // null.
                return hexDec ? hexToString(writer.toString()) : writer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            } finally {
                // The reader and the stream are closed in separate guarded blocks, so a failure
                // closing one still lets the other be closed.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Creates the directory and any missing parents; an existing path, even a plain file, is left
     * as it is, and a failed mkdirs is ignored.
     */
    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists())
            try {
                //按照指定的路径创建文件夹
                dir.mkdirs();
            } catch (Exception e) {
            }
    }

    /**
     * Gives writeBytesToFile an empty file at path: an existing file is deleted and created again.
     * Only when path is absent does it also delete a sibling named path + ".png". Missing parent
     * folders are created. Errors are printed, not thrown, so the returned File may not exist yet.
     */
    private static File recreateFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        } else {
            //同时删除带 .png 后缀的同名文件
            File errorFile = new File(path + ".png");
            if (errorFile.exists()) {
                errorFile.delete();
            }
        }

        // Checked again because delete can fail; a surviving old file is kept here and is
        // truncated later when FileOutputStream opens it.
        if (!file.exists()) {
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;
    }


    /**
     * Null or empty text returns false without creating a file; otherwise the text is encoded as
     * UTF-8 and the result of writeBytesToFile is returned.
     */
    public static boolean writeStringToFile(String text, String filename) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            byte[] data = text.getBytes("UTF-8");
            return writeBytesToFile(data, filename);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Writes data as the whole content of filename, replacing any earlier file through
     * recreateFile. Every failure is printed and reported only as false; an empty array yields an
     * empty file and true.
     */
    private static boolean writeBytesToFile(byte[] data, String filename) {
        boolean success = false;
        if (data == null || TextUtils.isEmpty(filename)) {
            return false;
        }
        try {
            File file = recreateFile(filename);
            FileOutputStream fo = new FileOutputStream(file);
            try {
                fo.write(data);
                fo.flush();
            } finally {
                // close runs even when write or flush throws, and that exception then reaches the
                // catches below.
                fo.close();
            }

            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Returns null for an empty name, a missing file or a read failure. The stream opened here is
     * closed by readStreamAsString.
     */
    public static String readFileAsString(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        File file = new File(filename);
        if (!file.exists()) {
            return null;
        }

        String content = null;
        try {
            InputStream instream = new FileInputStream(file);
            String charset = "UTF-8";
            content = readStreamAsString(instream, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Reads the stream to its end into memory and decodes it with charset, falling back to UTF-8
     * when charset is empty. A null stream gives an empty string, a read or decode failure such as
     * an unknown charset gives null, and the stream is closed in the finally block; only an
     * IOException from that close reaches the caller.
     */
    public static String readStreamAsString(InputStream instream, String charset) throws IOException {
        if (instream == null) {
            return "";
        }

        byte[] data = null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int len = instream.read(buffer);
                // Any count that is not positive, whether -1 at the end of the stream or 0, ends
                // the loop.
                if (len > 0) {
                    bytes.write(buffer, 0, len);
                } else {
                    break;
                }
            }

            data = bytes.toByteArray();
            return new String(data, TextUtils.isEmpty(charset) ? "UTF-8" : charset);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                instream.close();
            }

            if (bytes != null) {
                bytes.close();
            }
        }
        return null;
    }

    /**
     * Asks the PackageManager whether this package holds permissionName. A denial logs the
     * manifest line that would request it; a null manager or package name, or any exception,
     * counts as not granted.
     */
    public static boolean hasPermission(Context context, String permissionName) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            if (pm != null && packageName != null) {
                if (pm.checkPermission(permissionName, packageName) != PackageManager.PERMISSION_GRANTED) {
                    com.amazon.utils.DebugLog.logDebug("You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"" + permissionName + "\" />");
                    return false;
                } else {
                    return true;
                }
            } else {
                com.amazon.utils.DebugLog.logDebug("Can't check configuration when using a Context with null packageManager or packageName");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Looks up a field by name, private ones included, first on clazz and then on each superclass
     * in turn, so the nearest declaration wins. When the chain runs past the root class without a
     * match, a NoSuchFieldException with a fixed message is thrown; a null clazz throws it at
     * once.
     */
    public static Field findDeclaredField(Class<?> clazz, String name) throws NoSuchFieldException {
        while (clazz != null) {
            try {
                return clazz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Error field !");
    }

    /**
     * Created lazily by getSystemPrefs; it only ever holds one entry, under the key "system_sp".
     */
    private static HashMap<String, PrefsStore> systemPrefsCache;

    /**
     * Returns the one shared PrefsStore named "system_sp", built from the application context on
     * the first call. ctx is read only on that first call; later calls return the cached store
     * whatever context they pass.
     */
    public static PrefsStore getSystemPrefs(Context ctx) {
        if (systemPrefsCache == null) {
            systemPrefsCache = new HashMap<>();
        }
        if (systemPrefsCache.containsKey("system_sp")) {
            return systemPrefsCache.get("system_sp");
        } else {
            PrefsStore st = new PrefsStore(ctx.getApplicationContext(), "system_sp");
            systemPrefsCache.put("system_sp", st);
            return st;
        }
    }

    /**
     * Returns the MD5 digest of the string's bytes in the platform default encoding as 32
     * uppercase hex digits, two per byte. If MD5 is unavailable, the decimal String.hashCode() is
     * returned instead. A null string throws NullPointerException.
     */
    public static String md5(String string) {
        String tmp;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] b = md5.digest();

            StringBuffer buf = new StringBuffer(b.length);
            int i;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Each signed byte is lifted to 0..255 and values below 16 get a leading zero:
                // byte -5 becomes 251 and "FB", byte 10 becomes "0A".
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append(0);
                }
                buf.append(Integer.toHexString(i).toUpperCase());
            }
            tmp = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            tmp = String.valueOf(string.hashCode());
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Null or empty input is returned as it is; otherwise each pair of hex digits becomes one byte
     * and the bytes are decoded with the platform default encoding, so "4869" gives "Hi".
     */
    public static String hexToString(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        byte[] ret = hexToBytes(value);
        String tString = new String(ret);
        return tString;
    }

    /**
     * Parses two characters per byte, so the last character of an odd-length string is not read:
     * "41F" yields one byte, 0x41. Integer.valueOf accepts upper- or lowercase digits and throws
     * NumberFormatException on anything else; byteValue keeps the low eight bits, so "E9" (233)
     * becomes -23.
     */
    private static byte[] hexToBytes(String hexStr) {
        byte[] bytes = new byte[hexStr.length() / 2];
        String subStr;

        for (int i = 0; i < bytes.length; i++) {
            subStr = hexStr.substring(2 * i, 2 * i + 2);
            bytes[i] = Integer.valueOf(subStr, 16).byteValue();
        }

        return bytes;
    }

    /**
     * 获取屏幕的分辨率和大小
     *
     * @param context 上下文
     */
    public static Map<String, String> getScreenInfo(Context context) {
        // Collects the default display's width and height in pixels, density in dpi, the
        // screen-size bits of the configuration layout, and the x and y pixels per inch, all as
        // strings. Any throwable stops the collection and is passed to the com.appsflyer call
        // below; the map is still returned, holding only the keys set before the failure.
        Map<String, String> screenInfos = new HashMap<>();
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size class (small, normal, large,
            // xlarge or undefined) and drops the other layout bits.
            int screenSize = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

            screenInfos.put("x_px", String.valueOf(dm.widthPixels));
            screenInfos.put("y_px", String.valueOf(dm.heightPixels));
            screenInfos.put("d_dpi", String.valueOf(dm.densityDpi));
            screenInfos.put("size", String.valueOf(screenSize));
            screenInfos.put("xdp", String.valueOf(dm.xdpi));
            screenInfos.put("ydp", String.valueOf(dm.ydpi));
        } catch (Throwable throwable) {
            com.appsflyer.kSDTDeV.QXOrxxQ(throwable);
        }

        return screenInfos;
    }

    /**
     * Returns the value of the provider that container gives for clazz, or null when it gives
     * none.
     */
    @KeepForSdk
    public static Object getServiceInstance(ServiceContainer container, Class clazz) {
        ValueProvider provider = container.getProvider(clazz);
        return provider == null ? null : provider.getValue();
    }

    /**
     * Returns value so the check can sit inline in an assignment; message becomes the exception
     * text.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        } else {
            return value;
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Generates a fresh 2048-bit RSA key pair on each call. RSA is one of the algorithms every
     * Java platform must supply, so NoSuchAlgorithmException is treated as impossible and rethrown
     * as an AssertionError.
     */
    public static KeyPair generateRsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True when the table named by def.tableName is missing, its column count differs from
     * def.columnCount(), or any column name gets -1 from def.indexOfColumn(String). A null cursor gives
     * false.
     */
    public static boolean hasColumnMismatch(SQLiteDatabase db,
                                            NetworkTable def) {
        // A missing table is reported as a mismatch before any query runs against it.
        if (!tableExists(db, def.tableName)) {
            return true;
        }

        // select * returns every column, so the cursor's column names are the table's real schema
        // even when it has no rows.
        Cursor cursor = db.rawQuery("select * from " + def.tableName, null);
        if (cursor == null) {
            return false;
        }

        try {
            int count = def.columnCount();
            if (count != cursor.getColumnCount()) {
                return true;
            }

            // With the counts equal, checking that each actual column is known to def is enough;
            // the order of the columns does not matter.
            for (int i = 0; i < count; i++) {
                if (def.indexOfColumn(cursor.getColumnName(i)) == -1) {
                    return true;
                }
            }

            return false;
        } finally {
            // The cursor is closed on every return path, including the early true.
            cursor.close();
        }
    }

    /**
     * Counts sqlite_master rows of type table with exactly this name, passing both values as bound
     * arguments. A null name, a null or closed database, an empty result or a query exception all
     * give false; an exception is logged and count stays 0.
     */
    private static boolean tableExists(SQLiteDatabase db, String tableName) {
        if (null == tableName || null == db || !db.isOpen()) {
            return false;
        }

        Cursor cursor = null;
        int count = 0;
        try {
            String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";
            try {
                cursor =
                        db.rawQuery(sql,
                                new String[]{"table", tableName});
                // This early return still runs the outer finally, which closes the cursor.
                if (!cursor.moveToFirst()) {
                    return false;
                }
                count = cursor.getInt(0);
            } catch (Exception e) {
                DebugLog.logThrowable(e);
            }
            return count > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds a CacheEntry for responseData under cacheKey with a copy of every response header.
     * Only at CacheMode.LEVEL_ONE are the HTTP caching headers read and the local expiry derived
     * from them; at any other level the expiry is simply the current time. A null result means the
     * response must not be cached.
     */
    public static <T> CacheEntry<T> buildCacheEntry(Headers headers, T responseData, int cacheLevel, String cacheKey) {
        long now = System.currentTimeMillis();
        long softExpire = now;
        long serverExpire = 0;
        if (cacheLevel == CacheMode.LEVEL_ONE) {
            long serverDate = 0;
            // Date is used below only when positive, and Expires on its own makes the response
            // cacheable only when positive.
            serverDate = CacheHeaders.parseDate(headers.get("Date"));
            serverExpire = CacheHeaders.parseExpires(headers.get("Expires"));
            String cacheControl = CacheHeaders.parseCacheControl(headers.get("Cache-Control"), headers.get("Pragma"));
            // With no caching directives and no positive Expires time there is nothing to base an
            // expiry on, so nothing is cached.
            if (TextUtils.isEmpty(cacheControl) && serverExpire <= 0) {
                return null;
            }

            long maxAge = 0;
            if (!TextUtils.isEmpty(cacheControl)) {
                // Directives are split on commas, trimmed and lowercased, so "Max-Age=60" and "
                // max-age=60" match alike; no-cache or no-store anywhere ends the method with null
                // at once.
                StringTokenizer tokens = new StringTokenizer(cacheControl, ",");
                while (tokens.hasMoreTokens()) {
                    String token = tokens.nextToken().trim().toLowerCase(Locale.getDefault());
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        return null;
                    }

                    if (token.startsWith("max-age=")) {
                        try {
                            maxAge = Long.parseLong(token.substring(8));  //获取到超时时间
                            // max-age=0 or a negative value also means no caching; a value that
                            // fails to parse is logged and leaves maxAge as it was.
                            if (maxAge <= 0) {
                                return null;
                            }
                        } catch (Exception e) {
                            DebugLog.logThrowable(e);
                        }
                    }
                }
            }
            // max-age takes precedence over Expires. It counts from the server's Date when that is
            // positive, else from the local clock: Date T with max-age=60 gives T + 60,000 ms.
            if (maxAge > 0) {
                long base = serverDate > 0 ? serverDate : now;
                softExpire = base + (maxAge * 1000);
            } else if (serverExpire >= 0) {
                softExpire = serverExpire;
            } else {
                softExpire = 0;
            }
        }

        CacheHeaders respHeaders = new CacheHeaders();
        // Every header name is copied with the value headers.get returns for it, whatever the
        // cache level.
        for (String name : headers.names()) {
            respHeaders.add(name, headers.get(name));
        }

        CacheEntry<T> entry = new CacheEntry<>();
        entry.setKey(cacheKey);
        entry.setData(responseData);
        entry.setLocalExpire(softExpire);
        entry.setHeaders(respHeaders);
        return entry;
    }

    // 推荐弹窗只显示一次
    public static void showRecommendDialog(Activity activity, String source) {
        // The stored flag defaults to true, so the dialog shows on the first call; it is set false
        // only after show() has been called, so later calls do nothing while the stored value
        // stays false.
        if (getSystemPrefs(MainApp.getAppContext()).getBoolean("recommend_dialog_show_flag", true)) {
            new ScanTypeDialog(activity, source).setBackCallbackEnabled(false).setDismissible(true).show();
            getSystemPrefs(MainApp.getAppContext()).putBoolean("recommend_dialog_show_flag", false);
        }
    }

    /**
     * Returns the AnalyticsManager singleton, initializing it with the application context when
     * getInstance returns null, so the track methods below get an instance whether or not one was
     * made elsewhere.
     */
    private static AnalyticsManager getTracker() {
        AnalyticsManager instance = AnalyticsManager.getInstance();
        if (instance == null) {
            instance = AnalyticsManager.initialize(MainApp.getAppContext());
        }
        return instance;
    }

    public static void trackGdprShow() {
        // Page-show events share the name "page_s" and are told apart by eb_key1, here "gdpr"; the
        // other page methods below follow the same scheme.
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "gdpr");
        hwe.send();
    }

    public static void trackPageSelect(String category) {
        // Same "page_s" event, with "select" in eb_key1 and the chosen category in eb_key2.
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "select");
        hwe.put("eb_key2", category);
        hwe.send();
    }

    public static EventBuilder getSelectSlideEvent() {
        // Returns the event unsent, so the caller adds its own fields and must call send itself.
        return getTracker().logErrorEvent("select_slide_o");
    }

    public static void trackSelectCheck() {
        // Sends the bare event with no fields added.
        EventBuilder selectCheckEvent = getTracker().logErrorEvent("select_check_c");
        selectCheckEvent.send();
    }

    public static void trackSelectClick(String category) {
        EventBuilder hwe = getTracker().logErrorEvent("select_c");
        hwe.put("eb_key1", category);
        hwe.send();
    }

    public static void trackCheckShow() {
        getTracker().logErrorEvent("check_s").send();
    }

    public static void trackCheckOk(String categoryItem) {
        EventBuilder hwe = getTracker().logErrorEvent("check_ok_c");
        hwe.put("eb_key1", categoryItem);
        hwe.send();
    }

    public static void trackCheckCancel() {
        getTracker().logErrorEvent("check_cancel_c").send();
    }

    public static SessionEvent startPageTimer(String page) {
        // Uses logPageView rather than logErrorEvent and returns the SessionEvent that send
        // produces, so the caller keeps hold of the page timer.
        return getTracker().logPageView("page_time").put("eb_key1", page).send();
    }

    public static void trackModelShow(String model) {
        EventBuilder hwe = getTracker().logErrorEvent("model_s");
        hwe.put("eb_key1", model);
        hwe.send();
    }

    public static void trackModelClick(String model) {
        EventBuilder hwe = getTracker().logErrorEvent("model_c");
        hwe.put("eb_key1", model);
        hwe.send();
    }

    public static void trackReselectClick(String model) {
        EventBuilder hwe = getTracker().logErrorEvent("reselect_c");
        hwe.put("eb_key1", model);
        hwe.send();
    }

    public static void trackTabShow(String tab) {
        EventBuilder hwe = getTracker().logErrorEvent("tab_s");
        hwe.put("eb_key1", tab);
        hwe.send();
    }

    //进入订阅页
    public static void trackSubEnterClick(String params1) {
        // Besides the entry point, records the subscription trace id from UserSettings as an
        // Integer under user_trace_id, as sub_s, sub_exit_c, sub_choose_c, sub_c, the success
        // events and sub_fail_o below also do.
        EventBuilder hwe = getTracker().logErrorEvent("sub_enter_c");
        hwe.put("eb_key1", params1);
        hwe.put("user_trace_id", Integer.valueOf(UserSettings.getInstance().getSubsUserTraceId()));
        hwe.send();
    }


    public static void trackTabClick(String tab) {
        EventBuilder hwe = getTracker().logErrorEvent("tab_c");
        hwe.put("eb_key1", tab);
        hwe.send();
    }

    public static void trackSlideShow(String eb_key1) {
        EventBuilder hwe = getTracker().logErrorEvent("slide_o");
        hwe.put("eb_key1", eb_key1);
        hwe.send();
    }

    public static void trackFailPage(String page, int errCode, String errMsg) {
        // Code and message are folded into one eb_key2 string: code 404 with "timeout" gives
        // "Error Code：404 , Error Msg：timeout", keeping the full-width colons as written.
        EventBuilder hwe = getTracker().logErrorEvent("fail_s");
        hwe.put("eb_key1", page);
        hwe.put("eb_key2", "Error Code：" + errCode + " , Error Msg：" + errMsg);
        hwe.send();
    }

    public static void trackRetryClick(String page) {
        // Shares the retry_c event name with trackRetryButtonClick; both put a single value under
        // eb_key1.
        EventBuilder hwe = getTracker().logErrorEvent("retry_c");
        hwe.put("eb_key1", page);
        hwe.send();
    }

    public static void trackSettingClick() {
        getTracker().logErrorEvent("setting_c").send();
    }

    public static void trackSettingPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "setting");
        hwe.send();
    }

    public static void trackNoticeToggle(boolean enable) {
        EventBuilder hwe = getTracker().logErrorEvent("notice_o");
        // A boolean is reported as the text "on" or "off" rather than as a number.
        hwe.put("eb_key1", enable ? "on" : "off");
        hwe.send();
    }

    public static void trackFontSize(int size) {
        // Only sizes 1, 2 and 3 map to "normal", "big" and "small"; any other value sends nothing.
        // hwe is declared in case 1 and reused by the later cases because a switch body is one
        // scope.
        switch (size) {
            case 1:
                EventBuilder hwe = getTracker().logErrorEvent("font_o");
                hwe.put("eb_key1", "normal");
                hwe.send();
                break;
            case 2:
                hwe = getTracker().logErrorEvent("font_o");
                hwe.put("eb_key1", "big");
                hwe.send();
                break;
            case 3:
                hwe = getTracker().logErrorEvent("font_o");
                hwe.put("eb_key1", "small");
                hwe.send();
                break;
        }
    }

    public static void trackContactClick() {
        getTracker().logErrorEvent("contact_c").send();
    }

    public static void trackLuckyPage(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "lucky");
        // eb_key2 is the number of comma-separated parts in symbol: "a,b,c" gives 3, null or empty
        // gives 0. String.split drops trailing empty parts, so "a,b," gives 2.
        hwe.put("eb_key2", Integer.valueOf(TextUtils.isEmpty(symbol) ? 0 : symbol.split(",").length));
        hwe.send();
    }

    public static void trackLuckyClick(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("lucky_c");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackLuckyBallClick() {
        getTracker().logErrorEvent("lucky_ball_c").send();
    }

    public static void trackLuckyBack(int count) {
        // back_c events name the page in eb_key1; the lucky page also sends count as an Integer in
        // eb_key2.
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "lucky");
        hwe.put("eb_key2", Integer.valueOf(count));
        hwe.send();
    }

    public static void trackLovecpPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "lovecp");
        hwe.send();
    }

    public static void trackLovecpPickClick() {
        getTracker().logErrorEvent("lovecp_pick_c").send();
    }

    public static void trackLovecpCancelClick() {
        getTracker().logErrorEvent("lovecp_cancel_c").send();
    }

    public static void trackLovecpRepickClick() {
        getTracker().logErrorEvent("lovecp_repick_c").send();
    }

    public static void trackLovecpOkClick() {
        getTracker().logErrorEvent("lovecp_ok_c").send();
    }

    public static void trackLovecpDetailPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "lovecp detail");
        hwe.send();
    }

    public static void trackLovecpAgainClick() {
        getTracker().logErrorEvent("lovecp_again_c").send();
    }

    public static void trackLovecpBackClick() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "lovecp");
        hwe.send();
    }

    public static void trackLovecpDetailBack() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "lovecp detail");
        hwe.send();
    }

    public static void trackSubShow(String target1_title, String target2_title) {
        // The trace id goes in before the two titles; key order here has no effect on which keys
        // are sent.
        EventBuilder hwe = getTracker().logErrorEvent("sub_s");
        hwe.put("user_trace_id", Integer.valueOf(UserSettings.getInstance().getSubsUserTraceId()));
        hwe.put("eb_key1", target1_title);
        hwe.put("eb_key2", target2_title);
        hwe.send();
    }

    public static void trackSubExitClick(String target1_title, String target2_title) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_exit_c");
        hwe.put("eb_key1", target1_title);
        hwe.put("eb_key2", target2_title);
        hwe.put("user_trace_id", Integer.valueOf(UserSettings.getInstance().getSubsUserTraceId()));
        hwe.send();
    }

    public static void trackSubChooseClick(String target1_title, String target2_title) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_choose_c");
        hwe.put("eb_key1", target1_title);
        hwe.put("eb_key2", target2_title);
        hwe.put("user_trace_id", Integer.valueOf(UserSettings.getInstance().getSubsUserTraceId()));
        hwe.send();
    }

    public static void trackSubClick(String target1_title, String target2_title) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_c");
        hwe.put("eb_key1", target1_title);
        hwe.put("eb_key2", target2_title);
        hwe.put("user_trace_id", Integer.valueOf(UserSettings.getInstance().getSubsUserTraceId()));
        hwe.send();
    }

    public static void trackSubSuccess(String target1_title, String target2_title, String buy_id) {
        // Carries the purchase id under buy_id besides the two titles and the trace id.
        EventBuilder hwe = getTracker().logErrorEvent("sub_suc_o");
        hwe.put("eb_key1", target1_title);
        hwe.put("eb_key2", target2_title);
        hwe.put("buy_id", buy_id);
        hwe.put("user_trace_id", Integer.valueOf(UserSettings.getInstance().getSubsUserTraceId()));
        // The success event goes out through logNow, unlike most events here, and only then is
        // the start-trial report made.
        EventBuilder.logNow(hwe);

        reportStartTrial(target2_title, buy_id);
    }

    /**
     * Sends the "starttrial" event through AppsFlyerLib, with target2_title under sbus_id and the
     * purchase id under buy_id. The customer user id from the cached config is set before
     * trackEvent so it applies to this event. It calls AnalyticsManager.getInstance() directly,
     * without the fallback initialization in getTracker.
     */
    private static void reportStartTrial(final String target2_title, final String buy_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sbus_id", target2_title);
        map.put("buy_id", buy_id);
        String userId = AnalyticsManager.getInstance().getConfigStore().getCacheConfig().getUserId();
        com.appsflyer.AppsFlyerLib.getInstance().setCustomerUserId(userId);
        com.appsflyer.AppsFlyerLib.getInstance().trackEvent(MainApp.getAppContext(), "starttrial", map);
    }

    public static void trackSubSuccessDetail(String target1_title, String target2_title, String buy_id, int type, int duration, int times) {
        String eventId = "sub_suc_o";
        // Type 1 reports as the plain sub_suc_o success; any other type uses sub_double_suc_o.
        if (type != 1) {
            eventId = "sub_double_suc_o";
        }
        EventBuilder hwe = getTracker().logErrorEvent(eventId);
        hwe.put("eb_key1", target1_title);
        hwe.put("eb_key2", target2_title);
        hwe.put("buy_id", buy_id);
        hwe.put("user_trace_id", Integer.valueOf(UserSettings.getInstance().getSubsUserTraceId()));
        // Duration and times go in as Integers; the event then leaves through logNow and is
        // followed by the same start-trial report as trackSubSuccess.
        hwe.put("duration", Integer.valueOf(duration));
        hwe.put("times", Integer.valueOf(times));
        EventBuilder.logNow(hwe);

        reportStartTrial(target2_title, buy_id);
    }

    public static void trackSubFail(String target1_title, String target2_title, int fail_id) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_fail_o");
        hwe.put("eb_key1", target1_title);
        hwe.put("eb_key2", target2_title);
        hwe.put("user_trace_id", Integer.valueOf(UserSettings.getInstance().getSubsUserTraceId()));
        // The failure id is sent as an Integer under error_code, a key no other event here uses.
        hwe.put("error_code", Integer.valueOf(fail_id));
        hwe.send();
    }

    public static void trackArticleListPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "article_list");
        hwe.send();
    }

    public static void trackArticleSlideShow() {
        EventBuilder hwe = getTracker().logErrorEvent("article_slide_o");
        hwe.send();
    }

    public static void trackArticleListClick() {
        EventBuilder hwe = getTracker().logErrorEvent("article_list_c");
        hwe.send();
    }

    public static void trackArticleDetailPage(String articleTiltle) {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "article_detail");
        hwe.put("eb_key2", articleTiltle);
        hwe.send();
    }

    public static void trackBackClick(String page) {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", page);
        hwe.send();
    }

    public static void trackAppExit() {
        EventBuilder hwe = getTracker().logErrorEvent("app_exit");
        hwe.send();
    }

    public static void trackDynamicClick(String event, String label) {
        // The event name comes from the caller. When label is exactly "more", an explicit null is
        // put under eb_key2; TextUtils.equals also accepts a null label without throwing.
        EventBuilder hwe = getTracker().logErrorEvent(event);
        hwe.put("eb_key1", label);
        if (TextUtils.equals(label, "more")) {
            hwe.put("eb_key2", (String) null);
        }
        hwe.send();
    }

    public static void trackFaceClick() {
        EventBuilder hwe = getTracker().logErrorEvent("face_c");
        hwe.send();
    }

    public static void trackGenderClick() {
        EventBuilder hwe = getTracker().logErrorEvent("gender_c");
        hwe.send();
    }

    public static void trackFaceCameraPage(String eb_key2) {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "face camera");
        hwe.put("eb_key2", eb_key2);
        hwe.send();
    }

    public static void trackFaceCameraBack(String eb_key2) {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "face camera");
        hwe.put("eb_key2", eb_key2);
        hwe.send();
    }

    public static void trackFaceCameraClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("face_camera_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackPastlifeCameraShow(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("pastlife_camera_s");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackPastlifeChooseEthShow() {
        // These past-life event names are uppercase as written, unlike the lowercase names
        // elsewhere.
        EventBuilder hwe = getTracker().logErrorEvent("PASTLIFE_CHOOSE_ETH_S");
        hwe.put("eb_key1", "past_life");
        hwe.send();
    }

    public static void trackPastlifeEthnicityClick() {
        EventBuilder hwe = getTracker().logErrorEvent("PASTLIFE_ETHNICITY_C");
        hwe.send();
    }

    public static void trackPastlifeGenderClick() {
        EventBuilder hwe = getTracker().logErrorEvent("PASTLIFE_GENDER_C");
        hwe.send();
    }

    public static void trackPastlifeChooseConfirm(String params1) {
        // The chosen value goes in eb_key1 and the fixed "past_life" in eb_key2, the reverse of
        // the other past-life events.
        EventBuilder hwe = getTracker().logErrorEvent("PASTLIFE_CHOOSE_CONFIRM_C");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", "past_life");
        hwe.send();
    }

    public static void trackResultWrongShow() {
        EventBuilder hwe = getTracker().logErrorEvent("result_wrong_s");
        hwe.put("eb_key1", "past_life");
        hwe.send();
    }

    public static void trackWrongRetryClick() {
        EventBuilder hwe = getTracker().logErrorEvent("wrong_retry_c");
        hwe.put("eb_key1", "past_life");
        hwe.send();
    }

    public static void trackFaceCameraGalleryClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("face_camera_gallery_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackFaceCameraSwitchClick(String params1, String params2) {
        // Sends both caller values unchanged, one under each key.
        EventBuilder hwe = getTracker().logErrorEvent("face_camera_switch_c");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackFaceDetectionPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "face detection");
        hwe.send();
    }

    public static void trackFaceDetectionRetryClick(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("face_detection_retry_c");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackFaceDetectionBack(String eb_key2) {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "face detection");
        hwe.put("eb_key2", eb_key2);
        hwe.send();
    }

    public static void trackFaceTemplatePage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "face template");
        hwe.send();
    }

    public static void trackFaceTemplateGenderClick() {
        EventBuilder hwe = getTracker().logErrorEvent("face_template_gender_c");
        hwe.send();
    }

    public static void trackFaceTemplateEthnicityClick() {
        EventBuilder hwe = getTracker().logErrorEvent("face_template_ethnicity_c");
        hwe.send();
    }

    public static void trackFaceTemplateClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("face_template_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackFaceTemplateBack() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "face template");
        hwe.send();
    }

    public static void trackFaceResultPage(String eb_key2) {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "face result");
        hwe.put("eb_key2", eb_key2);
        hwe.send();

    }

    public static void trackFaceResultGetClick() {
        EventBuilder hwe = getTracker().logErrorEvent("face_result_get_c");
        hwe.send();
    }

    public static void trackFaceResultClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("face_result_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackFaceResultFailShow(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("face_result_fail_s");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackFaceResultRetryClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("face_result_retry_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackFaceResultCancelClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("face_result_cancel_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackFaceResultSaveClick(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("face_result_save_c");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackFaceResultBack() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "face result");
        hwe.send();
    }

    public static void trackFaceSharePage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "face share");
        hwe.send();
    }

    public static void trackFaceShareClick(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("face_share_c");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackFaceShareBack() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "face share");
        hwe.send();
    }

    public static void trackFaceDetectionResultSuccess(String eb_key1) {
        // Shares face_detection_result_s with trackFaceDetectionResultDetail; this one always
        // sends "success" in eb_key2.
        EventBuilder hwe = getTracker().logErrorEvent("face_detection_result_s");
        hwe.put("eb_key1", eb_key1);
        hwe.put("eb_key2", "success");
        hwe.send();
    }

    public static void trackFaceDetectionResultDetail(String symbol, String result, String code) {
        EventBuilder hwe = getTracker().logErrorEvent("face_detection_result_s");
        hwe.put("eb_key1", symbol);
        // eb_key2 joins result and code with a colon: "fail" and "3" give "fail:3".
        hwe.put("eb_key2", result + ":" + code);
        hwe.send();
    }

    public static void trackFaceDetectionRequest(String category) {
        EventBuilder hwe = getTracker().logErrorEvent("face_detection_req");
        hwe.put("eb_key1", category);
        hwe.send();
    }

    /**
     * Holds the face-merge page-view event between startFaceMergeTimer and stopFaceMergeTimer;
     * null means no timing is under way.
     */
    private static SessionEvent faceMergeTimer;

    public static void startFaceMergeTimer() {
        // The event is created on first use, but start is called on every call, so a second start
        // before a stop reuses the same event; what a repeated start does to the clock is up to
        // SessionEvent.
        if (faceMergeTimer == null) {
            faceMergeTimer = getTracker().logPageView("face_merge_time");
        }

        faceMergeTimer.start();
    }

    public static void stopFaceMergeTimer(String errorMsg) {
        // Does nothing unless a start came first. The elapsed time from getElapsedTime goes in
        // eb_key1 as a Long and errorMsg in eb_key2, the event is ended, and the field is cleared
        // so the next start builds a new event.
        if (faceMergeTimer == null) {
            return;
        }
        long duration = faceMergeTimer.getElapsedTime();

        faceMergeTimer.put("eb_key1", Long.valueOf(duration));
        faceMergeTimer.put("eb_key2", errorMsg);
        faceMergeTimer.end();

        faceMergeTimer = null;
    }

    /**
     * Same start and stop scheme as the face-merge timer, under the name "baby_merge_time".
     */
    private static SessionEvent babyMergeTimer;

    public static void startBabyMergeTimer() {
        if (babyMergeTimer == null) {
            babyMergeTimer = getTracker().logPageView("baby_merge_time");
        }

        babyMergeTimer.start();
    }

    public static void stopBabyMergeTimer(String errorMsg) {
        if (babyMergeTimer == null) {
            return;
        }
        long duration = babyMergeTimer.getElapsedTime();

        babyMergeTimer.put("eb_key1", Long.valueOf(duration));
        babyMergeTimer.put("eb_key2", errorMsg);
        babyMergeTimer.end();

        babyMergeTimer = null;
    }

    /**
     * Same start and stop scheme as the face-merge timer, under the name "palm_detect_time".
     */
    private static SessionEvent palmDetectTimer;

    public static void startPalmDetectTimer() {
        if (palmDetectTimer == null) {
            palmDetectTimer = getTracker().logPageView("palm_detect_time");
        }

        palmDetectTimer.start();
    }

    public static void stopPalmDetectTimer(String errorMsg) {
        if (palmDetectTimer == null) {
            return;
        }
        long duration = palmDetectTimer.getElapsedTime();

        palmDetectTimer.put("eb_key1", Long.valueOf(duration));
        palmDetectTimer.put("eb_key2", errorMsg);
        palmDetectTimer.end();

        palmDetectTimer = null;
    }

    /**
     * Shared builder for the photo_bitmap_size event; it stays unsent while callers add fields
     * through getPhotoBitmapSizeEvent.
     */
    private static EventBuilder photoBitmapSize;

    public static EventBuilder getPhotoBitmapSizeEvent() {
        // Repeated calls return the same builder until clearPhotoBitmapSize sends it, so fields
        // from several callers end up on one event.
        if (photoBitmapSize != null) {
            return photoBitmapSize;
        }

        photoBitmapSize = getTracker().logErrorEvent("photo_bitmap_size");
        return photoBitmapSize;
    }

    public static void clearPhotoBitmapSize() {
        // Sends the gathered event, if any, and drops it; with no pending builder nothing is sent.
        if (photoBitmapSize != null) {
            photoBitmapSize.send();
            photoBitmapSize = null;
        }
    }

    public static void trackTarotQuestionPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "tarot question");
        hwe.send();
    }

    public static void trackTarotQsNextClick(String info, String limit) {
        // Both values are sent as given, with no check on their content.
        EventBuilder hwe = getTracker().logErrorEvent("tarot_qs_next_c");
        hwe.put("eb_key1", info);
        hwe.put("eb_key2", limit);
        hwe.send();
    }

    public static void trackTarotQuestionBack() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "tarot question");
        hwe.send();
    }

    public static void trackTarotPickPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "tarot pick");
        hwe.send();
    }

    public static void trackTarotPickClick(int pos) {
        EventBuilder hwe = getTracker().logErrorEvent("tarot_pick_c");
        // The card position is sent as an Integer, not as text.
        hwe.put("eb_key1", Integer.valueOf(pos));
        hwe.send();
    }

    public static void trackTarotOpenClick() {
        EventBuilder hwe = getTracker().logErrorEvent("tarot_open_c");
        hwe.send();
    }

    public static void trackTarotPickBack(int pos) {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "tarot pick");
        hwe.put("eb_key2", Integer.valueOf(pos));
        hwe.send();
    }

    public static void trackTarotGetPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "tarot get");
        hwe.send();
    }

    public static void trackTarotGetClick() {
        EventBuilder hwe = getTracker().logErrorEvent("tarot_get_c");
        hwe.send();
    }

    public static void trackTarotGetBack() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "tarot get");
        hwe.send();
    }

    public static void trackTarotGetSlide() {
        getTracker().logErrorEvent("tarot_get_slide_o").send();
    }

    public static void trackTarotResultPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "tarot result");
        hwe.send();
    }

    public static void trackTarotResultSlide() {
        getTracker().logErrorEvent("tarot_result_slide_o").send();
    }

    public static void trackTarotResultChange(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("tarot_result_change_o");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackTarotResultBack() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "tarot result");
        hwe.send();
    }

    public static void trackSubDoubleShow(String result) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_double_s");
        hwe.put("eb_key1", result);
        hwe.send();
    }

    public static void trackSubDoubleClick(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_double_c");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackSubDoubleExitClick(String symbol, String result) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_double_exit_c");
        hwe.put("eb_key1", symbol);
        hwe.put("eb_key2", result);
        hwe.send();
    }

    public static void trackBlurEx(String symbol, int code) {
        // The event name "sbu_blur_ex" is used as written; code goes in eb_key2 as an Integer.
        EventBuilder hwe = getTracker().logErrorEvent("sbu_blur_ex");
        hwe.put("eb_key1", symbol);
        hwe.put("eb_key2", Integer.valueOf(code));
        hwe.send();
    }

    public static void trackPageShow(String eb_key1) {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", eb_key1);
        hwe.send();
    }

    public static void trackHandClick(String eb_key1) {
        EventBuilder hwe = getTracker().logErrorEvent("hand_c");
        hwe.put("eb_key1", eb_key1);
        hwe.send();
    }

    public static void trackPalmLineClick(String eb_key1) {
        EventBuilder hwe = getTracker().logErrorEvent("palm_line_c");
        hwe.put("eb_key1", eb_key1);
        hwe.send();
    }

    public static void trackPalmLengthClick(String eb_key1, int which) {
        // which goes in as an Integer, as in the shape and feature click events below.
        EventBuilder hwe = getTracker().logErrorEvent("palm_length_c");
        hwe.put("eb_key1", eb_key1);
        hwe.put("eb_key2", Integer.valueOf(which));
        hwe.send();
    }

    public static void trackPalmShapeClick(String eb_key1, int which) {
        EventBuilder hwe = getTracker().logErrorEvent("palm_shape_c");
        hwe.put("eb_key1", eb_key1);
        hwe.put("eb_key2", Integer.valueOf(which));
        hwe.send();
    }

    public static void trackPalmFeatureClick(String eb_key1, int which) {
        EventBuilder hwe = getTracker().logErrorEvent("palm_feature_c");
        hwe.put("eb_key1", eb_key1);
        hwe.put("eb_key2", Integer.valueOf(which));
        hwe.send();
    }

    public static void trackPalmResultSlide() {
        getTracker().logErrorEvent("palm_result_slide_o").send();
    }

    public static void trackPalmResultLineClick(String eb_key1) {
        EventBuilder hwe = getTracker().logErrorEvent("palm_result_line_c");
        hwe.put("eb_key1", eb_key1);
        hwe.send();
    }

    public static void trackPalmscanClick() {
        getTracker().logErrorEvent("palmscan_c").send();
    }

    public static void trackPalmScanPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "palm scan");
        hwe.send();
    }

    public static void trackPalmScanBack() {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "palm scan");
        hwe.send();
    }

    public static void trackPalmInternetShow() {
        getTracker().logErrorEvent("palm_internet_s").send();
    }

    public static void trackPalmInternetClick() {
        getTracker().logErrorEvent("palm_internet_c").send();
    }

    public static void trackPalmTipsShow() {
        getTracker().logErrorEvent("palm_tips_s").send();
    }

    public static void trackPalmScanningPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "palm scanning");
        hwe.send();
    }

    public static void trackPalmTipsClick(boolean isYes) {
        EventBuilder hwe = getTracker().logErrorEvent("palm_tips_c");
        // The answer is reported as the text "yes" or "no".
        hwe.put("eb_key1", isYes ? "yes" : "no");
        hwe.send();
    }

    public static void trackPalmCameraClick() {
        getTracker().logErrorEvent("palm_camera_c").send();
    }

    public static void trackPalmSwitch(Side side) {
        EventBuilder hwe = getTracker().logErrorEvent("palm_switch_c");
        // Side.LEFT reports "left"; every other value, null included, reports "right".
        hwe.put("eb_key1", side == Side.LEFT ? "left" : "right");
        hwe.send();
    }

    public static void trackPalmFlash(Flash flash) {
        EventBuilder hwe = getTracker().logErrorEvent("palm_flash_c");
        // Only Flash.TORCH counts as "on"; every other flash mode reports "off".
        hwe.put("eb_key1", flash == Flash.TORCH ? "on" : "off");
        hwe.send();
    }

    public static void trackPalmscanFailShow() {
        getTracker().logErrorEvent("palmscan_fail_s").send();
    }

    public static void trackPalmscanRetryClick() {
        getTracker().logErrorEvent("palmscan_retry_c").send();
    }

    public static void trackPalmscanResultSlide(int position) {
        // Positions 0, 1 and 2 map to "palm_line", "finger" and "palm_shape"; any other position
        // sends nothing.
        if (position == 0) {
            EventBuilder hwe = getTracker().logErrorEvent("palmscan_result_slide_o");
            hwe.put("eb_key1", "palm_line");
            hwe.send();
        } else if (position == 1) {
            EventBuilder hwe = getTracker().logErrorEvent("palmscan_result_slide_o");
            hwe.put("eb_key1", "finger");
            hwe.send();
        } else if (position == 2) {
            EventBuilder hwe = getTracker().logErrorEvent("palmscan_result_slide_o");
            hwe.put("eb_key1", "palm_shape");
            hwe.send();
        }
    }

    public static void trackBabyScanFailPage(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "baby scan fail");
        hwe.put("eb_key2", symbol);
        hwe.send();
    }

    public static void trackBabyScanFailRetry(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("baby_scanfail_retry_c");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackBabyTemplatePage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "baby template");
        hwe.send();
    }

    public static void trackBabyTemplateGenderClick() {
        EventBuilder hwe = getTracker().logErrorEvent("baby_template_gender_c");
        hwe.send();
    }

    public static void trackBabyTemplateEthnicityClick() {
        EventBuilder hwe = getTracker().logErrorEvent("baby_template_ethnicity_c");
        hwe.send();
    }

    public static void trackBabyTemplateClick(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("baby_template_c");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackBabyResultPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "baby result");
        hwe.send();
    }

    public static void trackBabyResultFail(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("baby_result_fail_s");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackBabyResultRetry() {
        EventBuilder hwe = getTracker().logErrorEvent("baby_result_retry_c");
        hwe.send();
    }

    public static void trackBabyResultOther(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("baby_result_other_c");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackBabyResultSub() {
        EventBuilder hwe = getTracker().logErrorEvent("baby_result_sub_c");
        hwe.send();
    }

    public static void trackBabyClick() {
        getTracker().logErrorEvent("baby_c").send();
    }

    public static void trackLinghitRequest(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("linghit_req");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackLinghitSuccess(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("linghit_req_success");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackLinghitCache(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("linghit_req_cache");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackLinghitFailed(String symbol, String symbol1) {
        EventBuilder hwe = getTracker().logErrorEvent("linghit_req_failed");
        hwe.put("eb_key1", symbol);
        hwe.put("eb_key2", symbol1);
        hwe.send();
    }

    public static void trackApiTime(String event, long time) {
        // time goes in eb_key2 as a Long in whatever unit the caller measured; event names the
        // call in eb_key1.
        EventBuilder hwe = getTracker().logErrorEvent("api_time");
        hwe.put("eb_key1", event);
        hwe.put("eb_key2", Long.valueOf(time));
        hwe.send();
    }

    public static void trackPalmIdentifyPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "palm identify");
        hwe.send();
    }

    public static void trackPalmScanningBack(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("back_c");
        hwe.put("eb_key1", "palm scanning");
        hwe.put("eb_key2", symbol);
        hwe.send();
    }

    public static void trackPalmScanResultPage() {
        EventBuilder hwe = getTracker().logErrorEvent("page_s");
        hwe.put("eb_key1", "palm scan result");
        hwe.send();
    }

    public static void trackPalmscanResultTab(int position) {
        // Same 0, 1 and 2 mapping as trackPalmscanResultSlide, under palmscan_result_tab_c.
        if (position == 0) {
            EventBuilder hwe = getTracker().logErrorEvent("palmscan_result_tab_c");
            hwe.put("eb_key1", "palm_line");
            hwe.send();
        } else if (position == 1) {
            EventBuilder hwe = getTracker().logErrorEvent("palmscan_result_tab_c");
            hwe.put("eb_key1", "finger");
            hwe.send();
        } else if (position == 2) {
            EventBuilder hwe = getTracker().logErrorEvent("palmscan_result_tab_c");
            hwe.put("eb_key1", "palm_shape");
            hwe.send();
        }
    }

    public static void trackPrivacyClick() {
        EventBuilder hwe = getTracker().logErrorEvent("privacy_c");
        // eb_key1 is always "palm scan", whatever screen the click came from.
        hwe.put("eb_key1", "palm scan");
        hwe.send();
    }

    public static void trackQuitYes() {
        getTracker().logErrorEvent("quit_y").send();
    }

    public static void trackQuitNo() {
        getTracker().logErrorEvent("quit_n").send();
    }

    public static void trackVideoButtonClick(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("video_button");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackFeaturesShow(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("features_s");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackFeaturesClick(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("features_c");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackFeaturesClose() {
        getTracker().logErrorEvent("features_close").send();
    }

    public static void trackSubButtonShow(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_button_s");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackSubButtonClick(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_button_c");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    /**
     * Private; in this class it is reached only through trackSubButtonSuccessByType.
     */
    private static void trackSubButtonSuccess(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_button_suc");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    /**
     * Private; in this class it is reached only through trackSubButtonFailByType.
     */
    private static void trackSubButtonFail(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("sub_button_fail");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackSubButtonClickByType(int type) {
        // Types 0, 1 and 2 map to "palm_line", "finger" and "palm_shape", as for the palm-scan
        // result tabs; any other type sends nothing. The two methods below use the same mapping.
        switch (type) {
            case 0:
                trackSubButtonClick("palm_line");
                break;
            case 1:
                trackSubButtonClick("finger");
                break;
            case 2:
                trackSubButtonClick("palm_shape");
                break;
        }
    }

    public static void trackSubButtonSuccessByType(int type) {
        switch (type) {
            case 0:
                trackSubButtonSuccess("palm_line");
                break;
            case 1:
                trackSubButtonSuccess("finger");
                break;
            case 2:
                trackSubButtonSuccess("palm_shape");
                break;
        }
    }

    public static void trackSubButtonFailByType(int type) {
        switch (type) {
            case 0:
                trackSubButtonFail("palm_line");
                break;
            case 1:
                trackSubButtonFail("finger");
                break;
            case 2:
                trackSubButtonFail("palm_shape");
                break;
        }
    }

    public static void trackGpRateShow(String symbol, int count) {
        // count goes in eb_key2 as an Integer beside the caller's symbol.
        EventBuilder hwe = getTracker().logErrorEvent("gp_o_rate_s");
        hwe.put("eb_key1", symbol);
        hwe.put("eb_key2", Integer.valueOf(count));
        hwe.send();
    }

    public static void trackGpRateBack(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("gp_o_rate_back");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackGpRateClose(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("gp_o_rate_close");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackGpRateScore(int score, String symbol, int count) {
        // The score is sent in eb_key2 and count under the separate "rated" key.
        EventBuilder hwe = getTracker().logErrorEvent("gp_o_rate_score");
        hwe.put("eb_key1", symbol);
        hwe.put("eb_key2", Integer.valueOf(score));
        hwe.put("rated", Integer.valueOf(count));
        hwe.send();
    }

    public static void trackGpRateContact(String symbol) {
        EventBuilder hwe = getTracker().logErrorEvent("gp_o_rate_contact");
        hwe.put("eb_key1", symbol);
        hwe.send();
    }

    public static void trackChangeShow(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("change_s");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackChangeConfirmClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("change_confirm_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackButtonBeautyClick(String params2) {
        // button_c clicks name the feature in eb_key1 and pass any extra detail in eb_key2;
        // button_s below does the same for shows.
        EventBuilder hwe = getTracker().logErrorEvent("button_c");
        hwe.put("eb_key1", "beauty");
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackButtonPkClick(String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("button_c");
        hwe.put("eb_key1", "pk");
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackButtonPastLifeClick() {
        EventBuilder hwe = getTracker().logErrorEvent("button_c");
        hwe.put("eb_key1", "past_life");
        hwe.send();
    }

    public static void trackButtonSmileClick() {
        EventBuilder hwe = getTracker().logErrorEvent("button_c");
        hwe.put("eb_key1", "smile");
        hwe.send();
    }

    public static void trackButtonFaceMatchClick() {
        EventBuilder hwe = getTracker().logErrorEvent("button_c");
        hwe.put("eb_key1", "face match");
        hwe.send();
    }

    public static void trackButtonBeautyShow(String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("button_s");
        hwe.put("eb_key1", "beauty");
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackResultBeauty(int count) {
        // "Result" events start with a capital letter, unlike the other names; the feature goes in
        // eb_key1 and count in eb_key2.
        EventBuilder hwe = getTracker().logErrorEvent("Result");
        hwe.put("eb_key1", "beauty");
        hwe.put("eb_key2", Integer.valueOf(count));
        hwe.send();
    }

    public static void trackButtonPkShow(String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("button_s");
        hwe.put("eb_key1", "pk");
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackResultPk(int count) {
        EventBuilder hwe = getTracker().logErrorEvent("Result");
        hwe.put("eb_key1", "pk");
        hwe.put("eb_key2", Integer.valueOf(count));
        hwe.send();
    }

    public static void trackResultFaceMatch(int count) {
        EventBuilder hwe = getTracker().logErrorEvent("Result");
        hwe.put("eb_key1", "face match");
        hwe.put("eb_key2", Integer.valueOf(count));
        hwe.send();
    }

    public static void trackButtonSmileShow() {
        EventBuilder hwe = getTracker().logErrorEvent("button_s");
        hwe.put("eb_key1", "smile");
        hwe.send();
    }

    public static void trackResultSmile(int count) {
        EventBuilder hwe = getTracker().logErrorEvent("Result");
        hwe.put("eb_key1", "smile");
        hwe.put("eb_key2", Integer.valueOf(count));
        hwe.send();
    }

    public static void trackButtonFaceMatchShow() {
        EventBuilder hwe = getTracker().logErrorEvent("button_s");
        hwe.put("eb_key1", "face match");
        hwe.send();
    }

    public static void trackButtonPastLifeShow() {
        EventBuilder hwe = getTracker().logErrorEvent("button_s");
        hwe.put("eb_key1", "past_life");
        hwe.send();
    }

    public static void trackScanningShow(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("scanning_s");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    /**
     * Holds the scanning_long page-view event between startScanningTimer and stopScanningTimer;
     * null means no timing is under way.
     */
    private static SessionEvent scanningLongTimer;

    public static void startScanningTimer() {
        if (scanningLongTimer == null) {
            scanningLongTimer = getTracker().logPageView("scanning_long");
        }
        // Unlike the merge timers, an event already started is left alone, so repeated starts do
        // not call start again.
        if (scanningLongTimer.isStarted()) {
            return;
        }
        scanningLongTimer.start();
    }

    public static void stopScanningTimer(String params, String errorCode) {
        // Does nothing unless a start came first. Records params and errorCode and ends the event,
        // but adds no elapsed-time field itself, unlike the merge timers; the field is then
        // cleared.
        if (scanningLongTimer == null) {
            return;
        }
        scanningLongTimer.put("eb_key1", params);
        scanningLongTimer.put("eb_key2", errorCode);
        scanningLongTimer.end();
        scanningLongTimer = null;
    }

    public static void trackScanningExitClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("scanning_exit_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackRetryShow(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("retry_show");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackRetryClickWithDetail(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("retry_click");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackDoubleCameraClick(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("double_camera_c");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackDoubleCameraShow(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("double_camera_s");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackDoubleScanningShow(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("double_scanning_s");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    /**
     * Same start and stop scheme as the scanning timer, under the name "double_scanning_long".
     */
    private static SessionEvent doubleScanningTimer;

    public static void startDoubleScanningTimer() {
        if (doubleScanningTimer == null) {
            doubleScanningTimer = getTracker().logPageView("double_scanning_long");
        }
        if (doubleScanningTimer.isStarted()) {
            return;
        }
        doubleScanningTimer.start();
    }

    public static void stopDoubleScanningTimer(String params, String errorCode) {
        if (doubleScanningTimer == null) {
            return;
        }
        doubleScanningTimer.put("eb_key1", params);
        doubleScanningTimer.put("eb_key2", errorCode);
        doubleScanningTimer.end();
        doubleScanningTimer = null;
    }

    public static void trackDoubleScanningExitClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("double_scanning_exit_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackDoubleRetryShow(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("double_retry_show");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackDoubleRetryClick(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("double_retry_click");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackDoubleRetryCancelClick(String params1, String params2) {
        EventBuilder hwe = getTracker().logErrorEvent("double_retry_cancel");
        hwe.put("eb_key1", params1);
        hwe.put("eb_key2", params2);
        hwe.send();
    }

    public static void trackResultShow(String params) {
        EventBuilder hwe = getTracker().logErrorEvent("result_s");
        hwe.put("eb_key1", params);
        hwe.send();
    }

    public static void trackRetryButtonClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("retry_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackSaveClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("save_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackSaveFailClick(String params1) {
        // Failure events for save and share end in "_f", not in the "_c" used for clicks.
        EventBuilder hwe = getTracker().logErrorEvent("save_f");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackShareClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("share_c");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackShareShow(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("share_s");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackSaveShow(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("save_s");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackShareFailClick(String params1) {
        EventBuilder hwe = getTracker().logErrorEvent("share_f");
        hwe.put("eb_key1", params1);
        hwe.send();
    }

    public static void trackEventWithFlag(String event, String params) {
        EventBuilder hwe = getTracker().logErrorEvent(event);
        // eb_key1 is 1 when SubscriptionManager reports a subscription and 0 otherwise, read at
        // the moment of the call; eb_key2 carries params.
        hwe.put("eb_key1", Integer.valueOf(SubscriptionManager.getInstance().isSubscribed() ? 1 : 0));
        hwe.put("eb_key2", params);
        hwe.send();
    }

    public static void trackEventWithFlagLong(String event, String params2, long params3) {
        EventBuilder hwe = getTracker().logErrorEvent(event);
        // Same subscription flag as trackEventWithFlag, plus params3 as a Long in eb_key3.
        hwe.put("eb_key1", Integer.valueOf(SubscriptionManager.getInstance().isSubscribed() ? 1 : 0));
        hwe.put("eb_key2", params2);
        hwe.put("eb_key3", Long.valueOf(params3));
        hwe.send();
    }

    public static void trackEventWithFlagTriple(String event, String params2, String params3) {
        EventBuilder hwe = getTracker().logErrorEvent(event);
        // Same subscription flag as trackEventWithFlag, plus params3 as text in eb_key3.
        hwe.put("eb_key1", Integer.valueOf(SubscriptionManager.getInstance().isSubscribed() ? 1 : 0));
        hwe.put("eb_key2", params2);
        hwe.put("eb_key3", params3);
        hwe.send();
    }

    public static void trackLaunchBillReq() {
        getTracker().logErrorEvent("launch_bill_req").send();
    }

    public static void trackLaunchBillFailed(int resultCode) {
        EventBuilder hwe = getTracker().logErrorEvent("launch_bill_failed");
        // The result code goes in eb_key1 as an Integer.
        hwe.put("eb_key1", Integer.valueOf(resultCode));
        hwe.send();
    }

    /**
     * 获取爱情指数
     */
    public static String getLoveCompatibility(Zodiac zodiac1, Zodiac zodiac2) {
        // Reads love_compat_rule.json from the assets and parses it anew on every call. It looks
        // for a top-level key equal to zodiac1's key ignoring case, then inside that object for a
        // key equal to zodiac2's key ignoring case, and returns its string. A missing pair or JSON
        // that cannot be parsed gives null.
        String key1 = zodiac1.getKey();
        String key2 = zodiac2.getKey();
        String fileName = "love_compat_rule.json";
        String json = AssetUtils.readAssetText(RetryBackoff.getApplicationContext(), fileName);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // If a matching outer object lacks zodiac2, the scan goes on through the remaining
                // outer keys rather than stopping.
                if (TextUtils.equals(key1.toLowerCase(), key.toLowerCase())) {
                    JSONObject js2 = (JSONObject) jsonObject.get(key);
                    Iterator<String> iterator1 = js2.keys();
                    while (iterator1.hasNext()) {
                        String key4 = iterator1.next();
                        if (TextUtils.equals(key4.toLowerCase(), key2.toLowerCase())) {
                            return js2.getString(key4);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int[] computeEditScript(char[] oldChars, char[] newChars, Set<Character> whitespaceChars) {
        // Produces the steps that turn oldChars into newChars, one int each: 0 advances both
        // sides, 1 advances only the new side, 2 advances only the old side. Characters outside
        // whitespaceChars are paired one to one without being compared; only whitespace runs met
        // at the same point in both arrays are aligned by appendEditOps. With space as whitespace,
        // "a b" to "a  b" gives 0, 0, 1, 0.
        List editOps = new ArrayList();
        int oldPos = 0;
        int newPos = 0;

        while(true) {
            boolean oldExhausted = oldPos == oldChars.length;
            boolean newExhausted = newPos == newChars.length;
            if (oldExhausted && newExhausted) {
                break;
            }

            // Once one side is used up, each leftover character of the other side becomes a
            // single-sided step: 1 for new, 2 for old.
            if (oldExhausted) {
                appendRepeated(editOps, newChars.length - newPos, 1);
                break;
            }

            if (newExhausted) {
                appendRepeated(editOps, oldChars.length - oldPos, 2);
                break;
            }

            boolean oldIsWhitespace = whitespaceChars.contains(oldChars[oldPos]);
            boolean newIsWhitespace = whitespaceChars.contains(newChars[newPos]);
            // Both sides at whitespace: each run is measured from here to the next non-whitespace
            // character or the end, and the two runs are aligned together; an old run of one space
            // and a new run of two give 0 then 1.
            if (oldIsWhitespace && newIsWhitespace) {
                int nextOldNonWhitespace = skipMatching(oldChars, oldPos + 1, whitespaceChars);
                int nextNewNonWhitespace = skipMatching(newChars, newPos + 1, whitespaceChars);
                appendEditOps(editOps, oldChars, newChars, oldPos, nextOldNonWhitespace, newPos, nextNewNonWhitespace);
                oldPos = nextOldNonWhitespace;
                newPos = nextNewNonWhitespace;
            } else if (oldIsWhitespace) {
                editOps.add(Integer.valueOf(1));
                ++newPos;
            } else if (newIsWhitespace) {
                editOps.add(Integer.valueOf(2));
                ++oldPos;
            } else {
                // Two non-whitespace characters always pair as 0 whether or not they are equal, so
                // "ab" to "xy" gives 0, 0.
                editOps.add(Integer.valueOf(0));
                ++oldPos;
                ++newPos;
            }
        }

        // The boxed list is copied into a plain int array of the same length and order.
        int[] nativeEditOps = new int[editOps.size()];

        for(int i = 0; i < editOps.size(); ++i) {
            nativeEditOps[i] = ((Integer)editOps.get(i)).intValue();
        }

        return nativeEditOps;
    }

    /**
     * Returns the index of the first character from offset on that is not in whitespaceChars, or
     * the array length when the rest is all whitespace; an offset at or past the end returns the
     * length.
     */
    private static int skipMatching(char[] fullString, int offset, Set<Character> whitespaceChars) {
        for(int substringLength = fullString.length; offset < substringLength; ++offset) {
            if (!whitespaceChars.contains(fullString[offset])) {
                return offset;
            }
        }

        return fullString.length;
    }

    /**
     * A count of zero or less adds nothing.
     */
    private static void appendRepeated(List<Integer> editOps, int count, int opType) {
        for(int i = 0; i < count; ++i) {
            editOps.add(Integer.valueOf(opType));
        }

    }

    /**
     * Aligns old[oldStart, oldEnd) with new[newStart, newEnd). Equal lengths are paired position
     * by position with 0s and skip the table. Otherwise a Levenshtein table is filled, where
     * costs[i][j] is the cheapest way to turn the first i old characters into the first j new
     * ones, and one cheapest path is traced back from the bottom-right corner.
     */
    private static void appendEditOps(List<Integer> editOps, char[] oldChars, char[] newChars, int oldStart, int oldEnd, int newStart, int newEnd) {
        int oldLength = oldEnd - oldStart;
        int newLength = newEnd - newStart;
        int numOps = Math.max(oldLength, newLength);
        if (oldLength == newLength) {
            appendRepeated(editOps, numOps, 0);
        } else {
            // The extra row and column hold the empty-prefix costs: turning i characters into none
            // costs i deletes, and none into j costs j inserts.
            int[][] costs = new int[oldLength + 1][newLength + 1];

            int i;
            for(i = 0; i < oldLength + 1; ++i) {
                costs[i][0] = i;
            }

            for(i = 0; i < newLength + 1; ++i) {
                costs[0][i] = i;
            }

            int j;
            for(i = 1; i < oldLength + 1; ++i) {
                for(j = 1; j < newLength + 1; ++j) {
                    // The diagonal step is free when the characters match and costs 1 as a
                    // substitution; the other two steps cost one insert or one delete.
                    int costIfMatch = oldChars[i + oldStart - 1] == newChars[j + newStart - 1] ? 0 : 1;
                    costs[i][j] = Math.min(costs[i - 1][j] + 1, Math.min(costs[i][j - 1] + 1, costs[i - 1][j - 1] + costIfMatch));
                }
            }

            // The path has at most oldLength + newLength steps, which fits the 2 * numOps
            // capacity.
            List<Integer> subProblemEditOps = new ArrayList<>(2 * numOps);

            // 从右下角回溯编辑路径
            i = oldLength;
            // Walking back from (oldLength, newLength) yields the steps last first; on an edge of
            // the table only one direction is left.
            j = newLength;
            while (i > 0 || j > 0) {
                if (i == 0) {
                    subProblemEditOps.add(Integer.valueOf(1));
                    --j;
                } else if (j == 0) {
                    subProblemEditOps.add(Integer.valueOf(2));
                    --i;
                } else {
                    int leftCost = costs[i][j - 1];
                    int topCost = costs[i - 1][j];
                    int diagonalCost = costs[i - 1][j - 1];
                    // Ties go to the diagonal: left is taken only when strictly cheaper than both
                    // others, top only when strictly cheaper than the diagonal. For old " " and
                    // new "  " at (1,2), left 0 beats top 2 and diagonal 1, giving a 1; then at
                    // (1,1) the diagonal 0 wins.
                    if (leftCost < topCost && leftCost < diagonalCost) {
                        subProblemEditOps.add(Integer.valueOf(1));
                        --j;
                    } else if (topCost < diagonalCost) {
                        subProblemEditOps.add(Integer.valueOf(2));
                        --i;
                    } else {
                        subProblemEditOps.add(Integer.valueOf(0));
                        --i;
                        --j;
                    }
                }
            }

            // The traced steps are added in reverse so they land in forward order.
            for(i = subProblemEditOps.size() - 1; i >= 0; --i) {
                editOps.add(subProblemEditOps.get(i));
            }

        }
    }

    /**
     * Lists the methods that this code treats as carrying a request body. Matching is
     * case-sensitive, so "post" gives false, and a null method throws NullPointerException.
     */
    public static boolean hasRequestBody(String method) {
        return (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT"));
    }

    public static boolean permitsRequestBody(String method) {
        // Every method true for hasRequestBody is true here too; the added methods may carry a
        // body without needing one.
        return hasRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }

    public static int classifyHttpStatus(int ret) {
        // Maps an HTTP status to 0 or 1: 2xx and 4xx give 0, while 3xx, 500 and above, and
        // anything below 200 give 1. For example 404 gives 0 and 503 gives 1.
        if (ret >= 200 && ret <= 299) {
            return 0;
        } else if (ret >= 300 && ret <= 399) {
            return 1;
        } else if (ret >= 400 && ret <= 499) {
            return 0;
        } else if (ret >= 500) {
            return 1;
        } else {
            return 1;
        }
    }
}
