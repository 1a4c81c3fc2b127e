/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_traffic_offence: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_traffic_offence

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.ui.comon.widget.MonthPickerView
import cn.melrolin.tfblue.R

val Activity.dpView: MonthPickerView
    get() = findViewById(R.id.dpView)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.llExt: LinearLayout
    get() = findViewById(R.id.llExt)

val Activity.noData: View
    get() = findViewById(R.id.noData)

val Activity.rvTrafficOffence: RecyclerView
    get() = findViewById(R.id.rvTrafficOffence)

val Activity.tvExitArea: TextView
    get() = findViewById(R.id.tvExitArea)

val Activity.tvExitDetail: TextView
    get() = findViewById(R.id.tvExitDetail)

val Activity.tvExitRank: TextView
    get() = findViewById(R.id.tvExitRank)

val Activity.tvTrafficAccident: TextView
    get() = findViewById(R.id.tvTrafficAccident)
