/*
 * A builder for the picker. It holds the camera, gallery and count settings, which default to both
 * sources and nine images. start and startByFragment pack these settings into the extras that
 * MultiImageSelectorActivity reads in onCreate.
 */
package com.sellatra.commonlib.util.image.picasso.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the image picker (camera and/or gallery). The chosen images come back to
 * onActivityResult as file paths in the string list extra "select_result".
 */
public class MultiImageSelector {
    public static final String EXTRA_RESULT = MultiImageSelectorActivity.EXTRA_RESULT;

    private boolean showCamera = true;
    private boolean showGallery = true;
    private int maxCount = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector showGallery(boolean show) {
        showGallery = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** Several images may be picked, up to count. */
    public MultiImageSelector multi() {
        return this;
    }

    /**
     * requestCode comes back to the caller's onActivityResult, together with the paths under
     * EXTRA_RESULT.
     */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void startByFragment(Fragment fragment, int requestCode) {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
    }

    private Intent intent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_GALLERY, showGallery);
        // The activity raises a count below 1 to 1.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        return intent;
    }
}
