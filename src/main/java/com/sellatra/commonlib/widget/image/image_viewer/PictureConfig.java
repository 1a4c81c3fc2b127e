/*
 * Immutable settings for the image viewer. They can be made only through Builder, whose setters
 * each store one value and return the builder for chaining. build() copies the builder's fields
 * into the final fields of a new config. The list field is an ArrayList, which is serializable, so
 * the whole config stays Serializable.
 */
package com.sellatra.commonlib.widget.image.image_viewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the image viewer shows: the images (paths or addresses), which one first, whether to show
 * "n/total" and a download button, the download folder and the placeholder image.
 */
public class PictureConfig implements Serializable {
    public final ArrayList<String> list;
    /**
     * Index of the first image to show; nothing here checks it against the list size.
     */
    public final int position;
    public final String downloadPath;
    public final boolean isShowNumber;
    public final boolean needDownload;
    public final int placeHolder;

    private PictureConfig(Builder builder) {
        // The list is not copied again, so configs built twice from one builder share the same
        // list instance.
        list = builder.list;
        position = builder.position;
        downloadPath = builder.downloadPath;
        isShowNumber = builder.isShowNumber;
        needDownload = builder.needDownload;
        placeHolder = builder.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> list = new ArrayList<>();
        private int position;
        /**
         * Default folder name used when setDownloadPath is never called; a null passed there is
         * stored as is.
         */
        private String downloadPath = "pictureviewer";
        private boolean isShowNumber = true;
        private boolean needDownload;
        private int placeHolder;

        public Builder setListData(List<String> list) {
            // Copies the caller's list so later changes to it don't reach the config; null gives
            // an empty list.
            this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
