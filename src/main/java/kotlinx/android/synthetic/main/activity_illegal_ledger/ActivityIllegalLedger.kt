/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_illegal_ledger: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_illegal_ledger

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import cn.melrolin.tfblue.R

/**
 * Read before setContentView has set this layout, or in a layout without the id, findViewById
 * returns null, and the non-null property type makes Kotlin throw NullPointerException at the
 * read.
 */
val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ivShare: ImageView
    get() = findViewById(R.id.ivShare)

/**
 * The declared type fixes findViewById's type argument. A view of another class under this id
 * therefore fails with ClassCastException when the property is read, not when the layout inflates.
 */
val Activity.lcChart: LineChart
    get() = findViewById(R.id.lcChart)

val Activity.llCompanyDetail: LinearLayout
    get() = findViewById(R.id.llCompanyDetail)

val Activity.rvList: RecyclerView
    get() = findViewById(R.id.rvList)

/**
 * ivBack, tvArea, tvTime and tvType share their names with the properties of the
 * activity_has_patrol package. In a file that imports both packages, uses of these names are
 * ambiguous unless one side is aliased.
 */
val Activity.tvArea: TextView
    get() = findViewById(R.id.tvArea)

val Activity.tvAreaAddress: TextView
    get() = findViewById(R.id.tvAreaAddress)

val Activity.tvAreaName: TextView
    get() = findViewById(R.id.tvAreaName)

val Activity.tvCarCount: TextView
    get() = findViewById(R.id.tvCarCount)

val Activity.tvCompanyName: TextView
    get() = findViewById(R.id.tvCompanyName)

val Activity.tvJX: TextView
    get() = findViewById(R.id.tvJX)

val Activity.tvStatistics: TextView
    get() = findViewById(R.id.tvStatistics)

val Activity.tvTime: TextView
    get() = findViewById(R.id.tvTime)

val Activity.tvTotal: TextView
    get() = findViewById(R.id.tvTotal)

val Activity.tvType: TextView
    get() = findViewById(R.id.tvType)

val Activity.tvXS: TextView
    get() = findViewById(R.id.tvXS)
