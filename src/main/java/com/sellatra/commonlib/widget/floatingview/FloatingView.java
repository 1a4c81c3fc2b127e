/*
 * Keeps one process-wide floating button and moves it between activities. attach records an
 * activity's content frame as the container, add builds the button the first time a container is
 * known, and both go through addToContainer, which inserts the button only while it has no parent.
 * detach takes it off that activity's content and forgets the container.
 */
package com.sellatra.commonlib.widget.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;

/**
 * The one floating button of the app: attach() puts it on an activity's page, add() makes it,
 * detach() takes it off again.
 */
public class FloatingView {
    private static final FloatingView instance = new FloatingView();
    private FloatingMagnetView view;
    private FrameLayout container;

    public static FloatingView get() {
        return instance;
    }

    public FloatingView add() {
        // The view needs a container for its Context, so add() before any attach() builds nothing.
        if (view == null && container != null) {
            view = new FloatingMagnetView(container.getContext());
            int size = UIUtil.dip2px(container.getContext(), 56);
            // 56dp square, pinned bottom-end; on a density of 3.0 that is 168px, 36px from the
            // right edge and 360px above the bottom.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
            lp.setMargins(0, 0, UIUtil.dip2px(container.getContext(), 12), UIUtil.dip2px(container.getContext(), 120));
            view.setLayoutParams(lp);
        }
        addToContainer();
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) return this;
        // Already on this page, so it only has to be remembered as the container for later add()
        // or detach() calls.
        if (view != null && view.getParent() == content) {
            container = content;
            return this;
        }
        // A view can have only one parent, so it is taken off the previous activity's content
        // before addToContainer puts it here.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container = content;
        addToContainer();
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (view != null && content != null && view.getParent() == content) {
            content.removeView(view);
        }
        // Clears the container only when it belongs to this activity; detaching an older activity
        // after a newer one attached leaves the newer container in place.
        if (container == content) container = null;
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        // Does nothing before add() has created the view; the listener is not kept for later.
        if (view != null) view.setMagnetViewListener(listener);
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    private void addToContainer() {
        // The parent check lets add() be called repeatedly without adding the same view twice,
        // which ViewGroup.addView would reject.
        if (view != null && container != null && view.getParent() == null) {
            container.addView(view);
        }
    }
}
