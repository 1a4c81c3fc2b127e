/*
 * Turns local files into Uris other apps can open. From API 24 (N) onward it uses a FileProvider
 * content Uri, and below that a plain file Uri. setIntentDataAndType uses the same choice and adds
 * the read and optional write grants.
 */
package com.sellatra.commonlib.util.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.KayoUtils;

import java.io.File;

public class FileProviderUtils {

    public static Uri getUriForFile(Context mContext, File mFile) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = getUriForFile24(mContext, mFile);
        } else {
            imageUri = Uri.fromFile(mFile);
        }
        return imageUri;
    }

    private static Uri getUriForFile24(Context mContext, File mFile) {
        // The authority is the app id string plus ".fileprovider". It must match a declared
        // provider, or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(mContext, KayoUtils.getString(R.string.tfblueAppId) + ".fileprovider", mFile);
    }

    public static void setIntentDataAndType(Context mContext, Intent intent, String type, File mFile, boolean grantWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUriForFile(mContext, mFile), type);
            // The receiving app can open a content Uri only through this temporary grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWrite)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(mFile), type);
        }
    }

}
