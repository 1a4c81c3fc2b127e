/*
 * Callbacks for a camera opening, failing to open with an error code, or changing.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.camera;

public interface CameraListener {

    void onOpenSuccess();

    void onOpenFail(int error);

    void onCameraChange();
}
