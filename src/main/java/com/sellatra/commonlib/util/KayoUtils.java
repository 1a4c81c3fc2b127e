/*
 * Static helper methods for an Android app, with no instances and almost no state of their own.
 * Most lookups fall back to BaseApplication's context when given null. Server addresses come from
 * stored values in SharedUtils via getFixHost, or else from built-in defaults that depend on
 * isEnv. User-role checks compare the role string stored in SharedUtils against fixed codes. The
 * only shared mutable state is lastClickTime, which both isFirstClick overloads read and write,
 * and the public isDebug flag.
 */
package com.sellatra.commonlib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.util.auth.PermissionsUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 常用工具方法。
 */
public class KayoUtils {

    public static boolean isDebug;

    /**
     * Fixed feature switches: each of these returns a constant, so callers branching on them
     * always take the same path until the returned literal is edited.
     */
    public static boolean useUploadUrlNew() {
        return true;
    }

    public static boolean useYCDD() {
        return true;
    }

    public static boolean login2rd() {
        return true;
    }

    public final static double CAR_MAP_LINE_QWCS = 60;
    public final static double CAR_MAP_LINE_YZCS = 66;

    public static boolean isTestDustAlarm(int carID) {
        return false;
    }

    public static boolean selectTFBlueOld() {
        return true;
    }

    public static boolean NewHome() {
        return true;
    }

    public static boolean useNewCarMap() {
        return true;
    }

    public static boolean signErrorGotoLogin() {
        return true;
    }

    public static boolean noFirst() {
        return true;
    }

    public static boolean autoLinkBle() {
        return true;
    }

    public static boolean autoMd(Context context) {
        return false;
    }

    public static boolean AutoStart() {
        return false;
    }

    public static boolean noExit() {
        return true;
    }

    public static boolean showFinishBtn() {
        return false;
    }

    /**
     * 显示回家
     *
     * @return
     */
    public static boolean showGohome() {
        return false;
    }

    /**
     * 显示RTC
     *
     * @return
     */
    public static boolean showRTC() {
        return false;
    }

    /**
     * 要不要使用 flutter的BoostActivity
     *
     * @return
     */
    public static boolean useFlutterBoost() {
        return true;
    }

    public static String getString(int stringId) {
        return getString(null, stringId);
    }

    /**
     * A null context is replaced by the application context, so this works outside an Activity,
     * but theme-dependent resources then resolve against the application.
     */
    public static String getString(Context context, int stringId) {
        context = context == null ? BaseApplication.getContext() : context;
        return context.getString(stringId);
    }

    /**
     * Despite its name this resolves a color. Below API 23 it uses the older Resources.getColor
     * without a theme; from 23 on it passes a null theme, so both branches give the plain resource
     * color.
     */
    public static int getResource(Context context, int colorId) {
        context = context == null ? BaseApplication.getContext() : context;

        if (Build.VERSION.SDK_INT < 23)
            return context.getResources().getColor(colorId);

        return context.getResources().getColor(colorId, null);
    }

    /**
     * Goes through getContext, so a null context yields the application's Resources.
     */
    public static Resources getResource(Context context) {
        context = getContext(context);
        return context.getResources();
    }

    public static int getColor(Context context, int colorId) {
        context = context == null ? BaseApplication.getContext() : context;
        return getResource(context, colorId);
    }

    public static int getColor(int colorId) {
        return getColor(null, colorId);
    }

    /**
     * Parses the "#RRGGBB" string from getRandomColorStr into an opaque ARGB int; alpha is always
     * full because the string carries no alpha byte.
     */
    public static int getRandomColor() {
        String color = getRandomColorStr();

        return Color.parseColor(color);
    }

    /**
     * The type argument is ignored; every call gets a fresh random color.
     */
    private static String getEnterpriseColor(Integer type) {
        return getRandomColorStr();
    }

    /**
     * Each channel is a random 0..255 value in uppercase hex, left-padded to two digits. For
     * example nextInt giving 10 becomes "A", then "0A", so a draw of 10, 255, 0 gives "#0AFF00".
     */
    public static String getRandomColorStr() {
        Random random = new Random();
        String sr = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String sg = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String sb = Integer.toHexString(random.nextInt(256)).toUpperCase();
        sr = sr.length() == 1 ? "0" + sr : sr;
        sg = sg.length() == 1 ? "0" + sg : sg;
        sb = sb.length() == 1 ? "0" + sb : sb;
        String color = "#" + sr + sg + sb;
        return color;
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the context's display
     * density.
     */
    public static int getDimen(Context context, int id) {
        context = context == null ? BaseApplication.getContext() : context;
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getDimen(int id) {
        return getDimen(null, id);
    }

    public static Context getContext(Context context) {
        context = context == null ? BaseApplication.getContext() : context;
        return context;
    }

    /**
     * Reports whether the context is the application-level one. null counts as application-level,
     * matching how the other helpers substitute BaseApplication's context for null.
     */
    public static boolean BaseApplicationContext(Context context) {
        if (context == null) return true;
        if (context == BaseApplication.getContext()) {
            return true;
        }
        if (context == BaseApplication.getApplication()) {
            return true;
        }
        return false;
    }

    public static boolean iThanOrEqualL(){
        return iThanOrEqual(21);
    }
    public static boolean iThanOrEqualM(){
        return iThanOrEqual(23);
    }
    public static boolean iThanOrEqualN(){
        return iThanOrEqual(24);
    }
    /**
     * Compares the running SDK level with the given level, inclusive. The L, M and N wrappers pass
     * 21, 23 and 24.
     */
    public static boolean iThanOrEqual(int i){
        return Build.VERSION.SDK_INT>=i;
    }
    public static boolean isTest(){
        return false;
    }
    public static boolean isTestMapPhotos() {
        return true;
    }

    /**
     * Guesses whether the device is on the car camera's Wi-Fi. It first reads the SSID from
     * WifiManager, then falls back to the active network's extra info. If both are empty it
     * derives the IP address, and a 192.168.100.x address is treated as a match. Any exception is
     * printed and the result stays false.
     */
    public static boolean carCameraConnected() {
        boolean isConnected = false;
        int id = 0;
        try {
            WifiManager wifiManager = (WifiManager) BaseApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null) {

                WifiInfo info = wifiManager.getConnectionInfo();

                if (info != null) {

                    String ssid = info.getSSID();

                    if (SysUtil.isStrEmpty(ssid)) {

                        // Fallback for when WifiInfo gives an empty SSID. This uses the active
                        // network's extra info, which for Wi-Fi carries the network name.
                        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                        if (networkInfo != null && networkInfo.isConnected()) {

                            ssid = networkInfo.getExtraInfo();

                        }

                    }

                    if (SysUtil.isStrEmpty(ssid)) {

                        // The IP address int is in little-endian byte order, so the lowest byte is
                        // the first octet. For example 0x0164A8C0 formats as 192.168.100.1.
                        id = info.getIpAddress();

                        String ipAddress = null;

                        // An id of 0 means no address, so ipAddress stays null and the contains
                        // check below does not match.
                        if (id != 0)

                            ipAddress = String.format("%d.%d.%d.%d", (id & 0xff), (id >> 8 & 0xff), (id >> 16 & 0xff), (id >> 24 & 0xff));

                        if (SysUtil.contains(ipAddress, "192.168.100")) {

                            ssid = "MIFI";

                        }

                    }

                    // Substring match, so an SSID returned in quotes or with extra characters
                    // around "MIFI" still counts.
                    if (SysUtil.contains(ssid, "MIFI")) {

                        isConnected = true;

                    }

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return isConnected;}
    /**
     * The editView supplies the window token the input method is hidden from, so it must be
     * attached to a window for this to take effect.
     */
    public static void hideInput(Context context, View editView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null)
            imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);

    }

    /**
     * The input method only shows for a view that can take input focus, so callers normally
     * request focus on editView first.
     */
    public static void showInput(Context context, View editView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null)
            imm.showSoftInput(editView, 0);

    }

    /**
     * 获取Drawable
     *
     * @param id
     * @return
     */
    public static Drawable getDrawable(int id) {
        return getDrawable(BaseApplication.getContext(), id);

    }

    /**
     * 获取Drawable
     *
     * @param id
     * @return
     */
    public static Drawable getDrawable(Context context, int id) {
        // From Lollipop on, Context.getDrawable applies the context's theme; the older
        // Resources.getDrawable path does not.
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(id);
        } else {
            drawable = context.getResources().getDrawable(id);
        }
        return drawable;

    }

    /**
     * Tells whether the ImageView still shows the default resource by comparing ConstantState
     * objects. Drawables loaded from the same resource share one ConstantState, so identity is
     * enough. A null ImageView counts as default, but an ImageView with no drawable makes
     * getDrawable().getCurrent() throw.
     */
    public static boolean isImageViewDrawableIsDefault(Context context, ImageView imageView, int defaultId) {
        if (imageView == null) return true;

        Drawable defDrawable = imageView.getDrawable().getCurrent();
        Drawable defOldDrawable = getDrawable(context, defaultId);
        if (defDrawable.getConstantState() == defOldDrawable.getConstantState()) {
            return true;
        }
        return false;
    }

    /**
     * 设置图片
     *
     * @param imageView
     * @param resid
     */
    public static void setImageDrawable(Context context, ImageView imageView, int resid) {
        imageView.setImageDrawable(getDrawable(context, resid));
    }

    /**
     * 获取App 版本号
     *
     * @param context
     * @return
     */
    public static String getVersionCode(Context context) {
        // Returns the versionCode as a string, or "" if the package lookup throws
        // NameNotFoundException.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionCode = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取App 版本
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Returns the versionName, or "" if the lookup fails; versionName itself may be null if
        // the manifest sets none.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取系统信息
     * @return
     */
    public static String getOsInfo() {

        //品牌
        String BRAND = "";
        //型号
        String MODEL = "";
        //系统版本
        String RELEASE = "";
        //app版本号
        String APPVERSION = "";
        // Each Build field is read in its own try so a failure in one still leaves the others
        // filled; a failed field stays "".
        try {
            //品牌
            BRAND = Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //型号
            MODEL = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //系统版本
            RELEASE = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        APPVERSION = getVersionName(BaseApplication.getContext());

        // The four parts are joined with "|", e.g. brand B, model M, release R and app version V
        // give "B|M|R|V". An empty part leaves two adjacent separators.
        String osInfo = BRAND + "|" + MODEL + "|" + RELEASE + "|" + APPVERSION;
        return osInfo;
    }


    /**
     * Returns the given TaskDB, or the shared instance from TaskDB.getInstance(null) when none is
     * passed.
     */
    public static TaskDB getTaskDB(TaskDB taskDB) {

        if (taskDB == null) {
            taskDB = TaskDB.getInstance(null);
        }
        return taskDB;
    }

    /**
     * Clears focusability, clicks and the key listener so the field shows text but accepts no
     * typing or selection menu; setText still works.
     */
    public static void disableEditText(EditText et) {
        et.setFocusable(false);
        et.setLongClickable(false);
        et.setClickable(false);
        et.setFocusableInTouchMode(false);
        et.setKeyListener(null);

    }

    /*将小写字母显示为大写字母*/
    public static void upperCase(EditText editText) {
        // Only the displayed text is transformed by InputLowerToUpper; getText still returns what
        // was typed.
        editText.setTransformationMethod(new InputLowerToUpper());
    }

    /**
     * 根据Int 总长度返回数字 需要长度 6   输出长度为 6位的 字符串
     *
     * @param mun
     * @return
     */
    public static String getLongIntStr(int mun) {
        // Clamps to six digits and left-pads with zeros. For example 42 gives "000042" and 1234567
        // is clamped to 999999, giving "999999".
        int maxCount = 999999;
        if (mun > maxCount) mun = maxCount;
        String returnNo = mun + "";
        int maxLen = 6;

        int diff = maxLen - returnNo.length();
        if (diff > 0) {
            String left = "";
            for (int i = 0; i < diff; i++) {
                left = left + "0";
            }
            returnNo = left + returnNo;
        }
        return returnNo;
    }

    /**
     * Maps the stored area id "13" to 4; every other id, including "1", empty or missing, maps to
     * 1.
     */
    public static int getCheckType() {
        String userAreaId = SharedUtils.getUserAreaId();
        if (SysUtil.equals(userAreaId, "1")) {
            return 1;
        }
        if (SysUtil.equals(userAreaId, "13")) {
            return 4;
        }
        return 1;
    }


    public static boolean isCD() {
        // True when the stored area name contains the fixed city name or the area id is "26"; both
        // SharedUtils values must be non-null here.
        return SharedUtils.getUserAreaName().contains("成都") || SharedUtils.getUserAreaId().equals("26");
    }

    /**
     * Prefers the name of the host selected in SharedUtils, with a fixed city name when none is
     * selected.
     */
    public static String getCDName() {
        CommonHost host = SharedUtils.getSelectHost();
        if (host != null) {
            return host.name;
        }
        return "成都市";
    }

    /**
     * Compares the stored area id string with the decimal form of id, e.g. 26 matches "26".
     */
    public static boolean isCD(int id) {
        return SharedUtils.getUserAreaId().equals(id+"");
    }
    public static int getCDID() {
        return 26;
    }
    /**
     * 获取图片的完整地址
     *
     * @param imgAddress
     * @return
     */
    public static String getImgAddress(String imgAddress) {
        // Relative cloud image paths get the file host prefixed; anything containing "http" or
        // rejected by FileUtils.cloudImg is returned unchanged. The host is simply concatenated,
        // so it is expected to end with "/".
        String hostFile = getHostFile();

        if (!SysUtil.contains(imgAddress, "http") && FileUtils.cloudImg(imgAddress)) {
            return hostFile + imgAddress;
        }
        return imgAddress;
    }

    /**
     * 根据当前最大值， 获取图表Y轴刻度
     * @param maxT
     * @return
     */
    public static float getMaxY(float maxT) {
        // Rounds a chart's maximum up to the next step of a fixed scale (5, 10, 20, 25, 30, 40,
        // 50, then 1, 1.5, 2 ... 10 times each power of ten). Each test is strict, so 37 gives 40
        // but exactly 50 gives 100. Values below 5, including negatives, give 5. From 90,000,000
        // up the input is returned as it is.
        float ranT = 5;
        if (maxT < 5) {
            ranT = 5;
        } else if (maxT < 10) {
            ranT = 10;
        } else if (maxT < 20) {
            ranT = 20;
        } else if (maxT < 25) {
            ranT = 25;
        } else if (maxT < 30) {
            ranT = 30;
        } else if (maxT < 40) {
            ranT = 40;
        } else if (maxT < 50) {
            ranT = 50;
        } else if (maxT < 100) {
            ranT = 100;
        } else if (maxT < 150) {
            ranT = 150;
        } else if (maxT < 200) {
            ranT = 200;
        } else if (maxT < 250) {
            ranT = 250;
        } else if (maxT < 300) {
            ranT = 300;
        } else if (maxT < 350) {
            ranT = 350;
        } else if (maxT < 400) {
            ranT = 400;
        } else if (maxT < 450) {
            ranT = 450;
        } else if (maxT < 500) {
            ranT = 500;
        } else if (maxT < 600) {
            ranT = 600;
        } else if (maxT < 700) {
            ranT = 700;
        } else if (maxT < 800) {
            ranT = 800;
        } else if (maxT < 900) {
            ranT = 900;
        } else if (maxT < 1000) {
            ranT = 1000;
        } else if (maxT < 1500) {
            ranT = 1500;
        } else if (maxT < 2000) {
            ranT = 2000;
        } else if (maxT < 2500) {
            ranT = 2500;
        } else if (maxT < 3000) {
            ranT = 3000;
        } else if (maxT < 3500) {
            ranT = 3500;
        } else if (maxT < 4000) {
            ranT = 4000;
        } else if (maxT < 4500) {
            ranT = 4500;
        } else if (maxT < 5000) {
            ranT = 5000;
        } else if (maxT < 6000) {
            ranT = 6000;
        } else if (maxT < 7000) {
            ranT = 7000;
        } else if (maxT < 8000) {
            ranT = 8000;
        } else if (maxT < 9000) {
            ranT = 9000;
        } else if (maxT < 10000) {
            ranT = 10000;
        } else if (maxT < 15000) {
            ranT = 15000;
        } else if (maxT < 20000) {
            ranT = 20000;
        } else if (maxT < 25000) {
            ranT = 25000;
        } else if (maxT < 30000) {
            ranT = 30000;
        } else if (maxT < 35000) {
            ranT = 35000;
        } else if (maxT < 40000) {
            ranT = 40000;
        } else if (maxT < 45000) {
            ranT = 45000;
        } else if (maxT < 50000) {
            ranT = 50000;
        } else if (maxT < 60000) {
            ranT = 60000;
        } else if (maxT < 70000) {
            ranT = 70000;
        } else if (maxT < 80000) {
            ranT = 80000;
        } else if (maxT < 90000) {
            ranT = 90000;
        } else if (maxT < 100000) {
            ranT = 100000;
        } else if (maxT < 150000) {
            ranT = 150000;
        } else if (maxT < 200000) {
            ranT = 200000;
        } else if (maxT < 250000) {
            ranT = 250000;
        } else if (maxT < 300000) {
            ranT = 300000;
        } else if (maxT < 350000) {
            ranT = 350000;
        } else if (maxT < 400000) {
            ranT = 400000;
        } else if (maxT < 450000) {
            ranT = 450000;
        } else if (maxT < 500000) {
            ranT = 500000;
        } else if (maxT < 600000) {
            ranT = 600000;
        } else if (maxT < 700000) {
            ranT = 700000;
        } else if (maxT < 800000) {
            ranT = 800000;
        } else if (maxT < 900000) {
            ranT = 900000;
        } else if (maxT < 1000000) {
            ranT = 1000000;
        } else if (maxT < 1500000) {
            ranT = 1500000;
        } else if (maxT < 2000000) {
            ranT = 2000000;
        } else if (maxT < 2500000) {
            ranT = 2500000;
        } else if (maxT < 3000000) {
            ranT = 3000000;
        } else if (maxT < 3500000) {
            ranT = 3500000;
        } else if (maxT < 4000000) {
            ranT = 4000000;
        } else if (maxT < 4500000) {
            ranT = 4500000;
        } else if (maxT < 5000000) {
            ranT = 5000000;
        } else if (maxT < 6000000) {
            ranT = 6000000;
        } else if (maxT < 7000000) {
            ranT = 7000000;
        } else if (maxT < 8000000) {
            ranT = 8000000;
        } else if (maxT < 9000000) {
            ranT = 9000000;
        } else if (maxT < 10000000) {
            ranT = 10000000;
        } else if (maxT < 15000000) {
            ranT = 15000000;
        } else if (maxT < 20000000) {
            ranT = 20000000;
        } else if (maxT < 25000000) {
            ranT = 25000000;
        } else if (maxT < 30000000) {
            ranT = 30000000;
        } else if (maxT < 35000000) {
            ranT = 35000000;
        } else if (maxT < 40000000) {
            ranT = 40000000;
        } else if (maxT < 45000000) {
            ranT = 45000000;
        } else if (maxT < 50000000) {
            ranT = 50000000;
        } else if (maxT < 60000000) {
            ranT = 60000000;
        } else if (maxT < 70000000) {
            ranT = 70000000;
        } else if (maxT < 80000000) {
            ranT = 80000000;
        } else if (maxT < 90000000) {
            ranT = 90000000;
        } else {
            ranT = maxT;
        }
        return ranT;
    }

    /**
     * 根据是否测试环境 选择对应的域名
     *
     * @return
     */
    public static String getBaseHost() {

        // A JVM system property "tfblue.baseHost" overrides the default; otherwise the test or
        // production default is chosen by isEnv.
        return System.getProperty("tfblue.baseHost", isEnv() ? "http://ticketapitest.platform.example" : "http://203.0.113.10:8016");
    }

    public static String getHostTicket() {
        // Default chain for every host getter: the test default when isEnv is true, otherwise the
        // https default, since isHttps returns true. getFixHost then lets a stored host replace
        // the default.
        String site = "http://ticketapi.platform.example/";
        if (isEnv())
            site = "http://ticketapitest.platform.example/";
        else if (isHttps()) {
            site = "https://ticketapi.platform.example/";
        }
        String realSite = SharedUtils.getHostTicket();
        realSite = getFixHost(site, realSite);
        return realSite;
    }

    public static String getHostTFBlue() {
        String site = "http://tfblue.platform.example/";
        if (isEnv())
            site = "http://env.platform.example/";
        else if (isHttps()) {
            site = "https://tfblue.platform.example/";
        }
        String realSite = SharedUtils.getHostTFBlue();
        realSite = getFixHost(site, realSite);
        return realSite;
    }
    public static String getHostFLow() {
        String site = "http://flow.platform.example/";
        if (isEnv())
            site = "http://flowtest.platform.example/";
        else if (isHttps()) {
            site = "https://flow.platform.example/";
        }
        String realSite = SharedUtils.getHostFlow();
        realSite = getFixHost(site, realSite);
        return realSite;
    }
    public static String getHostRtmp() {
        // The RTMP default switches only the path segment between the test and live application;
        // the host and port stay the same.
        String site ="rtmp://203.0.113.11:8160/live";
        if (isEnv())
            site = "rtmp://203.0.113.11:8160/demo";

        String realSite = SharedUtils.getHostRtmp();
        realSite = getFixHost(site, realSite);
        return realSite;
    }
    public static String getHostWebSocket() {
        // Only the "tfblue.webSocket" system property can change this address; no stored value or
        // environment flag is consulted.
        return System.getProperty("tfblue.webSocket", "ws://203.0.113.11:8400");
    }
    public static String getHostSocket() {
        // The default is empty, so this returns the stored socket host when it is valid; otherwise
        // it returns "", whether or not a user is logged in.
        String site = "";
        String realSite = SharedUtils.getHostSocket();
        realSite = getFixHost(site, realSite);
        return realSite;
    }
    public static String getHostSky() {
        String site = "https://sky.platform.example/";
        if (isEnv()){
            site = "https://skytest.platform.example/";
        }
        String realSite = SharedUtils.getHostSky();
        realSite = getFixHost(site, realSite);
        return realSite;
    }
    public static String getHostFile() {
        String site = "https://file.platform.example/";
        if (isEnv()){
            site = "http://env.platform.example/";
        }
        String realSite = SharedUtils.getHostFile();
        realSite = getFixHost(site, realSite);
        return realSite;
    }

    public static String getSocketAddress() {
        return "https://webrtc.platform.example/";
    }

    /**
     * 保存的地址有效时使用保存的地址，否则未登录时返回空地址
     *
     * @param site
     * @param realSite
     * @return
     */
    private static String getFixHost(String site, String realSite) {
        // A stored host counts as valid only when it is non-empty and longer than four characters,
        // so a stored "http" is rejected. Without a valid stored host, the default is kept for a
        // logged-in user, and "" is returned when no user id is stored.
        if (SysUtil.isStrEmpty(realSite) || realSite.length() <= 4) {
            if (SysUtil.isStrEmpty(SharedUtils.getUserId())) {
                site = "";
            }
        } else {
            site = realSite;
        }
        return site;
    }

    /**
     * 获取上传照片的服务地址
     *
     * @return 地址
     */
    public static String getServerAddressUpload() {
        // Both branches return getHostTFBlue, so the role checks do not change the result.
        if (userTrans() || userSI() || userTP()) {
            return getHostTFBlue();
        }
        return getHostTFBlue();
    }

    public static boolean isHttps() {
        return true;
    }

    public static boolean TFBlueOld() {
        // Empty or non-numeric roles count as old-style users. Only a numeric role of 100 or more
        // returns false, e.g. "101" gives false while "4" or "abc" give true.
        String role = SharedUtils.getUserRole();
        if (SysUtil.isStrEmpty(role)) {
            return true;
        } else if (isNo(role)) {
            if (SysUtil.stringToInt(role) >= 100) {
                return false;
            }
        }

        return true;
    }

    public static boolean isTestRtmp() {
        return false;
    }

    public static boolean isTestRtmpUUID() {
        return false;
    }

    public static boolean userSite() {
        // Each role helper below reads the stored role string afresh and compares it with fixed
        // codes through SysUtil.equals, so a role change in SharedUtils takes effect on the next
        // call.
        String userRole = SharedUtils.getUserRole();
        if (SysUtil.equals(userRole, "1")) return true;
        return false;
    }

    public static boolean userUrban() {
        String userRole = SharedUtils.getUserRole();
        String flag = "2";
        return SysUtil.equals(userRole, flag);
    }

    public static boolean userTransDriver() {
        String userRole = SharedUtils.getUserRole();
        String flag = "102";
        return SysUtil.equals(userRole, flag);
    }

    public static boolean userTransCompany() {
        String userRole = SharedUtils.getUserRole();
        String flag = "101";
        return SysUtil.equals(userRole, flag);
    }

    public static boolean userTrans() {

        return userTransCompany() || userTransDriver();
    }

    public static boolean userUrbanLite() {
        String userRole = SharedUtils.getUserRole();
        String flag = "3";
        return SysUtil.equals(userRole, flag);
    }

    public static boolean userZhuJian() {
        String userRole = SharedUtils.getUserRole();
        String flag = "4";
        return SysUtil.equals(userRole, flag);
    }


    /**
     * Reads the role four times; any of the codes 104, 105, 106 or 109 matches, so userSIPour
     * users are also userSI users.
     */
    public static boolean userSI() {
        return SysUtil.equals(SharedUtils.getUserRole(), "104") ||
                SysUtil.equals(SharedUtils.getUserRole(), "109") ||
                SysUtil.equals(SharedUtils.getUserRole(), "105") ||
                SysUtil.equals(SharedUtils.getUserRole(), "106");
    }

    public static boolean userSIPour() {
        return SysUtil.equals(SharedUtils.getUserRole(), "109");
    }

    public static boolean userTP() {
        return SysUtil.equals(SharedUtils.getUserRole(), "103");
    }

    public static boolean userZX() {
        return SysUtil.equals(SharedUtils.getUserRole(), "111");
    }


    /**
     * True for any of the three XD roles: codes 112, 113 or 1019.
     */
    public static boolean userXDWTSB() {
        return userXDHBJ()
                || userXDYCB()
                || userXDCZDW();
    }

    public static boolean userXDHBJ() {
        return SysUtil.equals(SharedUtils.getUserRole(), "112");
    }

    public static boolean userXDYCB() {
        return SysUtil.equals(SharedUtils.getUserRole(), "113");
    }

    public static boolean userXDCZDW() {
        return SysUtil.equals(SharedUtils.getUserRole(), "1019");
    }

    public static boolean isDriver() {
        return true;
    }

    public static boolean isEnv() {
        // Test mode needs both the build-time resource flag R.bool.IS_ENV and the runtime switch
        // SharedUtils.isTestEnv. A release build with IS_ENV false can never enter test mode
        // through the stored switch.
        boolean bool = isBaseEnv();
        if (bool) {
            bool = SharedUtils.isTestEnv();
        }
        return bool;
    }

    public static boolean isBaseEnv() {
        // Passes null to getResource, so this reads the boolean from the application's resources.
        boolean bool = getResource(null).getBoolean(R.bool.IS_ENV);
        return bool;
    }

    public static boolean isTFBlue() {
        boolean bool = getResource(null).getBoolean(R.bool.IS_TFBlue);
        return bool;
    }

    /**
     * 根据不同状态，返回线路颜色
     *
     * @param state 状态
     * @return 颜色
     */
    public static int getWJMapLineColor(int state) {
        // States 0 to 4 each get a fixed line color; any other state, negative ones included, gets
        // the last color.
        int color = Color.parseColor("#46D868");

        if (0 == state) {
            color = Color.parseColor("#46D868");
        } else if (1 == state) {
            color = Color.parseColor("#FF2B53");
        } else if (2 == state) {
            color = Color.parseColor("#5A56D2");
        } else if (3 == state) {
            color = Color.parseColor("#22A8F8");
        } else if (4 == state) {
            color = Color.parseColor("#8F50FC");
        } else {
            //其他
            color = Color.parseColor("#FD322C");
        }

        return color;
    }

    public static boolean blueSister() {
        String value = SharedUtils.getShowBlue();
        SysUtil.equals(value, "YES");
        return false;
    }

    public static boolean queryBlueSister() {
        // True when no value has been stored yet, meaning the choice has not been queried before.
        String value = SharedUtils.getShowBlue();
        return SysUtil.isStrEmpty(value);
    }

    /**
     * 获取变浅的颜色
     *
     * @param color
     * @return
     */
    public static int getColorLite(int color) {
        // Works in HSV so the hue is kept: saturation drops by 0.2 and value rises by 0.2.
        // Out-of-range results are pinned to 0..1 by the platform, e.g. saturation 0.1 becomes 0.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] - 0.2f;
        hsv[2] = hsv[2] + 0.2f;
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * A much stronger lightening: saturation drops by 0.65 and value by +0.95, so most colors end
     * at full brightness with little saturation.
     */
    public static int getColorLiteLite(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] - 0.65f;
        hsv[2] = hsv[2] + 0.95f;
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * The opposite shift: saturation rises by 0.1 and value drops by 0.1, with the same pinning to
     * 0..1.
     */
    public static int getColorDark(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] + 0.1f;
        hsv[2] = hsv[2] - 0.1f;
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * Bands with inclusive upper bounds at 50, 100, 150, 200 and 250, e.g. 100 takes the second
     * color and 101 the third; anything above 250 takes the last. The PM color methods below use
     * the same thresholds and colors.
     */
    public static int getAQIColor(int value) {
        int color = Color.parseColor("#23EB52");
        if (value <= 50) {
            color = Color.parseColor("#23EB52");
        } else if (value <= 100) {
            color = Color.parseColor("#FFD240");
        } else if (value <= 150) {
            color = Color.parseColor("#FF9316");
        } else if (value <= 200) {
            color = Color.parseColor("#FF2D26");
        } else if (value <= 250) {
            color = Color.parseColor("#970454");
        } else {
            color = Color.parseColor("#62001E");
        }
        return color;
    }

    /**
     * Same inclusive bands as getAQIColor, giving text labels instead of colors; the double
     * overload below matches it, so 100.5 falls in the third band.
     */
    public static String getAQIText(int value) {
        String str = "优";
        if (value <= 50) {
            str = "优";
        } else if (value <= 100) {
            str = "良";
        } else if (value <= 150) {
            str = "轻度";
        } else if (value <= 200) {
            str = "中度";
        } else if (value <= 250) {
            str = "重度";
        } else {
            str = "严重";
        }
        return str;
    }

    public static String getAQIText(double value) {
        String str = "优";
        if (value <= 50) {
            str = "优";
        } else if (value <= 100) {
            str = "良";
        } else if (value <= 150) {
            str = "轻度";
        } else if (value <= 200) {
            str = "中度";
        } else if (value <= 250) {
            str = "重度";
        } else {
            str = "严重";
        }
        return str;
    }

    public static int getPMColor(int value) {
        int color = Color.parseColor("#23EB52");
        if (value <= 50) {
            color = Color.parseColor("#23EB52");
        } else if (value <= 100) {
            color = Color.parseColor("#FFD240");
        } else if (value <= 150) {
            color = Color.parseColor("#FF9316");
        } else if (value <= 200) {
            color = Color.parseColor("#FF2D26");
        } else if (value <= 250) {
            color = Color.parseColor("#970454");
        } else {
            color = Color.parseColor("#62001E");
        }
        return color;
    }

    /**
     * An empty string is treated as 0, giving the first band. An unparsable string is caught and
     * also gets the first-band color.
     */
    public static int getPMColor(String value) {
        int color = Color.parseColor("#23EB52");
        try {
            double value1 = 0;
            if (!SysUtil.isStrEmpty(value)) {
                value1 = Double.parseDouble(value);
            }

            return getPMColor(value1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return color;
    }

    public static int getPMColor(double value) {
        int color = Color.parseColor("#23EB52");
        if (value <= 50) {
            color = Color.parseColor("#23EB52");
        } else if (value <= 100) {
            color = Color.parseColor("#FFD240");
        } else if (value <= 150) {
            color = Color.parseColor("#FF9316");
        } else if (value <= 200) {
            color = Color.parseColor("#FF2D26");
        } else if (value <= 250) {
            color = Color.parseColor("#970454");
        } else {
            color = Color.parseColor("#62001E");
        }
        return color;
    }

    /**
     * True only for non-empty strings of ASCII digits: "007" passes, while "-1", "1.5" and ""
     * fail.
     */
    public static boolean isNo(String s) {
        if (SysUtil.isStrEmpty(s)) return false;
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(s);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Spaces are removed and the text is uppercased before the search. The result is the first
     * character that the pattern accepts, falling back to the first character when none does;
     * empty input gives the fixed placeholder text.
     */
    public static String getFirstText(String data) {
        if (SysUtil.isStrEmpty(data)) {
            return "无";
        }
        data = data.replace(" ", "").toUpperCase();
        if (SysUtil.isStrEmpty(data)) {
            return "无";
        }

        Pattern pattern = Pattern.compile("[A-Za-z0-9-\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            return matcher.group(0);
        }
        int length = 1;
        return data.substring(0, length);
    }

    /**
     * The ID is computed once and cached in SharedUtils, so later calls return the stored value
     * even if device properties change.
     */
    public static String getDeviceUUID() {
        String result = SharedUtils.getDeviceUUID();
        if (result != null && !result.isEmpty()) {
            return result;
        }
        // Fallback when the serial cannot be read below: the random GUID from SysUtil is what gets
        // stored.
        result = SysUtil.getGuid();
        StringBuilder temp = new StringBuilder();
        // Builds a 15-digit string: "35" followed by the length mod 10 of thirteen Build fields in
        // a fixed order. For example a BRAND of length 6 contributes "6" as the second of those
        // digits.
        temp.append("35");
        //计算得出一段长串，通过此字符串分析
        temp.append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10)
                .append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10).append(Build.USER.length() % 10);
        try {
            // SERIAL is read by reflection so the code compiles and runs whatever the API level;
            // any failure, including a null value, falls into the empty catch and keeps the GUID.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            if (serial != null && !serial.isEmpty()) {
                // The hash of the digit string becomes the high 64 bits and the serial's hash the
                // low 64 bits; removing dashes and uppercasing gives 32 hex characters.
                String uuid = new UUID(temp.toString().hashCode(), serial.hashCode()).toString();
                if (uuid != null) {
                    result = uuid.replace("-", "").toUpperCase();
                }
            }
        } catch (Exception e) {

        }
        SharedUtils.setDeviceUUID(result);
        return result;
    }



    public static String getDeviceMac(Context context) {
        String deviceMac = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                // getDeviceId is only attempted when READ_PHONE_STATE is granted, and exceptions
                // it throws are caught, leaving the value empty.
                if (PermissionsUtils.Permission(context, "android.permission.READ_PHONE_STATE")) {
                    deviceMac = tm.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any empty result, from missing permission, a missing TelephonyManager or a null device
        // id, falls back to the cached device UUID.
        if (SysUtil.isStrEmpty(deviceMac)) {
            deviceMac = getDeviceUUID();
        }
        return deviceMac;
    }

    public static String getUuid() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    /**
     * Only an Activity gives access to its WindowManager here; any other context returns 0.
     */
    public static int getWindowWith(Context context) {
        if (context instanceof Activity) {
            WindowManager manager = ((Activity) context).getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            return width;
        }
        return 0;
    }

    /**
     * Same as getWindowWith but returns heightPixels; 0 for a non-Activity context.
     */
    public static int getWindowHeight(Context context) {
        if (context instanceof Activity) {
            WindowManager manager = ((Activity) context).getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            return height;
        }
        return 0;
    }

    /**
     * 是否是合法车牌
     *
     * @param carNo 车牌号
     * @return 车牌号是否合法
     */
    public static boolean isCarNo(String carNo, String intentType) {
        // Validation applies only for the search intent type; any other intentType, null included,
        // is accepted without checking carNo.
        boolean isSearchCarNo = SysUtil.equals(intentType, "intent_search_car_no");
        if (!isSearchCarNo) {
            return true;
        }
        if (TextUtils.isEmpty(carNo)) {
            return false;
        }
        // Input is uppercased and trimmed first. The pattern takes a region character or letter, a
        // letter, an optional extra region or police character, four letters or digits, then one
        // final character. For example "京A1234X" matches this first pattern.
        if (carNo.toUpperCase().trim().matches("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$")) {
            return true;
        }
        // Same as the previous pattern but with two final characters, which accepts plates one
        // character longer.
        if (carNo.toUpperCase().trim().matches("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{2}$")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是合法车牌
     *
     * @param carNo 车牌号
     * @return 车牌号是否合法
     */
    public static boolean isCarNo(String carNo) {
        if (SysUtil.isStrEmpty(carNo)) return false;

        // An empty plate is rejected before the search-intent check, so this overload always
        // validates.
        return isCarNo(carNo, "intent_search_car_no");
    }

    public static boolean isMainActivity(Activity activity) {
        // Matches by substring of the simple class name, so any Activity class whose name contains
        // "MainActivity" counts.
        return activity != null && activity.getClass().getSimpleName().contains("MainActivity");
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        PackageManager packageManager = context.getPackageManager();
        // The intent is checked against installed handlers first; with none, a toast is shown
        // instead of launching.
        if (intent.resolveActivity(packageManager) != null) {
            try {
                // A chooser with a fixed title is shown so the user picks the browser, even when
                // one is set as default.
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }


    public static void gotoAgreement(Activity activity) {
        String host = SharedUtils.getHostTFBlue();
        // Uses the stored host directly rather than getHostTFBlue, so no default applies; the path
        // is appended without a separator, so the stored host must end with "/".
        String url = host + "tfblueapp/document/agreement";
        if (!isTFBlue()) {
            url = "https://docs.vendor.example/agreement.htm";
        }
        // Opens the routed web page with the URL and a fixed page title; the activity argument is
        // not passed on.
        ARouterIntent.startActivity("/tfblue_home_mvc/CommonWebPage"
                , url, "《软件服务协议》");
    }

    public static void gotoAgreement2(Activity activity) {
        String host = SharedUtils.getHostTFBlue();
        // Same flow as gotoAgreement but for the privacy-policy document and its title.
        String url = host + "tfblueapp/document/privacy_policy";
        if (!isTFBlue()) {
            url = "https://docs.vendor.example/agreement2.htm";
        }
        ARouterIntent.startActivity("/tfblue_home_mvc/CommonWebPage"
                , url, "《隐私政策》");
    }

    /**
     * Looks for the app's own process by package name. Any importance other than
     * IMPORTANCE_FOREGROUND counts as background. When the process is not listed, or the list is
     * empty, the result is false.
     */
    public static boolean isBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (!SysUtil.isListEmpty(appProcesses)) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    int importance = appProcess.importance;
                    return importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * 是否是华为 手机
     *
     * @return true 是
     */
    public static boolean isHuaWei() {
        // Compares Build.BRAND, not Build.MANUFACTURER, with two fixed brand strings through
        // SysUtil.equals2.
        String MANUFACTURER = Build.BRAND;
        String Huawei = "Huawei";
        String HONOR = "HONOR";
        return SysUtil.equals2(MANUFACTURER, Huawei)
                || SysUtil.equals2(MANUFACTURER, HONOR);
    }


    /**
     * 检查密码
     *
     * @param password 密码
     * @return 提示语
     */
    public static String checkPwd(String password) {
        // Checks run in order and the first failure's message is returned; "" means acceptable.
        // Adjacent repeated or consecutive characters are rejected first, e.g. "password1" fails
        // on "ss".
        if (isContinuousChar(password)) {
            return "不能出现连续字符";
        }
        // The length must be 8 to 30; over 30 also fails, with the same message.
        if (password == null || password.length() < 8 || password.length() > 30) {
            return "密码长度不小于8位";
        }
        boolean containerNumber = password.matches(".*\\d+.*");
        int containerAlphabet = 0;
        if (password.matches(".*[a-z]+.*")) {
            containerAlphabet++;
        }
        if (password.matches(".*[A-Z]+.*")) {
            containerAlphabet++;
        }
        int containerSpecialCharacter = 0;

        if (password.matches(".*[!@#$%^*]+.*")) {
            containerSpecialCharacter++;
        }
        // Counts character classes: digit, lowercase, uppercase, and special from !@#$%^*. At
        // least three are required, e.g. "Xq7mPz2k" has digit, lower and upper, scoring 3, and
        // passes.
        int level = 0;
        if (containerNumber) {
            level++;
        }
        level += containerAlphabet;
        level += containerSpecialCharacter;
        if (level < 3) {
            return "必须包含大小写字母、数字、特殊符号至少三类";
        }
        return "";
    }

    /**
     * Works on raw char codes, so it flags digits ("12", "21") and letters alike. Any pair that is
     * equal or differs by one anywhere in the string fails.
     */
    private static boolean isContinuousChar(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            //重复（aa,bb）..
            if (chars[i] == chars[i + 1]) {
                return true;
            }
            //正序（ab,bc）..
            if ((chars[i] + 1) == chars[i + 1]) {
                return true;
            }
            //逆序（ba,cb）..
            if ((chars[i] - 1) == chars[i + 1]) {
                return true;
            }
        }

        return false;
    }

    public static String getSmsCodeSignature(String mobile, long stamp) {
        // The timestamp is shifted back by 10 before signing, so the server must apply the same
        // offset when it verifies.
        stamp = stamp - 10;
        String key = "YOUR_SMS_SIGN_KEY";
        // The signed message is "<stamp>_<mobile>", e.g. stamp 1000 and mobile m give "990_m". The
        // result is 64 lowercase hex characters, or "" when the HMAC setup fails.
        String str = stamp + "_" + mobile;
        try {
            // 使用 HmacSHA256 作为哈希函数
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKeySpec);

            // 计算哈希值
            byte[] hmacData = mac.doFinal(str.getBytes(StandardCharsets.UTF_8));

            // 将哈希值转换为十六进制字符串
            StringBuilder result = new StringBuilder();
            for (byte b : hmacData) {
                result.append(String.format("%02x", b));
            }

            return result.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            return "";
        }
    }

    /**
     * getBytes uses the platform default charset, so non-ASCII input hashes with that encoding.
     * Each of the 16 digest bytes becomes two lowercase hex characters.
     */
    public static String getMd5(String str) throws NoSuchAlgorithmException {
        char[] md5String = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f'};
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(str.getBytes());
        byte[] result = digest.digest();

        char[] hexCharArray = new char[32];
        int index = 0;

        for (int i = 0; i < 16; i++) {
            byte val = result[i];
            // >>> works on the byte widened to int with its sign, so the result is masked with
            // 0xf; byte -1 (0xFF) gives 'f' then 'f'.
            hexCharArray[index++] = md5String[(val >>> 4) & 0xf];
            hexCharArray[index++] = md5String[val & 0xf];
        }

        return new String(hexCharArray);
    }

    /**
     * Time of the last accepted click, shared by both isFirstClick overloads, so a click accepted
     * by one also restarts the other's window.
     */
    private static long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 200;

    /**
     * Accepts a click only when at least 200 ms have passed since the last accepted one; rejected
     * clicks do not restart the window.
     */
    public static boolean isFirstClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        if (currentClickTime - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            isAllowClick = true;
        }

        return isAllowClick;
    }

    public static boolean isFirstClick(int multiple) {
        long currentClickTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        // The window is multiple × 200 × 5 ms, e.g. multiple 2 gives 2000 ms; the long literal
        // keeps the product in long arithmetic.
        if (currentClickTime - lastClickTime >= multiple * FAST_CLICK_DELAY_TIME * 5L) {
            isAllowClick = true;
            lastClickTime = currentClickTime;
        }
        return isAllowClick;
    }

}
