/*
 * Receives tap and removal events from a FloatingMagnetView it is set on.
 */
package com.sellatra.commonlib.widget.floatingview;

public interface MagnetViewListener {

    void onRemove(FloatingMagnetView view);

    void onClick(FloatingMagnetView view);
}
