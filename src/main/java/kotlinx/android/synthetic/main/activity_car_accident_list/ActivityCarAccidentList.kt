/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_car_accident_list: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_car_accident_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.noData: View
    get() = findViewById(R.id.noData)

val Activity.rlBar: RelativeLayout
    get() = findViewById(R.id.rlBar)

val Activity.rvTrafficAccident: RecyclerView
    get() = findViewById(R.id.rvTrafficAccident)

val Activity.tvCarTotal: TextView
    get() = findViewById(R.id.tvCarTotal)

val Activity.tvName: TextView
    get() = findViewById(R.id.tvName)
