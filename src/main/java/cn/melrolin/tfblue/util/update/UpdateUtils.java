/*
 * Checks a server for a newer app version, stores the returned version record, asks the user to
 * update, downloads the APK through the system DownloadManager into the public Downloads folder
 * and opens the package installer. getCloudVer posts the version request; a response handed to
 * procVerData is saved in TaskDB and, when newer, announced by broadcast after an
 * install-permission check on Android 8.0+. getNewApp reads the saved record back and shows
 * showNewApkDialog, whose confirm path runs downAndUpdate, then downNewApk, then DownFile. The
 * saved record and the file name built from updateFileName plus the server version code are shared
 * by these steps, so the download, the existence check and the install all point at the same file.
 */
package cn.melrolin.tfblue.util.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.bean.common.VerInfo;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.ActivityCollector;
import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.bean.RetData;

import java.io.File;
import java.util.SortedMap;
import java.util.TreeMap;

public class UpdateUtils {

    //==================
    //更新
    //==================
    public static String updateFileName = "tfblue";

    public static void getCloudVer(HttpUtil.setOnHttpCallBackListener cb) {//查询更新app版本
        // A host string shorter than 4 characters stops the request, and the callback is then
        // never called.
        if (KayoUtils.getHostTFBlue().length() < 4) return;
        SortedMap<String, Object> params = new TreeMap<>();
        // Seconds since the epoch, not milliseconds.
        long unixTimestamp = System.currentTimeMillis() / 1000L;
        params.put("timestamp", unixTimestamp);
        params.put("type", "1");
        // Local versionCode as text, or "0" if the package lookup failed.
        params.put("ver", String.valueOf(getAPPVersion()));
        params.put("appName", KayoUtils.getString(R.string.app_name));
        // formatMap runs after the four parameters are in place, and its entries are merged into
        // the same sorted map, replacing any equal keys.
        params.putAll(OldHttpUtils.formatMap(params));
        HttpUtil.httpPost(4, params, cb);
    }


    /**
     * 获取APP版本并更新
     */
    public static void getNewApp(final Context context, TaskDB tdb) {//查询更新app版本
        // Only an Activity that is not finishing can host the dialog; any other context returns
        // silently.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        try{
            if (tdb == null) tdb = TaskDB.getInstance();
            VerInfo verInfo = tdb.verInfoTable.getVerInfo();

            // If the running download is already this update's URL, the dialog is not shown again.
            if(isDownloading(context, verInfo)) return;
            showNewApkDialog(context, verInfo);
        }catch (Exception e){
            // Any failure, such as a table read error, is printed and swallowed, so no dialog
            // appears.
            e.printStackTrace();
        }
    }


    /**
     * 处理获取到的版本信息:获取成功后保存到数据库,并比较本地版本号,判断是否显示更新对话框
     *
     * @param db
     * @param rinfo
     */
    public static void procVerData(TaskDB db, final RetData<VerInfo> rinfo) {
        // Passes false, so no "already latest" toast is shown when the server version is not
        // newer.
        procVerData(db, rinfo, false);
    }

    public static void procVerData(TaskDB db, final RetData<VerInfo> rinfo, boolean autoShowDialog) {
        // A null response, or one without data, is ignored and nothing is saved.
        if (rinfo == null) return;
        if (rinfo.getData() != null) {
            final VerInfo verInfo = rinfo.getData();
            try {
                // The record is saved before the version comparison, so later calls to getNewApp
                // and getVerInfoCode see it either way; a database error is rethrown unchecked and
                // ends the method.
                db.verInfoTable.insert(verInfo);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Strictly greater: server 58 against local 57 goes on, but an equal version counts as
            // up to date.
            if (verInfo.getNowVer() > getAPPVersion()) {
                // Runs on the application's handler after 100 ms.
                BaseApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // From Android 8.0 (API 26), installing APKs needs a per-app permission,
                        // so it is checked before the update is announced.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            final Activity activity = BaseApplication.Companion.getCurrentActivity2();
                            // With no live foreground BaseCommonActivity, nothing happens, not
                            // even the broadcast.
                            if (activity == null || activity.isFinishing()) return;
                            if (!(activity instanceof BaseCommonActivity)) return;

                            // Without install permission, the dialog is shown and the method
                            // returns without broadcasting.
                            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                                DialogCommonUtils.showDialog(activity, true, false,
                                        "只有允许" + KayoUtils.getString(R.string.app_name) + "APP安装应用, 才能安装更新!",
                                        "请在 \\安装未知应用\\" + KayoUtils.getString(R.string.app_name) + " 里面打开",
                                        "确定", "浏览器下载", new DialogCommonUtils.DialogOKCancelListener() {
                                            @Override
                                            public void positive() {
                                                Intent intent = new Intent();
                                                try {
                                                    // The "package:" URI points the settings screen at
                                                    // this app's own entry.
                                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // 8.0以上
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                                } else {
                                                    intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                                                }
                                                // 10012 is the request code the activity gets back
                                                // with the settings result.
                                                activity.startActivityForResult(intent, 10012);
                                            }

                                            @Override
                                            public void negative() {
                                                // Fallback: opens the update URL in a browser
                                                // instead of installing from inside the app.
                                                KayoUtils.openBrowser(activity, verInfo.updateUrl);
                                            }
                                        }
                                );
                                return;
                            }
                        }


                        // Reached below Android 8.0, or when install permission is already
                        // granted.
                        IntentUtils.sendBroadcast(null, Define.BROADCAST_APP_VER_NEW);
                    }
                }, 100);
            } else {
                // The toast appears only for callers that asked for it.
                if (autoShowDialog) {
                    ToastUtils.showLongThreadOnce("已经是最新版本了");
                }
            }
        }
    }

    public static int getVerInfoCode(Context context, VerInfo verInfo) {
        // Falls back to the application context.
        if (context == null) context = BaseApplication.getContext();
        if (verInfo == null) {
            // With no record passed in, the record saved in TaskDB is used.
            TaskDB tdb = TaskDB.getInstance(context);
            verInfo = tdb.verInfoTable.getVerInfo();
        }
        // Without any record the code is 0, giving the file name tfblue0.apk.
        if (verInfo == null) return 0;
        return verInfo.getNowVer();
    }

    public static File getExternalStorageDownload() {
        // Same public Downloads directory that DownFile targets, so downAndUpdate can find the
        // downloaded file there.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static int getAPPVersion() {
        Context context = BaseApplication.getContext();
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // On lookup failure 0 is returned, so any positive server version looks newer.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static boolean isDownloading(Context context, VerInfo verInfo) {//判断download是否正在下载
        if(verInfo == null) return false;
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager == null) return false;

            DownloadManager.Query query = new DownloadManager.Query();
            // Only downloads in the running state are returned.
            query.setFilterByStatus(DownloadManager.STATUS_RUNNING);    // 正在下载的队列
            Cursor cursorDown = downloadManager.query(query);
            if (cursorDown == null) return false;
            // Only the first running download is compared; any others are not checked.
            if (cursorDown.moveToNext()) {   //有正在下载的app
                int columnIndex = cursorDown.getColumnIndex(DownloadManager.COLUMN_URI);
                String url = cursorDown.getString(columnIndex);
                cursorDown.close();//记住要关闭
                if (SysUtil.isStrEmpty(url)) return false;
                // True only when that download's URI equals the update URL.
                return SysUtil.equals(url, verInfo.getUpdateUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also false after any exception.
        return false;
    }


    public static void showNewApkDialog(final Context context, final VerInfo verInfo) {
        if (verInfo == null) return;
        if (context == null) return;
        final int appVerCode = UpdateUtils.getAPPVersion();
        // Nothing is shown unless the server version is above the installed one.
        if (verInfo.getNowVer() <= appVerCode) return;

        // Example: local 60 with server maxVer 58 gives the error dialog, which closes all
        // activities on confirm.
        if (appVerCode > verInfo.maxVer) {//本地APP比云端最高版本还高,退出
            showNewAppError(context, verInfo, context.getString(R.string.update_app_not_match_cloud));
            return;
        }


        DialogUtils.showDialogWithMessage(context,
                context.getString(R.string.update_hint_check_update_foundnew_device),
                (verInfo.getVerDetail().replace(";", "\n")),
                context.getString(R.string.update_get_new_appr),
                context.getString(R.string.cancel),
                new DialogUtils.DialogOKCancelListener() {
                    @Override
                    public void positive() {
                        //升级
                        String updateurl = verInfo.getUpdateUrl();
                        // Null URLs, or URLs of 5 characters or fewer, are rejected with a toast.
                        if (updateurl == null || updateurl.length() <= 5) {
                            ToastUtils.showShortThread(R.string.update_hint_down_update_err);
                            return;
                        }
                        downAndUpdate(context, updateurl, verInfo);
                    }

                    @Override
                    public void negative() {
                        // Declining is allowed unless local is below minVer; with minVer 55 and
                        // local 50, the exit dialog follows.
                        if (verInfo.getMinVer() > appVerCode) {
                            showNewAppError(context, verInfo, context.getString(R.string.update_app_ver_low_exit));
                        }
                    }
                });

    }


    private static void showNewAppError(final Context context, final VerInfo verInfo, String msg) {
        ToastUtils.showShort(context, msg);
        // The detail text holds the local version code and the server's minVer.
        String info = KayoUtils.getString(R.string.update_get_app_ver_code) + getAPPVersion() + KayoUtils.getString(R.string.update_get_app_ver_code_server) + verInfo.minVer + ";\n";
        DialogUtils.showErrorDialog(context, msg, info, new DialogUtils.DialogOKListener() {
            @Override
            public void positive() {
                // Confirming closes every activity tracked by ActivityCollector.
                ActivityCollector.finishAll();
            }
        });
    }

    /**
     * 安装    注意android7.0以上
     * Uri uri = Uri.fromFile(apkFile)
     *
     * @param apkFile
     */
    public static void installApk(File apkFile) {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the installer is started from the application context, not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置Uri
            Uri apkUri = FileProvider.getUriForFile(context, KayoUtils.getString(R.string.tfblueAppId) + ".fileprovider", apkFile);
            //加载类型
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /*
     * 下载最新的apk
     */
    public static void downAndUpdate(Context context, String updateurl, VerInfo verInfo) {

        // Resolved the same way as in DownFile, so this name matches the file a download would
        // write.
        int verCode = getVerInfoCode(context, verInfo);
        File ext = getExternalStorageDownload();
        final File file = new File(ext, updateFileName + verCode + ".apk");
        // An existing file gives the choice to install it now or download again.
        if (file.exists()) {
            String title = context.getString(R.string.update_install_app);
            DialogUtils.showDialogWithMessage(context, title,
                    context.getString(R.string.update_install_app_now),
                    context.getString(R.string.update_install_now),
                    context.getString(R.string.update_re_download),
                    new DialogUtils.DialogOKCancelListener() {
                        @Override
                        public void positive() {
                            // While this update is still downloading, install is refused and a
                            // download-in-progress toast is shown.
                            if (isDownloading(context, verInfo)) {
                                ToastUtils.showShort(Integer.valueOf(R.string.update_down_this_time));
                                return;
                            }
                            installApk(file);
                        }

                        @Override
                        public void negative() {
                            if (isDownloading(context, verInfo)) {
                                ToastUtils.showShort(Integer.valueOf(R.string.update_down_this_time));
                                return;
                            }
                            // The old file is removed before a fresh download to the same name is
                            // queued.
                            file.delete();
                            downNewApk(context, updateurl, verInfo);
                        }
                    });
        } else {
            downNewApk(context, updateurl, verInfo);
        }

    }

    public static void downNewApk(Context context, String uri, VerInfo verInfo) {
        // DownFile returns 0 when queued, 99 when DownloadManager is missing or enqueue failed,
        // and 2 for a non-positive ID.
        int ret = DownFile(context, uri, "", "", updateFileName, verInfo);
        // Code 2 gives the generic download error; 0 shows nothing more here.
        if (ret != 0 && ret != 99) {
            ToastUtils.showShort(Integer.valueOf(R.string.update_hint_down_update_err));
            DialogUtils.showErrorDialog(context, context.getString(R.string.update_hint_down_update_err));
        }
        // Code 99 gives the DownloadManager-specific error.
        if (ret == 99) {
            ToastUtils.showShort(Integer.valueOf(R.string.update_error_downmanager_error));
            DialogUtils.showErrorDialog(context, context.getString(R.string.update_error_downmanager_error));
        }
    }


    /**
     * 使用系统下载器下载
     *
     * @param context
     * @param url
     * @param desc
     */
    public static int DownFile(Context context, String url, String folder, String desc, String filename, VerInfo verInfo) {
        int verCode = getVerInfoCode(context, verInfo);

        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
        // 设置允许使用的网络类型，可以选择多种类型的
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);    // 设置显示在通知栏
        down.setTitle(context.getString(R.string.app_name));
        down.setDescription(context.getString(R.string.update_hint_start_down_update));
        down.setAllowedOverRoaming(false);    // 漫游时不允许下载

        String verCodeStr = verCode + "";
        String fileName = filename + verCodeStr + ".apk";
        // The chosen file name is also saved to shared preferences.
        SharedUtils.saveFileName(fileName);
        // The destination is the public Downloads folder, the same one getExternalStorageDownload
        // returns.
        down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) return 99;

        // 99 marks failure; it stays unchanged when enqueue throws.
        long downLoadId = 99;
        try {
            downLoadId = downloadManager.enqueue(down);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (downLoadId == 99) return 99;

        // A positive ID means queued: a toast is shown and 0 returned.
        if (downLoadId > 0) {
            ToastUtils.showShort(Integer.valueOf(R.string.update_down_this_time));
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * 根据 Uri 获取 文件的绝对路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePathByUri(final Context context, final Uri uri) {
        // A null URI gives null.
        if (null == uri) {
            return null;
        }
        //如果是标准的 uri
        final String scheme = uri.getScheme();
        String data = null;
        // With no scheme, the URI's path is taken as the file path, just as with file:.
        if (null == scheme) {
            data = uri.getPath();
        } else if ("file".equals(scheme)) {
            data = uri.getPath();
        } else if ("content".equals(scheme)) {
            // For content URIs the "_data" column is read; the result stays null if there are no
            // rows or the column is missing (index -1).
            final Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Any other scheme gives null.
        return data;
    }


}
