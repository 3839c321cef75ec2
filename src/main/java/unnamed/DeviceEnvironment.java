/*
 * Collects facts about the device, the app and the current locale into static fields when an
 * instance is built, and offers static helpers for locale parsing, HMAC hashing, reflective
 * resource lookup, finding the resumed activity, listing visible windows and compositing
 * screenshots. The constructor fills the device and screen fields first. Unless Flutter assets or
 * React Native's SoLoader class are found, it then reads raw resources in a fixed order: ignore
 * list, resource package, module versions, allow list. It ends by calling updateCurrentLanguage.
 * All state is static, so each construction overwrites values that every caller shares.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Debug;
import android.os.FileObserver;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.sydalio.android.ALOverlay;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Contains all environment information: The device system, bundle-version, allowed language etc.
 */
final class DeviceEnvironment {

    /**
     * Build.DEVICE and Build.MODEL joined by a slash; set only by the constructor.
     */
    static String deviceModel;
    static String operatingSystem;
    static String platform;
    static String bluetoothName;
    static String packageName;
    static String versionName;
    static String localeName;
    static String languageCode;
    static String languageTag;
    static String screenSize;
    static String androidId;
    /**
     * Holds the string "YES" or "NO"; the constructor sets "NO" when a root indicator is found.
     */
    static String deviceTrusted;
    /**
     * Real display width in pixels where it can be read; captureScreenshot sizes its bitmap from
     * this and screenHeight, so both stay 0 until an instance is built.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * Private preferences file whose name is the package name plus a fixed suffix; assigned by
     * each construction.
     */
    static SharedPreferences preferences;
    /**
     * Comma-split text of the ignore raw resource with whitespace kept; stays null when the
     * resource is missing or the constructor skipped resource loading.
     */
    private static String[] ignoreList;
    /**
     * Merged entries of every raw allow resource; null until the constructor loads resources,
     * which makes isAllowed return false.
     */
    private static String[] allowList;
    /**
     * Module name and version pairs parsed from every raw plugin_version resource; an empty array
     * when none exist, null when loading was skipped.
     */
    private static ProjectModule[] projectModules;
    private final Context context;
    /**
     * Whole text of the packagename raw resource, trailing newline included; findRawResourceIds
     * starts its R class search from it.
     */
    private static String resourcePackage;
    /**
     * Tri-state cache: null means not yet checked; once set, the value is reused for the life of
     * the process.
     */
    private static Boolean flutterInUse;
    private static Boolean reactNativeInUse;
    /**
     * Created once by isTestRunning and read from then on.
     */
    private static AtomicBoolean testRunning;
    private static List<FileObserver> fileObservers;

    /**
     * Determines if a locale is allowed.
     *
     * @param locale the locale to check
     * @return true if the locale is allowed, false otherwise.
     */
    static public boolean isAllowed(String locale) {
        // A missing list means nothing is allowed. Entries are trimmed here because splitting on
        // commas keeps spaces and newlines: "de, en\n" yields "de" and " en\n", which match "de"
        // and "en". Blank entries never match.
        if (allowList != null)
            for (String allowed : allowList) {
                allowed = allowed.trim();
                if (allowed.length() > 0 && locale.contentEquals(allowed))
                    return true;
            }
        return false;
    }

    /**
     * Returns the shared array itself, so changes to its elements are seen by every caller.
     */
    static public ProjectModule[] getProjectModules() {
        return projectModules;
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing DeviceEnvironment; the
     * constructor creates them through its implicit this.
     */
    public final class ProjectModule {
        public String version = "";
        public String name = "";

        @Override
        public final String toString() {
            return "ProjectModule: name = " + this.name + "; version = " + this.version + ";";
        }
    }

    /**
     * Empty versions before the first non-empty one are skipped, because version stays "" until a
     * module supplies one. For ["", "1.2", "1.2"] the result is true. For ["1.2", "", "1.2"] it is
     * false, since "" differs from "1.2". An empty array gives true.
     */
    static public boolean hasConsistentVersions() {
        if (projectModules == null) {
            return false;
        }
        String version = "";
        for (ProjectModule module : projectModules) {
            if (version.equals("")) {
                version = module.version;
            }
            if (!module.version.equals(version)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only the first module is compared with ViewUtils3.getSdkVersion(); later modules are checked
     * by hasConsistentVersions instead.
     */
    static public boolean matchesSdkVersion() {
        if (projectModules == null || projectModules.length <= 0) {
            return false;
        }

        if (!projectModules[0].version.equals(ViewUtils3.getSdkVersion())) {
            return false;
        }

        return true;
    }

    static public String getResourcePackage() {
        return resourcePackage;
    }

    /**
     * Must be built before the static fields or captureScreenshot are used. Every static field it
     * writes is shared and replaced on each construction.
     */
    public DeviceEnvironment(Context context) {
        this.context = context;
        //init static variables..
        deviceModel = Build.DEVICE + "/" + Build.MODEL;
        // For example "Android 13 " followed by the build's incremental string.
        operatingSystem = "Android" + " " + Build.VERSION.RELEASE + " " + Build.VERSION.INCREMENTAL;
        platform = "android";
        deviceTrusted = "YES";

        packageName = context.getPackageName();
        versionName = "";
        SydalioLog.debug("DeviceModel : %s, OperatingSystem : %s, Platform : %s, bundleIdentifier : %s", deviceModel, operatingSystem, platform, packageName);

        // MODE_PRIVATE keeps the file readable only by this app's user ID.
        preferences = context.getSharedPreferences(context.getPackageName() + ".SydalioPreferences", Context.MODE_PRIVATE);

        // If the package lookup fails, versionName keeps the empty string set above.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SydalioLog.error("Error 158 - Could not read packageInfo. %s", e.getLocalizedMessage(), e);
        }


        SydalioLog.debug("BundleVersion: %s", versionName);
        SydalioLog.debug("SdkVersion: %s", "2.0.96");

        // Read from secure settings; the value can differ between apps and signing keys on newer
        // Android releases.
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        SydalioLog.verbose("ANDROID_ID: %s", androidId);

        // check if the device is rooted!
        boolean trusted = Build.TAGS != null &&  Build.TAGS.contains("test-keys") || hasSuperuserApk();
        // && binds tighter than ||, so the Superuser file check still runs when Build.TAGS is
        // null. Either a test-keys tag or that file makes the result "NO".
        if(trusted ){
            deviceTrusted = "NO";
        }else{
            deviceTrusted = "YES";
        }

        String bluetoothName = "unknown";

        // The adapter name is read only when the BLUETOOTH permission is granted. A missing
        // permission, a missing adapter or a null name all leave "unknown".
        boolean hasPermission = (context.getPackageManager().checkPermission("android.permission.BLUETOOTH", context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        if(hasPermission){
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if(bluetoothAdapter != null && bluetoothAdapter.getName() != null){
                bluetoothName = bluetoothAdapter.getName();
            }
        }
        // The local of the same name shadows the static field, so the static field is reached
        // through this.
        this.bluetoothName = bluetoothName;

        //get screen width , height and size
        Display d = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // getMetrics gives the usable area, which can leave out system bars. The block below
        // replaces it with the full panel size, so the usable size remains only if that fails.
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        DisplayMetrics dm2 = new DisplayMetrics();
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                // getRealMetrics exists from API 17; older releases expose getRawWidth and
                // getRawHeight only through reflection, and any failure there is caught and
                // logged.
                d.getRealMetrics(dm2);
                screenWidth = dm2.widthPixels;
                screenHeight = dm2.heightPixels;
            } else {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                int rawWidth = (Integer) mGetRawW.invoke(d);
                screenHeight = (Integer) mGetRawH.invoke(d);
                screenWidth = rawWidth;
            }
        }catch(Exception e){
            SydalioLog.debug("error getting displaymetrics %s",e);
        }
        // Width first, for example 1080 and 2400 give "1080x2400".
        screenSize = screenWidth + "x" + screenHeight;

        //load language resources
        if (!isFlutterInUse() && !isReactNativeInUse()) {

            //build ignore list
            int sydalio_ignore_resid = context.getResources().getIdentifier("sydalio_ignore", "raw", context.getPackageName());
            // getIdentifier returns 0 when no raw resource of that name exists, so the ignore list
            // then stays as it was.
            if (sydalio_ignore_resid != 0) {
                InputStream inputStream = context.getResources().openRawResource(sydalio_ignore_resid);
                BufferedReader readBuffer = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer file_content = new StringBuffer();

                int n;
                char[] buffer = new char[1024];
                try {
                    // read returns -1 at end of stream, which ends the loop. Each pass appends up
                    // to 1024 chars.
                    while ((n = readBuffer.read(buffer)) > 0) {
                        file_content.append(buffer, 0, n);
                    }
                    String content = file_content.toString();
                    // Entries are not trimmed here.
                    ignoreList = content.split(",");

                } catch (IOException e) {
                    SydalioLog.error("Error 159 - Error reading ignore File. %s", e.getLocalizedMessage(), e);
                } finally {
                    try { readBuffer.close(); } catch (IOException ignored) { }
                }
            }

            //check for package name
            int sydalio_packagename_resid = context.getResources().getIdentifier("sydalio_packagename", "raw", context.getPackageName());
            // Same read pattern as above. The raw text is stored without trimming, so a trailing
            // newline becomes part of the package name that findResourcePackage tries.
            if (sydalio_packagename_resid != 0) {
                InputStream inputStream = context.getResources().openRawResource(sydalio_packagename_resid);
                BufferedReader readBuffer = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer file_content = new StringBuffer();

                int n;
                char[] buffer = new char[1024];
                try {
                    while ((n = readBuffer.read(buffer)) > 0) {
                        file_content.append(buffer, 0, n);
                    }
                    String content = file_content.toString();
                    // Must be assigned before the findRawResourceIds calls below, because they
                    // search the R class of this package.
                    resourcePackage = content;

                } catch (IOException e) {
                    SydalioLog.error("Error 159 - Error reading packagename File. %s", e.getLocalizedMessage(), e);
                } finally {
                    try { readBuffer.close(); } catch (IOException ignored) { }
                }
            }


            //build project module
            List<ProjectModule> tmp_modules = new ArrayList<ProjectModule>();
            // Every raw resource whose name ends with plugin_version is read, so files from
            // several modules add up into one list.
            for (int sydalio_plugin_version_resid : findRawResourceIds("plugin_version")) {
                InputStream inputStream = context.getResources().openRawResource(sydalio_plugin_version_resid);
                BufferedReader readBuffer = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer file_content = new StringBuffer();

                int n;
                char[] buffer = new char[1024];
                try {
                    while ((n = readBuffer.read(buffer)) > 0) {
                        file_content.append(buffer, 0, n);
                    }
                    String content = file_content.toString();
                    String[] strings = content.split(",");

                    for (String string : strings) {
                        ProjectModule project_module = new ProjectModule();
                        // Each comma-separated entry is expected as name:version; "core:1.4" gives
                        // name "core" and version "1.4", split at the first colon.
                        project_module.name = string.substring(0, string.indexOf(":"));
                        project_module.version = string.substring(string.indexOf(":") + 1, string.length());
                        tmp_modules.add(project_module);
                        SydalioLog.debug("add project module = " + project_module.toString());
                    }

                } catch (IOException e) {
                    SydalioLog.error("Error 159 - Error reading plugin version File. %s", e.getLocalizedMessage(), e);
                } finally {
                    try { readBuffer.close(); } catch (IOException ignored) { }
                }
            }
            // Assigned even when no file was found, giving an empty array rather than null.
            projectModules = tmp_modules.toArray(new ProjectModule[tmp_modules.size()]);


            //build allow list
            List<String> tmp = new ArrayList<String>();
            // Allow lists from all matching raw resources are merged. Duplicates are dropped by
            // exact comparison before trimming, so "de" and " de" are both kept.
            for (int sydalio_resid : findRawResourceIds("sydalio_allow")) {
                InputStream inputStream = context.getResources().openRawResource(sydalio_resid);
                BufferedReader readBuffer = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer file_content = new StringBuffer();

                int n;
                char[] buffer = new char[1024];
                try {
                    while ((n = readBuffer.read(buffer)) > 0) {
                        file_content.append(buffer, 0, n);
                    }
                    String content = file_content.toString();
                    String[] strings = content.split(",");
                    for (String string : strings) {
                        if (!tmp.contains(string)) {
                            tmp.add(string);
                            SydalioLog.debug("add allow string = " + string);
                        }
                    }
                } catch (IOException e) {
                    SydalioLog.error("Error 159 - Error reading allow File. %s", e.getLocalizedMessage(), e);
                } finally {
                    try { readBuffer.close(); } catch (IOException ignored) { }
                }
            }
            allowList = tmp.toArray(new String[tmp.size()]);
        }
        // Runs even when Flutter or React Native skipped resource loading, so the language fields
        // are always filled.
        updateCurrentLanguage();
    }

    /**
     * Derives three forms of the default locale. Locale("iw", "IL") gives localeName "iw_IL",
     * languageCode "he" and languageTag "he-IL". Can be called again after the default locale
     * changes.
     */
    static void updateCurrentLanguage() {
        Locale l = Locale.getDefault();
        localeName = String.valueOf(l);
        languageCode = "" + l.getLanguage();
        languageCode = normalizeLanguage(languageCode);

        //TODO does this work for all countries?
        String countryTag = l.getCountry();
        // A country code longer than two characters keeps its first character upper case and the
        // rest lower case.
        if(countryTag.length() > 2){
            countryTag = countryTag.substring(0,1).toUpperCase() + countryTag.substring(1).toLowerCase();
        }
        // With no country, the tag is just the language code, for example "fr".
        languageTag = languageCode + (l.getCountry().isEmpty() ? "" : ("-" + countryTag));

        SydalioLog.debug("updateCurrentLanguage called with locale: %s ; short: %s ; long:%s", localeName, languageCode, languageTag);
        SydalioLog.debug("updateCurrentLanguage locale toString %s", l.toString());

        // Locale.toLanguageTag is logged only from API 21 on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            SydalioLog.debug("updateCurrentLanguage locale toLanguageTag %s", l.toLanguageTag());
        }
    }

    /** replaces deprecated language codes by new language codes*/
    private static String normalizeLanguage(String language) {
        // null passes through unchanged. Only iw, ji and in are mapped; every other code is
        // returned as given.
        if(language == null) {
            return null;
        }
        switch(language) {
            case "iw":
                return "he";
            case "ji":
                return "yi";
            case "in":
                return "id";
        }
        return language;
    }

    /**
     * Splits on hyphen or underscore and keeps at most the first two parts, with no case change:
     * "de-DE" gives Locale("de", "DE").
     */
    static Locale parseLocale(String locale) {
        if(locale == null) {
            return null;
        }

        String[] parts = locale.split("-|_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    static Locale getLocale(Resources res) {
        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return res.getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return res.getConfiguration().locale;
        }
    }

    static void setLocale(Configuration config, Locale locale) {
        // setLocale exists from API 17; older releases only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            //noinspection deprecation
            config.locale = locale;
        }
    }

    /**
     * Passes null resources so that applyConfiguration falls back to the context's own.
     */
    static Context createConfiguredContext(Context context, Configuration config) {
        return applyConfiguration(context, null, config);
    }

    /**
     * From API 17 a new context carrying config is returned and res is left untouched. Before
     * that, res is changed in place and the same context comes back, so callers must always use
     * the returned context.
     */
    static Context applyConfiguration(Context context, Resources res, Configuration config) {
        if (res == null) {
            res = context.getResources();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(config);
        } else {
            //noinspection deprecation
            res.updateConfiguration(config, res.getDisplayMetrics());
            return context;
        }
    }

    /**
     * Converts a locale string into a normalized language tag, e.g. "de-DE".
     *
     * @param locale the locale to convert
     * @return the normalized language tag
     */
    static String normalizeLocaleTag(String locale) {
        // Returns the combined tag from splitLocale: "de_de" becomes "de-DE".
        if(locale == null) {
            return null;
        }

        return splitLocale(locale)[1];
    }

    /**
     * Returns {language, language-COUNTRY or language alone, country or null}. "IW_il" gives
     * {"he", "he-IL", "IL"}. "zh-hant" gives country "Hant" through the longer-than-two rule, and
     * so {"zh", "zh-Hant", "Hant"}. Parts after the second are dropped.
     */
    static String[] splitLocale(String locale) {
        if(locale == null) {
            return null;
        }

        String[] parts = locale.split("-|_");
        String lang = normalizeLanguage(parts[0].toLowerCase());

        String loc = lang;
        String country = null;
        if(parts.length > 1) {
            country = parts[1].toUpperCase();
            if(country.length() > 2) {
                country = country.substring(0,1).toUpperCase() + country.substring(1).toLowerCase();
            }
            loc = lang + "-" + country;
        }

        return new String[]{lang, loc, country};
    }

    /**
     * @return true when flutter is used - false otherwise.
     */
    public final boolean isFlutterInUse() {
        // Instance method because it needs the asset manager, but the result is cached in a static
        // field; the first check decides for the whole process.
        if (flutterInUse != null)
            return flutterInUse;

        try {
            // Looks for a top-level flutter_assets entry in the APK assets. An IOException counts
            // as not in use, and that result is also cached.
            flutterInUse = Arrays.asList(context.getAssets().list("")).contains("flutter_assets");
        } catch (IOException e) {
            flutterInUse = false;
            e.printStackTrace();
        }

        if (flutterInUse)
            SydalioLog.info("Flutter in use.");

        return flutterInUse;
    }

    public static boolean isReactNativeInUse() {
        // Looks only at whether SoLoader can be loaded from the classpath; the result is cached
        // after the first call.
        if (reactNativeInUse != null)
            return reactNativeInUse;

        try {
            Class.forName("com.facebook.soloader.SoLoader");
            reactNativeInUse = true;
        } catch (ClassNotFoundException e) {
            reactNativeInUse = false;
        }

        if (reactNativeInUse)
            SydalioLog.info("React-Native in use.");

        return reactNativeInUse;
    }

    /**
     * generates a hmac sha256 string with given key.
     */
    static public String hmacSha256(String msg, String keyString) {
        // Turns a null from hmac, meaning encoding, key or algorithm failure, into an empty
        // string.
        String result = hmac(msg, keyString, "HmacSHA256");
        if (result == null) result = "";
        return result;
    }

    /**
     * generates a hmac string with given key.
     *
     * @param msg       the message to be hashed.
     * @param keyString the key used for encoding.
     * @param SHA       algorithm e.g. SHA1 SHA512
     * @return the hmac string for the given key or null if the algorithm is not supported.
     */
    private static String hmac(String msg, String keyString, String SHA) {

        SecretKeySpec key;
        try {
            // The key and the message are both encoded as UTF-8 bytes.
            key = new SecretKeySpec((keyString).getBytes("UTF-8"), SHA);
            Mac mac = Mac.getInstance(SHA);
            mac.init(key);

            //convert the byte to hex format
            byte[] bytes = mac.doFinal(msg.getBytes("UTF-8"));
            StringBuilder hash = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xFF turns the signed byte into 0 to 255. Byte -1 becomes "ff", and
                // byte 10 becomes "a", which gets padded to "0a". Each byte gives two hex chars,
                // so HmacSHA256 gives 64.
                String hex = Integer.toHexString(0xFF & aByte);
                if (hex.length() == 1) {
                    hash.append('0');
                }
                hash.append(hex);
            }
            return hash.toString();

        } catch (UnsupportedEncodingException e) {
            // Each checked failure returns null instead of throwing; unchecked exceptions are not
            // caught here.
            return null;
        } catch (InvalidKeyException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Obtains the package name.
     * This methods tries first getting the package name, if it fails, clipping the package name
     * until it succeeds or when there is no package name left.
     */
    public static String findResourcePackage(String defPackage) {
        // Walks up the package tree until an R class loads. For "com.example.app.feature" it tries
        // com.example.app.feature.R, then com.example.app.R, then com.example.R and so on. When a
        // name without a dot fails, it logs a warning and returns null.
        if (defPackage == null) return null;

        boolean working = true;
        String aPackage = null;
        String packageName = defPackage;

        while (working) {
            //find package by class name:
            String className = packageName + ".R";
            try {
                Class.forName(className);
                aPackage = packageName;
                working = false;
            } catch (ClassNotFoundException e) {
                if (packageName.length() > 0) {

                    //clipping the last part from packageName
                    int last = packageName.lastIndexOf(".");
                    if (last != -1) {
                        packageName = packageName.substring(0, last);
                    } else {
                        working = false;
                        SydalioLog.warn("Could not determine package name for android resource class! Please check proguard settings regarding to the Sydalio documentation.");
                    }
                } else {
                    working = false;
                }
            }
        }
        return aPackage;
    }

    /**
     * Field names are matched by suffix, so "plugin_version" matches both plugin_version and any
     * name ending in it. Zero ids are skipped. The order of the result follows Class.getFields,
     * which has no fixed order.
     */
    private static ArrayList<Integer> findRawResourceIds(String name) {
        Class<?> clazz = null;
        ArrayList<Integer> ids = new ArrayList<Integer>();
        try {
            // With a null resourcePackage, findResourcePackage returns null and the class name
            // becomes "null.R$raw".
            clazz = Class.forName(findResourcePackage(resourcePackage) + ".R$raw");
        } catch (ClassNotFoundException e) {
            SydalioLog.warn("No raw folder found?");
        }
        if (clazz == null) {
            return ids;
        }
        for (Field f : clazz.getFields()) {
            if (name.equals(f.getName()) || f.getName().endsWith(name)) {
                try {
                    int aid = f.getInt(null);
                    if (aid != 0) {
                        ids.add(aid);
                    }
                } catch (IllegalAccessException e) {

                }
            }
        }

        return ids;
    }

    /**
     * Returns the current activity
     */
    public static Activity getCurrentActivity() {
        // Reads the private mActivities map of ActivityThread through reflection. It returns the
        // last activity record in map order whose paused flag is false. It returns null when every
        // activity is paused or any reflective step throws.
        Activity currentActivity = null;
        try {
            Class activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            activitiesField.get(activityThread);

            Map activities = (Map) activitiesField.get(activityThread);

            //todo handle multiple activities!
            for (Object activityRecord1 : activities.values()) {
                Class activityRecordClass = activityRecord1.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord1);
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord1)) {
                    currentActivity = activity;
                }
            }
        } catch (Exception e) {
            SydalioLog.debug("Error in getCurrentActivity %s", e);
        }
        return currentActivity;
    }

    /**
     * Follows getBaseContext through every wrapper. Activity is itself a ContextWrapper, so the
     * result is the innermost base context, never the activity.
     */
    static public Context unwrapBaseContext(Context context) {

        if (context == null) {
            SydalioLog.debug("getActivityFromView view is null!");
            return null;
        }

        //iterate all base context
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context;
    }

    /**
     * Obtains an activity from a View.
     */
    static public Activity getActivityFromView(View view) {
        // Returns the first Activity met while unwrapping the view's context chain, or null when
        // the chain ends without one.
        if (view == null) {
            SydalioLog.debug("getActivityFromView view is null!");
            return null;
        }
        Context context = view.getContext();

        if (context instanceof Activity)
            return (Activity) context;

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    private static boolean hasSuperuserApk() {
        try {
            // Any exception while checking the file, such as a SecurityException, counts as
            // absent.
            return new File("/system/app/Superuser.apk").exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * check emulator on device
     *
     * @return true emulator, false device
     */
    public static boolean isEmulator() {
        // Heuristic over build strings: any single match of fingerprint, model or manufacturer
        // returns true at once, before the brand, device and product checks.
        boolean isEmulator = (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion"));
        if (isEmulator) return true;

        isEmulator |= (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        if (isEmulator) return true;

        isEmulator |= ("google_sdk".equals(Build.PRODUCT));
        return isEmulator;
    }

    /**
     * synchronized so the classpath probes run once; afterwards the cached value is returned.
     */
    public synchronized static boolean isTestRunning() {
        if (testRunning == null) {
            // true when any one of the three support test classes can be loaded, not only when a
            // test is in fact running.
            boolean running = false;

            //check if espresso is in classpath
            try {
                Class.forName("android.support.test.espresso.Espresso");
                running = true;
            } catch (ClassNotFoundException e) {
            }
            //check if AndroidJUnitRunner from Support library is in classpath
            try {
                Class.forName("android.support.test.runner.AndroidJUnitRunner");
                running = true;
            } catch (ClassNotFoundException e) {
            }
            //check if android.support.test.uiautomator.UiObject is in classpath
            try {
                Class.forName("android.support.test.uiautomator.UiObject");
                running = true;
            } catch (ClassNotFoundException e) {
            }

            testRunning = new AtomicBoolean(running);
        }
        return testRunning.get();
    }

    public static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    public static byte[] captureScreenshot(List<View> views) {

        // A null or empty list returns null before any drawing.
        if (views == null || views.size() == 0) {
            SydalioLog.warn("CaptureScreenshot failed : views is null or empty!");
            return null;
        }

        ByteArrayOutputStream outputStream = null;
        try {
            // Uses the screen size stored by the constructor. If no instance was built, both are
            // 0, bitmap creation throws, and the catch below returns null.
            int w = screenWidth, h = screenHeight;

            int[] pos = new int[2];
            Bitmap bitmap = null;
            Canvas canvas = null;

            for (int i = 0; i < views.size(); i++) {
                View foundView = views.get(i);
                View v = foundView;

                // The window parameters of the view's root window decide whether a dim layer is
                // drawn.
                WindowManager.LayoutParams windowParams = findWindowParams(v);
                SydalioLog.debug("drawing view type : %s, alpha :%s, view %s, context : %s", windowParams.type, windowParams.alpha, v, DeviceEnvironment.unwrapBaseContext(foundView.getContext()));

                v.setDrawingCacheEnabled(true);
                // The drawing cache is copied with createBitmap so later cache rebuilds do not
                // change the image being composed.
                v.buildDrawingCache();

                Bitmap viewBitmap = Bitmap.createBitmap(v.getDrawingCache());
                // The view is drawn at its on-screen top-left, which getLocationOnScreen writes
                // into pos.
                v.getLocationOnScreen(pos);

                // create screen bitmap if neccessary
                if (bitmap == null) {
                    // One screen-sized ARGB bitmap is created on the first view and reused, so
                    // each later view paints over earlier ones.
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);
                }

                boolean has_dimmed_background = false;

                if ((windowParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    SydalioLog.debug("Dimmed Background detected! Drawing!! Amount %s", windowParams.dimAmount);
                    // dimAmount runs from 0 to 1 and is scaled to an alpha value: 0.6 gives 153.
                    // The black layer is drawn before this view, so it darkens the windows below
                    // and not the view itself.
                    int dimmAlpha = Math.round(windowParams.dimAmount * 255);
                    canvas.drawARGB(dimmAlpha, 0, 0, 0);
                    has_dimmed_background = true;
                }


                SydalioLog.debug("screen w: %s, h: %s", bitmap.getWidth(), bitmap.getHeight());
                SydalioLog.debug("drawing view - img w %s view w %s, img h %s view %s", viewBitmap.getWidth(), v.getWidth(), viewBitmap.getHeight(), v.getHeight());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SydalioLog.debug("view elevation : %s", v.getElevation());
                }

                canvas.drawBitmap(viewBitmap, pos[0], pos[1], null);

                // For views that do not fill the whole screen and have no dim layer, a 1-pixel
                // black outline at alpha 36 is drawn, inset by the view's padding; only from API
                // 21.
                if (!has_dimmed_background && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (viewBitmap.getWidth() != bitmap.getWidth() || viewBitmap.getHeight() != bitmap.getHeight()) {
                        SydalioLog.debug("drawing borders!");
                        float lineSize = 1;
                        Paint paint = new Paint();
                        paint.setColor(Color.BLACK);
                        paint.setStrokeWidth(lineSize);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAlpha(36);
                        canvas.drawRect(pos[0] + v.getPaddingLeft(), pos[1] + v.getPaddingTop(), pos[0] + viewBitmap.getWidth() - v.getPaddingRight(), pos[1] + viewBitmap.getHeight() - v.getPaddingBottom(), paint);
                    }
                }
            }

            outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            return outputStream.toByteArray();
        } catch (Exception e) {
            SydalioLog.debug("Exception capturing screenshot! %s", e);
            // After an exception, the bytes already written are returned if the stream was
            // created; otherwise the result is null.
            if (outputStream != null) {
                return outputStream.toByteArray();
            } else {
                return null;
            }
        }
    }

    /**
     * Lists shown windows from the window manager's private parallel lists, mViews and mParams,
     * where index i of one matches index i of the other. ALOverlay instances and hidden views are
     * left out. The result is ordered by ascending window type. On any exception, the stack trace
     * is printed and the list built so far is returned.
     */
    public static List<View> getVisibleWindowViews() {
        List<View> views = new ArrayList<View>();
        Map<View, Integer> view_window_type_mapping = new LinkedHashMap<>();

        try {
            Class<?> wmClass;
            String windowMLocalVariableName = "mViews";
            String windowParamsName = "mParams";
            String windowInstanceMethodName;
            String windowInstanceClassName;

            // WindowManagerGlobal holds the window lists from API 17; older releases keep them in
            // WindowManagerImpl's default instance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowInstanceClassName = "android.view.WindowManagerGlobal";
                windowInstanceMethodName = "getInstance";
            } else {
                windowInstanceClassName = "android.view.WindowManagerImpl";
                windowInstanceMethodName = "getDefault";
            }
            wmClass = Class.forName(windowInstanceClassName);
            WeakReference<Object> wm = new WeakReference<>(wmClass.getMethod(windowInstanceMethodName).invoke(null, (Object[]) null));

            Field windowMLocalVariable = wmClass.getDeclaredField(windowMLocalVariableName);
            windowMLocalVariable.setAccessible(true);

            Field windowParams = wmClass.getDeclaredField(windowParamsName);
            windowParams.setAccessible(true);

            Field mRoot = wmClass.getDeclaredField("mRoots");
            mRoot.setAccessible(true);

            int application_windows_found = 0;

            // From API 18 the lists are ArrayLists; earlier they are plain arrays, hence the two
            // loops.
            if (Build.VERSION.SDK_INT >= 18) {
                // Walks from the last index to the first, so views go into the LinkedHashMap in
                // reverse list order.
                for (int i = ((ArrayList) windowMLocalVariable.get(wm.get())).size() - 1; i >= 0; i--) {
                    View view = ((ArrayList<View>) windowMLocalVariable.get(wm.get())).get(i);
                    WindowManager.LayoutParams params = ((ArrayList<WindowManager.LayoutParams>) windowParams.get(wm.get())).get(i);

                    boolean show = !(view instanceof ALOverlay);

                    if (show && view.isShown()) {
                        // Base application windows are counted only so that more than one can be
                        // logged.
                        if (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                            application_windows_found++;
                        }

                        view_window_type_mapping.put(view, params.type);
                    }

                    int[] viewPosition = new int[2];
                    view.getLocationOnScreen(viewPosition);
                    SydalioLog.debug("View found %s, type : %s, activity %s, pos x: %s, pos y: %s, isShown %s", view, params.type, getActivityFromView(view), viewPosition[0], viewPosition[1], view.isShown());
                }

            } else {
                for (int i = ((Object[]) windowMLocalVariable.get(wm.get())).length - 1; i >= 0; i--) {
                    View view = (View) ((Object[]) windowMLocalVariable.get(wm.get()))[i];
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) ((Object[]) windowParams.get(wm.get()))[i];
                    boolean show = !(view instanceof ALOverlay);
                    if (show && view.isShown()) {
                        if (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                            application_windows_found++;
                        }

                        view_window_type_mapping.put(view, params.type);
                    }

                    // In this branch the position is not read, so 0,0 is logged.
                    int[] viewPosition = new int[2];
                    SydalioLog.debug("View found %s, type : %s, activity %s, pos x: %s, pos y: %s, isShown %s", view, params.type, getActivityFromView(view), viewPosition[0], viewPosition[1], view.isShown());
                }

            }

            if (application_windows_found > 1) {
                SydalioLog.debug("More than one active visible Application window found!! Count : %s", application_windows_found);
            }

            // Insertion sort by window type. Each view goes before the first listed view whose
            // type is equal or higher. With map order A(1), B(2), C(1), the list becomes [A], then
            // [A, B], then [C, A, B]. Views of equal type thus end up in their original mViews
            // order.
            Set<View> keys = view_window_type_mapping.keySet();

            // insert each view before the first view with an equal or higher window type
            for (View view : keys) {
                int p = view_window_type_mapping.get(view);
                int insert_index = -1;

                for (int i = 0; i < views.size(); i++) {
                    int item_order = view_window_type_mapping.get(views.get(i));
                    if (item_order >= p) {
                        insert_index = i;
                        break;
                    }
                }

                if (insert_index >= 0) {
                    views.add(insert_index, view);
                } else {
                    views.add(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return views;
    }

    /**
     * Finds the parameters of the window whose root is this view's root by matching it against
     * mViews and taking the same index from mParams. Returns null when no window matches or
     * reflection fails.
     */
    private static android.view.WindowManager.LayoutParams findWindowParams(View view) {

        View root_view = view.getRootView();
        try {

            Class<?> wmClass;
            String windowMLocalVariableName = "mViews";
            String windowParamsName = "mParams";
            String windowInstanceMethodName;
            String windowInstanceClassName;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowInstanceClassName = "android.view.WindowManagerGlobal";
                windowInstanceMethodName = "getInstance";
            } else {
                windowInstanceClassName = "android.view.WindowManagerImpl";
                windowInstanceMethodName = "getDefault";
            }
            wmClass = Class.forName(windowInstanceClassName);
            WeakReference<Object> wm = new WeakReference<>(wmClass.getMethod(windowInstanceMethodName).invoke(null, (Object[]) null));

            Field windowMLocalVariable = wmClass.getDeclaredField(windowMLocalVariableName);
            windowMLocalVariable.setAccessible(true);

            Field windowParams = wmClass.getDeclaredField(windowParamsName);
            windowParams.setAccessible(true);


            if (Build.VERSION.SDK_INT >= 18) {
                for (int i = ((ArrayList) windowMLocalVariable.get(wm.get())).size() - 1; i >= 0; i--) {
                    View foundView = ((ArrayList<View>) windowMLocalVariable.get(wm.get())).get(i);

                    // Views are compared by equals against the root view, searching from the last
                    // window back to the first.
                    if (foundView.equals(root_view)) {
                        return ((ArrayList<WindowManager.LayoutParams>) windowParams.get(wm.get())).get(i);
                    }
                }

            } else {
                for (int i = ((Object[]) windowMLocalVariable.get(wm.get())).length - 1; i >= 0; i--) {
                    View foundView = (View) ((Object[]) windowMLocalVariable.get(wm.get()))[i];

                    if (foundView.equals(root_view)) {
                        return (WindowManager.LayoutParams) ((Object[]) windowParams.get(wm.get()))[i];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
