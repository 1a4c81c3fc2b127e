// Stand-in for the Baidu speech demo core's FileUtil.
package com.baidu.aip.asrwakeup3.core.util;

import java.io.File;

public class FileUtil {
    /** Makes the directory (and its parents); true when it exists afterwards. */
    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
