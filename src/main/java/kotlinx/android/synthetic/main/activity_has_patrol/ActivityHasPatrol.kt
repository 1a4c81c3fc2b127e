/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_has_patrol: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_has_patrol

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.noData: View
    get() = findViewById(R.id.noData)

val Activity.rvView: RecyclerView
    get() = findViewById(R.id.rvView)

val Activity.tvArea: TextView
    get() = findViewById(R.id.tvArea)

val Activity.tvResult: TextView
    get() = findViewById(R.id.tvResult)

val Activity.tvSearch: TextView
    get() = findViewById(R.id.tvSearch)

val Activity.tvTime: TextView
    get() = findViewById(R.id.tvTime)

val Activity.tvType: TextView
    get() = findViewById(R.id.tvType)
