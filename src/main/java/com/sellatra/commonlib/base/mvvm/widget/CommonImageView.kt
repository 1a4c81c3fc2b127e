/*
 * Image view that data binding loads through Glide from a local file, a remote address or a
 * fallback drawable. The first adapter hands its three attributes to the private setupAttrs, which
 * picks exactly one source. The second adapter always loads a remote address with its own
 * placeholder and error drawable. Both use the application context, so requests follow the
 * application's lifecycle rather than the hosting screen's.
 */
package com.sellatra.commonlib.base.mvvm.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.sellatra.commonlib.R
import com.sellatra.commonlib.base.BaseApplication
import com.sellatra.commonlib.util.KayoUtils
import java.io.File

class CommonImageView : AppCompatImageView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private fun setupAttrs(defaultDrawable: Drawable?, url: String?, path: String?) {
        // A non-empty path wins over url, and url over defaultDrawable; when all three are empty
        // or null the current image is left unchanged.
        if (!path.isNullOrEmpty()) {
            Glide.with(BaseApplication.context).load(File(path)).placeholder(R.drawable.ic_moren).into(this)
        } else if (!url.isNullOrEmpty()) {
            Glide.with(BaseApplication.context).load(KayoUtils.getImgAddress(url)).placeholder(R.drawable.ic_moren).into(this)
        } else if (defaultDrawable != null) {
            setImageDrawable(defaultDrawable)
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["defaultDrawable", "url", "path"], requireAll = false)
        fun setupAttrs(view: CommonImageView, defaultDrawable: Drawable?, url: String?, path: String?) {
            view.setupAttrs(defaultDrawable, url, path)
        }
        @JvmStatic
        @BindingAdapter(value = ["blueUrl"], requireAll = false)
        fun setupAttrs2(view: CommonImageView,  url: String?) {
            // The same drawable serves as placeholder and error image, so a failed load keeps
            // showing it.
            Glide.with(BaseApplication.context)
                .load(KayoUtils.getImgAddress(url))
                .placeholder(R.drawable.blue_default_img_uploading)
                .error(R.drawable.blue_default_img_uploading)
                .into(view)
        }
    }
}
