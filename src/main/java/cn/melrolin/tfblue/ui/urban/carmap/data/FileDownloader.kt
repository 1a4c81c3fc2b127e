/*
 * Sends a signed JSON POST and streams the response body into a file in a given directory,
 * reporting through DownloadCallback. Each downloadFile call signs its headers with an MD5 of the
 * URL key, a seconds timestamp, the client type and the user id. It then rebuilds the one shared
 * client with longer timeouts and enqueues the request. A response is saved only if it succeeds
 * and names a file in Content-Disposition. Both callback methods run on OkHttp's background
 * thread, not the caller's.
 */
package cn.melrolin.tfblue.ui.urban.carmap.data

import com.sellatra.commonlib.util.GsonUtils
import com.sellatra.commonlib.util.SharedUtils
import com.sellatra.commonlib.util.TimeUtils
import com.sellatra.commonlib.util.http.HttpUtil
import com.sellatra.commonlib.util.http.OldHttpUtils
import com.sellatra.commonlib.util.http.OldUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class FileDownloader private constructor() {
    private var client = OkHttpClient()

    companion object {
        private var instance: FileDownloader? = null
        // Synchronized so that concurrent first calls can't create two instances.
        @Synchronized
        fun getInstance(): FileDownloader {
            if (instance == null) {
                instance = FileDownloader()
            }
            return instance!!
        }
    }
    interface DownloadCallback {
        fun onSuccess(file: File,contentType:String)
        fun onFailure(e: IOException)
    }
    /**
     * A null params map is replaced by an empty one, so a body is still sent.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun downloadFile(url: String?, params: HashMap<String, Any>?,cacheDir: File?,callback: DownloadCallback) {
        val reqParams: HashMap<String, Any> = params ?: HashMap()
        val formatMap = OldHttpUtils.formatMap(reqParams, true)
        val json = GsonUtils.toJson(formatMap)
        //创建一个请求体
        val body: RequestBody = json.toRequestBody(HttpUtil.JSON)
        // Milliseconds divided by 1000 give whole seconds, e.g. 12345678 ms becomes "12345"; the
        // same string goes into both the sign and the Melrolin-Time header.
        val timeStamp = TimeUtils.getNowTimestamp().time / 1000
        val time = timeStamp.toString()
        val userId = SharedUtils.getUserId()
        val type = "city_app"
        val keyStr = SharedUtils.getUrlKey() + time + type + userId
        // The sign is the MD5 of these four values joined in this order, so changing the order or
        // any one of them changes it.
        val sign: String = OldUtils.getMd5(keyStr.toByteArray())
        //创建一个请求对象
        val request = Request.Builder()
            .url(url ?: "")
            .post(body)
            .addHeader("Melrolin-Type", type)
            .addHeader("Melrolin-Time", time)
            .addHeader("Melrolin-User", userId)
            .addHeader("Melrolin-Sign", sign)
            .build()
        // 设置新的OkHttpClient实例
        client = client.newBuilder()
            .callTimeout(90, TimeUnit.SECONDS) // 设置callTimeout
            .readTimeout(120, TimeUnit.SECONDS) // 设置读取超时
            .build()
        // The 90 s call timeout covers the whole exchange, including reading the body in
        // onResponse.
        val call = client.newCall(request)
        //发送网络请求
        call.enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    callback.onFailure(IOException("Unexpected code $response"))
                    return
                }
                val contentDisposition = response.header("Content-Disposition")
                val contentType = response.header("Content-Type")
                val cdFileName = getFileNameFromContentDisposition(contentDisposition)
                if(cdFileName==null){
                    callback.onFailure(IOException("Filename not found in Content-Disposition header"))
                    return
                }
                // Keep only the last path segment so the file stays inside cacheDir
                val file = File(cacheDir, File(cdFileName).name)
                // Reading in 2048-byte chunks keeps large files out of memory; an existing file
                // with the same name is overwritten.
                val inputStream = response.body!!.byteStream()
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(file)
                    val buffer = ByteArray(2048)
                    var bytesRead: Int
                    // Only bytesRead bytes are written, since the last chunk usually fills just
                    // part of the buffer.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    // This call sits inside the try, so an IOException thrown by onSuccess itself
                    // is reported again through onFailure.
                    callback.onSuccess(file,contentType?:"")
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback.onFailure(e)
                } finally {
                    inputStream.close()
                    outputStream?.close()
                }
            }

        })
    }
    /**
     * The quoted form is tried first: filename="my%20map.pdf" gives "my map.pdf", with the lazy
     * group stopping at the closing quote. Otherwise everything after filename= up to the next
     * semicolon is taken, so filename=a.zip; size=3 gives "a.zip". Returns null when neither
     * pattern matches.
     */
    private fun getFileNameFromContentDisposition(contentDisposition: String?): String? {
        if (contentDisposition != null) {
            // Match the filename in the form of filename="some file name" or filename=some_file_name
            var pattern = Pattern.compile("filename=\"(.+?)\"")
            val matcher = pattern.matcher(contentDisposition)
            if (matcher.find()) {
                return URLDecoder.decode(matcher.group(1), StandardCharsets.UTF_8.toString())
            } else {
                // Also handle the case where the filename is not enclosed in quotes
                pattern = Pattern.compile("filename=([^;]+)")
                val matcher2 = pattern.matcher(contentDisposition)
                return if (matcher2.find()) {
                    URLDecoder.decode(matcher2.group(1), StandardCharsets.UTF_8.toString())
                } else {
                    null
                }
            }
        }
        return null
    }
}
