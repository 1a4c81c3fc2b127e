/*
 * Holds stateless helpers for HTML text, bitmap conversion, compositing and rotation, rendering
 * views and vector drawables into bitmaps, window dimming, image picker launches and the angle
 * between two map points. The members share no state, so they can be called in any order. The two
 * compositing helpers draw onto a mutable ARGB_8888 copy of the background and leave their input
 * bitmaps unchanged. getColor and getDrawable fall back to BaseApplication's context when no
 * context is passed. The picker helpers pass their flag to MultiImageSelector as the request code.
 */
package com.sellatra.commonlib.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.baidu.mapapi.model.LatLng
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

object GlobalUtil {


    /**
     * Uses FROM_HTML_MODE_LEGACY on Nougat and later, and the deprecated one-argument overload on
     * older releases.
     */
    fun setHtmlTxt(tv: TextView, html: String) {
        tv.text = if (AndroidVersion.hasNougat()) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }

    /**
     * Appends two spaces and a font-coloured asterisk, so the result only renders as markup
     * through setHtmlTxt or another HTML path.
     */
    fun getRequireValue(str: String): String {
        return str + "  <font color='#FF0000'>*</font>"
    }

    /**
     * bitmap转byte[]
     */
    fun bitmap2byteArray(bitmap: Bitmap): ByteArray {
        // The buffer holds exactly byteCount bytes of raw pixels in the bitmap's own config, with
        // no width, height or format header.
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        return buffer.array()
    }

    /**
     * byte[]转bitmap
     */
    fun byteArray2bitmap(ctx: Context, ba: ByteArray, width: Int, height: Int): Bitmap {
        // Reads ba as one-dimensional YUV bytes and converts them into a width×height RGBA
        // allocation, so the byte count and layout must match those dimensions.
        val rs = RenderScript.create(ctx)
        val yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))
        val yuvType = Type.Builder(rs, Element.U8(rs)).setX(ba.size)
        val `in` = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT)

        val rgbaType = Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height)
        val out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT)

        `in`.copyFrom(ba)

        yuvToRgbIntrinsic.setInput(`in`)
        yuvToRgbIntrinsic.forEach(out)

        val bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        out.copyTo(bmpout)
        // All four RenderScript objects are destroyed only after the pixels are copied into
        // bmpout.
        `in`.destroy()
        out.destroy()
        yuvToRgbIntrinsic.destroy()
        rs.destroy()
        return bmpout
    }

    fun drawBitmapToBitmap(backBitmap: Bitmap, frontBitmap: Bitmap): Bitmap {
        val bitmap: Bitmap
        val canvas: Canvas
        val baseRect: Rect
        val frontRect: Rect

        // The front bitmap is stretched over the whole background. For example, a 100×50 front on
        // a 400×200 background is drawn four times larger in each direction.
        bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true)
        canvas = Canvas(bitmap)
        baseRect = Rect(0, 0, backBitmap.width, backBitmap.height)
        frontRect = Rect(0, 0, frontBitmap.width, frontBitmap.height)

        canvas.drawBitmap(frontBitmap, frontRect, baseRect, null)
        canvas.save()
        canvas.restore()

        return bitmap
    }

    /**
     * 将一个bitmap绘制到一个bitmap
     * @param bg 底部的bitmap
     * @param db 前景bitmap
     * @param x db在x轴的起始位置
     * @param y db在y轴的起始位置
     */
    fun drawBitmapToBitmap(bg: Bitmap, db: Bitmap, x: Float, y: Float): Bitmap {
        val paint = Paint()

        val bmpRet = bg.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(bmpRet)
        // db is drawn at its own size with its top-left corner at (x, y); any part past the
        // background's edges is clipped.
        canvas.drawBitmap(db, x, y, paint)

        return bmpRet
    }

    fun convertViewToBitmap(view: View): Bitmap {
        // UNSPECIFIED specs let the view take its wanted size, and layout then places it at the
        // origin with that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        // The returned bitmap is the view's drawing cache, not a separate copy.
        return view.drawingCache
    }


    /**
     * 将矢量图转换为位图
     */
    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        var drawable = ContextCompat.getDrawable(context, drawableId)
        // Before Lollipop the drawable is wrapped and mutated so that changes to it do not touch
        // the shared resource state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable!!).mutate()
        }

        // The bitmap takes the drawable's intrinsic size; an intrinsic width or height of zero or
        // less makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    fun keepVisible(hsvView: HorizontalScrollView, rb: RadioButton) {
        val x = hsvView.scrollX
        val viewLeft = rb.left
        val width = DeviceInfo.screenWidth
        // Scrolls so the button's left edge lands half a screen width from the scroll view's left
        // edge. For example, left 800, scrollX 200 and width 1080 scroll by 800 − 200 − 540 = 60
        // pixels.
        hsvView.smoothScrollBy(viewLeft - x - width / 2, 0)
    }

    /**
     * 旋转Bitmap
     */
    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // The result is sized to fit the rotated image, so 90 degrees turns a 100×50 bitmap into a
        // 50×100 one; filter true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> depCopy(srcList: ArrayList<T>): ArrayList<T> {
        // Makes a deep copy by serializing the list and reading it back, so every element must be
        // Serializable.
        val byos = ByteArrayOutputStream()
        var oos: ObjectOutputStream?
        try {
            oos = ObjectOutputStream(byos)
            oos.writeObject(srcList)
            val bais = ByteArrayInputStream(
                    byos.toByteArray())
            val ois = ObjectInputStream(bais)
            return ois.readObject() as ArrayList<T>
        } catch (e: IOException) {
            // A non-serializable element raises an IOException, which is caught here, and the
            // method then returns an empty list instead of a copy.
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return ArrayList()
    }

    /**
     * 获取颜色
     */
    fun getColor(resId: Int, ctx: Context = BaseApplication.getContext()): Int {
        return ContextCompat.getColor(ctx, resId)
    }

    /**
     * 获取图片
     */
    fun getDrawable(resId: Int, ctx: Context = BaseApplication.getContext()): Drawable? {
        return ContextCompat.getDrawable(ctx, resId)
    }

    /**
     * 设置窗口背景透明度
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        // Only an exact 1f clears the dim flag; any other value, such as 0.99f, keeps dimming on.
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The attributes are assigned back so that the window applies the new alpha.
        activity.window.attributes = lp
    }

    fun takePhoto(activity: Activity, flag: Int) {
        // Opens the camera only, without the gallery, and limits the selection to one image.
        val selector = MultiImageSelector.create()
        selector.showCamera(true)
        selector.showGallery(false)
        selector.count(1)
        selector.multi()
        selector.start(activity, flag)
    }

    fun openAlbum(activity: Activity, flag: Int, count: Int) {
        // Opens the gallery only, without the camera, and allows up to count images.
        val selector = MultiImageSelector.create()
        selector.showCamera(false)
        selector.showGallery(true)
        selector.count(count)
        selector.multi()
        selector.start(activity, flag)
    }


    //来自于坐标获取角度
    fun getAngle(fromPoint: LatLng, toPoint: LatLng): Double {
        // Identical points have no direction, so they return 0.
        if (fromPoint.latitude == toPoint.latitude && fromPoint.longitude == toPoint.longitude) {
            return 0.0
        }
        // 坐标系的方向和方位角的方向恰好是x y颠倒，并且递增方向相同。

        val tangent = (toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude)
        if (tangent == Double.MAX_VALUE) {
            return if (toPoint.latitude > fromPoint.latitude) {
                0.0
            } else {
                180.0
            }
        }
        // tangent × Δlat has the sign of Δlon, so the 180° offset applies only when the target
        // lies west of the start.
        val offset = if (tangent * (toPoint.latitude - fromPoint.latitude) < 0) 180.0f else 0.0f
        // 反正切函数求出的是弧度
        return 180 * (Math.atan(tangent) / Math.PI) + offset - 90
    }
}
