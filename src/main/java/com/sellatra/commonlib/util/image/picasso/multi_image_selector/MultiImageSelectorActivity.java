/*
 * A screen that stands between the caller and the system pickers. onCreate builds a camera intent,
 * a gallery intent or a chooser holding both, and starts it once. onActivityResult gathers what
 * comes back and copies content URIs into local files, then finishWith sets the result and closes
 * the activity. cameraFile is shared between these steps and is kept across recreation through the
 * saved state, because the camera writes its photo to that file instead of returning it.
 */
package com.sellatra.commonlib.util.image.picasso.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The picker behind MultiImageSelector: it opens the system camera, the gallery, or a choice of
 * both, copies what was picked into the app's picture folder and returns the file paths (at most
 * the requested count) in "select_result". Nothing picked finishes with RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SHOW_GALLERY = "show_gallery";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private File cameraFile;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count is at least 1, so a count of 0 or less still lets one image through.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9));
        // After recreation the picker is already open, so only cameraFile is restored and no
        // second picker is started.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            if (path != null) cameraFile = new File(path);
            return;
        }
        boolean camera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        boolean gallery = getIntent().getBooleanExtra(EXTRA_SHOW_GALLERY, true);
        Intent cameraIntent = camera ? cameraIntent() : null;
        // The gallery is used when it is asked for or when there is no camera intent, so turning
        // both sources off still opens the gallery.
        Intent galleryIntent = gallery || cameraIntent == null ? galleryIntent() : null;
        Intent request;
        // With both sources, the gallery is the chooser's main target and the camera is an extra
        // entry in the same list.
        if (galleryIntent != null && cameraIntent != null) {
            request = Intent.createChooser(galleryIntent, "选择图片");
            request.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        } else {
            request = galleryIntent != null ? galleryIntent : cameraIntent;
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (Exception e) {
            e.printStackTrace();
            finishWith(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
    }

    private File pictureDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(getFilesDir(), "pictures");
        dir.mkdirs();
        return dir;
    }

    private Intent cameraIntent() {
        // This also sets cameraFile, which onActivityResult checks later.
        cameraFile = new File(pictureDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus .fileprovider, and it must match a FileProvider
        // declared for this app that covers the picture folder. The grant flags let the camera app
        // write to the URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only when more than one image is allowed; an app may
        // still return more, and onActivityResult caps the count.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) {
            finishWith(null);
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        // Results are read in this order: a ClipData list, then a single URI, then the camera
        // file. The camera file counts only if the camera wrote something to it.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            // The loop stops once maxCount paths are held, and a failed copy adds nothing. With
            // maxCount 3 and five items where the second fails, items 1, 3 and 4 are kept.
            for (int i = 0; i < clip.getItemCount() && paths.size() < maxCount; i++) copy(clip.getItemAt(i).getUri(), paths);
        } else if (data != null && data.getData() != null) {
            copy(data.getData(), paths);
        } else if (cameraFile != null && cameraFile.length() > 0) {
            paths.add(cameraFile.getAbsolutePath());
        }
        finishWith(paths);
    }

    /** Copies a picked image into the picture folder, so the caller gets a plain file path. */
    private void copy(Uri uri, ArrayList<String> paths) {
        File target = new File(pictureDir(), UUID.randomUUID().toString().replace("-", "") + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) return;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            paths.add(target.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // An empty list, such as when every copy failed, also ends as cancelled.
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        }
        finish();
    }
}
