package com.sellatra.commonlib.widget.indicator;

import android.view.animation.Interpolator;

/**
 * Keeps a MagicIndicator in step with pages switched without its own pager (fragments, view pagers
 * driven elsewhere): the indicator line slides to the selected title over the duration.
 */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;
    private Interpolator interpolator;
    private int duration = 150;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int position) {
        if (magicIndicator.getNavigator() != null) {
            magicIndicator.getNavigator().setAnimation(duration, interpolator);
        }
        magicIndicator.onPageSelected(position);
    }
}
