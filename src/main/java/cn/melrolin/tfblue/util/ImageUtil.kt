/*
 * Compresses an image with Luban on the UI thread and writes the output to the cache directory. It
 * deletes the source file on both success and error, then reports the result or the throwable
 * through the success/fail listener.
 */
package cn.melrolin.tfblue.util

import android.app.Activity
import android.text.TextUtils

import cn.melrolin.tfblue.callback.OnSuccessOrFailListener

import com.sellatra.commonlib.util.FileUtils
import com.sellatra.commonlib.util.image.luban.Luban
import com.sellatra.commonlib.util.image.luban.OnCompressListener

import java.io.File

object ImageUtil
{
    fun compress(activity: Activity, sourceFile: File, onSuccessOrFailListener: OnSuccessOrFailListener)
    {
        // The request is built and launched on the UI thread, so callers may invoke this from any
        // thread.
        activity.runOnUiThread {
            // ignoreBy(100) sets the size threshold below which Luban does not compress the file.
            Luban.with(activity)
                    .load(sourceFile)
                    .ignoreBy(100)
                    .setTargetDir(FileUtils.getCacheDirPath1())
                    // skip empty paths and GIFs
                    .filter { TextUtils.isEmpty(it).not() && it!!.lowercase().endsWith(".gif").not() }
                    .setCompressListener(object : OnCompressListener
                    {
                        override fun onSuccess(file: File)
                        {
                            // The source is deleted before success is reported, so the listener
                            // must not read sourceFile.
                            FileUtils.deleteImgFile(sourceFile)
                            onSuccessOrFailListener.success(file)
                        }

                        override fun onError(e: Throwable)
                        {
                            // The original is deleted on failure as well, so an error leaves no
                            // image at all.
                            FileUtils.deleteImgFile(sourceFile)
                            onSuccessOrFailListener.fail(e)
                        }

                        // Start is not forwarded; the listener only ever hears success or fail.
                        override fun onStart()
                        {
                        }
                    }).launch()
        }

    }
}
