/*
 * Builds storage paths and File handles for the app's media. Images, camera captures and videos go
 * under one root made of external storage, sampleDir and CAMERA, each in its own subfolder, while
 * recorded voice goes under sampleDir plus AUDIO. Each create method makes the target folder if it
 * is missing and returns a File that is not yet created on disk, or null if building it throws.
 * getVoiceSavePath stores its result in samplePath, shared state that each call overwrites.
 */
package cn.melrolin.tfblue.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import com.baidu.aip.asrwakeup3.core.util.FileUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object SaveFileUtil {

    private const val sampleDir = "/TFBlue"

    /**
     * Set only by getVoiceSavePath; holds the last voice folder it chose.
     */
    private var samplePath: String = ""

    const val CAMERA: String = "/CameraDemo/" //保存相机的

    const val VIDEO: String = "/video/"

    const val AUDIO: String = "/audio/" //保存语音的

    const val AUDIO_FORMAT: String = ".pcm"

    /**
     * Computed once, on first use of the object; every create method builds its folder on it.
     */
    private val rootFolderPath = Environment.getExternalStorageDirectory().absolutePath +
            sampleDir + CAMERA

    fun getVoiceSavePath(context: Context): String {
        samplePath = "${Environment.getExternalStorageDirectory()}" + sampleDir + AUDIO
        if (!FileUtil.makeDir(samplePath)) {
            // The fallback is the app's own external files folder named by sampleDir, without the
            // AUDIO subfolder; the non-null assertion throws if that folder is unavailable.
            samplePath = "${context.getExternalFilesDir(sampleDir)!!.absolutePath}"
            if (!FileUtil.makeDir(samplePath)) {
                throw RuntimeException("创建临时目录失败 :$samplePath")
            }
        }
        return samplePath
    }

    fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 文件名为IMG_时间.jpg
     */
    fun createImageFile(isCrop: Boolean = false): File? {
        var image: File? = null
        try {
            val mediaStorageDir = File(rootFolderPath + File.separator + "capture")
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            // Names have one-second resolution, so two calls in the same second with the same
            // isCrop return the same path.
            val time = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val fileName = if (isCrop) "IMG_${time}_CROP.jpg" else "IMG_$time.jpg"
            image = File("${mediaStorageDir.absolutePath}${File.separator}${fileName}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image
    }

    //获取相机巡逻保存的路径
    fun getVideoPatrolMarkSaveFilePath(): String {
        // Only builds the path, which ends in a separator; the folder is not created here.
        val mediaStorageDir = rootFolderPath + File.separator + "camera2" + File.separator
        return mediaStorageDir
    }

    /**
     * 保存到外部存储 TFBlue/CameraDemo/ 下的 folderName 目录
     */
    fun createCameraFile(fileName: String, folderName: String = "camera1"): File? {
        var image: File? = null
        try {
            val mediaStorageDir = File(rootFolderPath + File.separator + folderName)
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            image = File("${mediaStorageDir.absolutePath}${File.separator}${fileName}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image
    }

    fun createVideoFile(): File? {
        var image: File? = null
        try {
            val mediaStorageDir = File(rootFolderPath+ File.separator + "video")
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            val time = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val fileName = "VIDEO_${time}.mp4"
            image = File("${mediaStorageDir.absolutePath}${File.separator}${fileName}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image
    }

    fun saveBitmap(bmp: Bitmap) {
    }
}
