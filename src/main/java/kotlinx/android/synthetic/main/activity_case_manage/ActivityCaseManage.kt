/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_case_manage: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_case_manage

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R

/**
 * Each getter calls findViewById again on every read, searching the activity's current views, so
 * code touching a view often may keep it in a local.
 */
val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.llTime: LinearLayout
    get() = findViewById(R.id.llTime)

/**
 * Typed as plain View, so callers get only View members, such as visibility, without a cast.
 */
val Activity.noData: View
    get() = findViewById(R.id.noData)

val Activity.rbDepartment: RadioButton
    get() = findViewById(R.id.rbDepartment)

/**
 * The declared type sets the cast: if the view with this id is not a RadioGroup, reading the
 * property fails with a ClassCastException.
 */
val Activity.rgCaseManage: RadioGroup
    get() = findViewById(R.id.rgCaseManage)

val Activity.rlCloseStatus: RelativeLayout
    get() = findViewById(R.id.rlCloseStatus)

val Activity.rlIsOverdue: RelativeLayout
    get() = findViewById(R.id.rlIsOverdue)

val Activity.rlPollutionType: RelativeLayout
    get() = findViewById(R.id.rlPollutionType)

val Activity.rlRectificationType: RelativeLayout
    get() = findViewById(R.id.rlRectificationType)

val Activity.rvList: RecyclerView
    get() = findViewById(R.id.rvList)

val Activity.tvEndTime: TextView
    get() = findViewById(R.id.tvEndTime)

val Activity.tvEndWeek: TextView
    get() = findViewById(R.id.tvEndWeek)

val Activity.tvIntervalTime: TextView
    get() = findViewById(R.id.tvIntervalTime)

val Activity.tvReported: TextView
    get() = findViewById(R.id.tvReported)

val Activity.tvStartTime: TextView
    get() = findViewById(R.id.tvStartTime)

val Activity.tvStartWeek: TextView
    get() = findViewById(R.id.tvStartWeek)

/**
 * tvTotal, ivBack and noData share names with properties in other synthetic packages; the import
 * decides which one a caller gets.
 */
val Activity.tvTotal: TextView
    get() = findViewById(R.id.tvTotal)
