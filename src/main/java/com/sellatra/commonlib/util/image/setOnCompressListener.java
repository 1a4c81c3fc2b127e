/*
 * Callback for an image compression: the resulting file, or the failure.
 */
package com.sellatra.commonlib.util.image;

import java.io.File;

/** Result of FileUtils.compressImg. */
public interface setOnCompressListener {

    void onSuccess(File file);

    void onError(Throwable e);
}
