/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_accident_detail: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_accident_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.ui.comon.widget.MonthPickerView
import cn.melrolin.tfblue.R

val Activity.dpView: MonthPickerView
    get() = findViewById(R.id.dpView)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.noData: View
    get() = findViewById(R.id.noData)

val Activity.rvAccidentDetail: RecyclerView
    get() = findViewById(R.id.rvAccidentDetail)

val Activity.tvTitle: TextView
    get() = findViewById(R.id.tvTitle)

val Activity.tvTotalRank: TextView
    get() = findViewById(R.id.tvTotalRank)
