package com.sellatra.commonlib.widget.sopcast_sdk.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The folder where live patrols are recorded (TFBlue/video on the shared storage) and its files.
 */
public class FileUtil {

    public static String getVideoDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/TFBlue/video/";
    }

    /** Whether the recording folder can be used. */
    public static boolean hasPermission() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return false;
        File dir = new File(getVideoDir());
        return (dir.exists() || dir.mkdirs()) && dir.canWrite();
    }

    public static boolean makeDir(String path) {
        if (path == null) return false;
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Names of the recordings waiting in the folder. */
    public static List<String> getFileNameList() {
        List<String> names = new ArrayList<>();
        File[] files = new File(getVideoDir()).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) names.add(f.getName());
            }
        }
        return names;
    }

    /** Deletes a recording by its name in the folder. */
    public static boolean deleteFile(String fileName) {
        return fileName != null && deleteFile(new File(getVideoDir(), fileName));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
