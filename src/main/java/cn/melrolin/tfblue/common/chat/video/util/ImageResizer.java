/*
 * Given a file path, a worker thread first asks for a video thumbnail. When that gives nothing, it
 * decodes the file as a picture with a power-of-two sample size. It then scales the result down so
 * its longer side is at most imageSize. The view's tag records the path it was last asked to show,
 * and the result is set on the main thread only if the tag still matches, so a late result for an
 * earlier path is dropped.
 */
package cn.melrolin.tfblue.common.chat.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Loads a thumbnail of a local video or picture into an ImageView, scaled down to about
 * imageSize pixels on its longer side. The file is read off the main thread.
 */
public class ImageResizer {

    private final int imageSize;

    public ImageResizer(Context context, int imageSize) {
        this.imageSize = imageSize;
    }

    public void loadImage(final String filePath, final ImageView imageView) {
        if (filePath == null || imageView == null) {
            return;
        }
        imageView.setTag(filePath);
        new Thread(() -> {
            final Bitmap bitmap = decode(filePath);
            imageView.post(() -> {
                if (bitmap != null && filePath.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }).start();
    }

    private Bitmap decode(String filePath) {
        // Gives null for a file that is not a video, which sends it to the picture path below.
        Bitmap source = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (source == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int sample = 1;
            // Doubles the sample while the halved size would still reach imageSize. A 4000x3000
            // picture with imageSize 500 goes 1, 2, 4, 8 and stops at 4000/16 = 250, so it decodes
            // at about 500x375.
            while (imageSize > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= imageSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            source = BitmapFactory.decodeFile(filePath, options);
        }
        if (source == null) {
            return null;
        }
        int longer = Math.max(source.getWidth(), source.getHeight());
        // An imageSize of zero or less turns scaling off and returns the decoded bitmap as it is.
        if (longer <= imageSize || imageSize <= 0) {
            return source;
        }
        // A 512x384 thumbnail with imageSize 256 gives a scale of 0.5 and a 256x192 result.
        float scale = (float) imageSize / longer;
        return Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true);
    }
}
