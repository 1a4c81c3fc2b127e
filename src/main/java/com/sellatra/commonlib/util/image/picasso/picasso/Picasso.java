/*
 * Wraps Glide behind a chained builder: with(context) gives a loader, each load overload starts a
 * Glide request for a resource id, file or string path, and RequestCreator layers options onto
 * that request. into() must come last, because it starts the load into the ImageView. invalidate
 * clears Glide's caches for every image, not only the given file.
 */
package com.sellatra.commonlib.util.image.picasso.picasso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Loads an image (resource, file or address) into an ImageView, with placeholder, error image,
 * size and crop. The loading itself is handed to Glide.
 */
public class Picasso {
    private final Context context;

    private Picasso(Context context) {
        this.context = context;
    }

    public static Picasso with(Context context) {
        return new Picasso(context);
    }

    public RequestCreator load(int resourceId) {
        return new RequestCreator(Glide.with(context).load(resourceId));
    }

    public RequestCreator load(File file) {
        return new RequestCreator(Glide.with(context).load(file));
    }

    public RequestCreator load(String path) {
        return new RequestCreator(Glide.with(context).load(path));
    }

    /** Drops cached copies of images, so a file rewritten under the same name shows anew. */
    public void invalidate(File file) {
        // Glide clears its memory cache only on the main thread, so the call is posted there,
        // while the disk cache must be cleared off the main thread, hence the new thread.
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).clearMemory());
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    public static class RequestCreator {
        /**
         * Reassigned by each option, because Glide's option methods return the builder that must
         * be used from then on.
         */
        private RequestBuilder<?> request;

        RequestCreator(RequestBuilder<?> request) {
            this.request = request;
        }

        public RequestCreator placeholder(int resId) {
            request = request.placeholder(resId);
            return this;
        }

        public RequestCreator error(int resId) {
            request = request.error(resId);
            return this;
        }

        public RequestCreator memoryPolicy(MemoryPolicy policy) {
            if (policy == MemoryPolicy.NO_CACHE) {
                // NO_CACHE also turns off the disk cache, so the image is decoded from its source
                // on every load.
                request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            return this;
        }

        public RequestCreator resize(int width, int height) {
            if (width > 0 && height > 0) request = request.override(width, height);
            return this;
        }

        public RequestCreator centerCrop() {
            request = request.centerCrop();
            return this;
        }

        public void into(ImageView imageView) {
            request.into(imageView);
        }
    }
}
