/*
 * Hands a local file or a video URL to another app through an ACTION_VIEW intent. openFile first
 * checks that the file exists and derives a MIME type from its extension, then lets
 * FileProviderUtils set the intent's data. Both public methods end in start, which shows a toast
 * when no installed app can take the intent.
 */
package com.sellatra.commonlib.util.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.sellatra.commonlib.util.ToastUtils;

import java.io.File;
import java.util.Locale;

/**
 * 打开文件: hands a file or a video address to an app that can show it.
 */
public class OpenFileUtils {

    private static String mimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    public static void openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            ToastUtils.showOnceLong(context, "文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context, such as the application, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProviderUtils.setIntentDataAndType(context, intent, mimeType(file), file, false);
        start(context, intent);
    }

    public static void openVideoWebIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse(url), "video/*");
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showOnceLong(context, "没有可以打开此文件的应用");
        }
    }
}
