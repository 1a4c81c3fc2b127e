/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_excessive_site_list: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_excessive_site_list

import android.app.Activity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R

val Activity.hsvView: HorizontalScrollView
    get() = findViewById(R.id.hsvView)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ivCityMore: ImageView
    get() = findViewById(R.id.ivCityMore)

val Activity.llCityChoose: LinearLayout
    get() = findViewById(R.id.llCityChoose)

val Activity.noData: View
    get() = findViewById(R.id.noData)

val Activity.rgCity: RadioGroup
    get() = findViewById(R.id.rgCity)

val Activity.rvExcessiveSite: RecyclerView
    get() = findViewById(R.id.rvExcessiveSite)

val Activity.tvTotal: TextView
    get() = findViewById(R.id.tvTotal)
