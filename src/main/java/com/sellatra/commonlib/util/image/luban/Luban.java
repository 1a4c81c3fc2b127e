/*
 * A builder collects image paths and options, then launch hands a copy of the paths to a thread
 * named luban. That thread runs compress on each path in turn and posts onStart, then onSuccess or
 * onError, to the main thread through a Handler. compress fails on a missing file and returns
 * filtered-out or small files unchanged. Other images are decoded at a power-of-two sample size
 * and then scaled, rotated and saved in one pass.
 */
package com.sellatra.commonlib.util.image.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 图片压缩: shrinks photos before upload. Each image whose longer side exceeds 1280 px is scaled
 * down (turned upright by its EXIF orientation) and written as a JPEG into the target folder;
 * images under ignoreBy KB, or refused by the filter, are handed back as they are. Work runs off
 * the main thread; the listener hears about every image on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreSizeKb = 100;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        if (file != null) paths.add(file.getAbsolutePath());
        return this;
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban load(List<String> list) {
        if (list != null) paths.addAll(list);
        return this;
    }

    /** Images up to this size (KB) are not compressed. */
    public Luban ignoreBy(int sizeKb) {
        this.ignoreSizeKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        this.filter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // The list is copied so that load calls made after launch don't change the list the thread
        // walks.
        final List<String> todo = new ArrayList<>(paths);
        new Thread(() -> {
            for (String path : todo) {
                // Each image gets its own onStart; an exception in one image goes to onError, and
                // the loop moves on to the next image.
                post(() -> listener.onStart());
                try {
                    File result = compress(path);
                    post(() -> listener.onSuccess(result));
                } catch (Throwable e) {
                    post(() -> listener.onError(e));
                }
            }
        }, "luban").start();
    }

    private void post(Runnable r) {
        // Without a listener nothing is posted, though compression still runs.
        if (listener != null) main.post(r);
    }

    File compress(String path) throws Exception {
        File source = new File(path);
        if (!source.isFile()) throw new IllegalArgumentException("no image at " + path);
        // ignoreSizeKb is widened to long before multiplying: the default 100 gives 102400 bytes.
        // A file of that size or smaller is returned as the source file itself, not as a copy.
        if ((filter != null && !filter.apply(path)) || source.length() <= ignoreSizeKb * 1024L) return source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the dimensions are read here, so no pixels are allocated for this check.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IllegalArgumentException("not an image: " + path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles while halving again would still leave the longer side at 1280 or
        // more. A 4000x3000 photo stops at 2, because 4000/4 = 1000 is below 1280, and decodes to
        // about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IllegalArgumentException("not an image: " + path);
        // The bitmap is scaled down to the limit but never up: 1280/2000 = 0.64 turns 2000x1500
        // into 1280x960, while a bitmap already under 1280 keeps scale 1.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        int rotation = new ExifInterface(path).getRotationDegrees();
        // The rotation is added to the same matrix after scaling, so createBitmap scales and turns
        // the image upright in one pass.
        if (rotation != 0) matrix.postRotate(rotation);
        Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Without a target folder, results go to luban_disk_cache in the app's cache. The random
        // name keeps earlier results from being overwritten.
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("can't make " + dir);
        File target = new File(dir, UUID.randomUUID().toString().replace("-", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        }
        return target;
    }
}
