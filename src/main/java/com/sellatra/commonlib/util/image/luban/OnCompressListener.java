package com.sellatra.commonlib.util.image.luban;

import java.io.File;

/** Called on the main thread for each image Luban handles. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
