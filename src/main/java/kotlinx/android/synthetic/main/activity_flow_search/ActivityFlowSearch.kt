/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_flow_search: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_flow_search

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R

val Activity.etContent: EditText
    get() = findViewById(R.id.etContent)

val Activity.flSearch: FrameLayout
    get() = findViewById(R.id.flSearch)

val Activity.gvSearchHistory: GridView
    get() = findViewById(R.id.gvSearchHistory)

val Activity.ivClearContent: ImageView
    get() = findViewById(R.id.ivClearContent)

val Activity.llShowHistory: LinearLayout
    get() = findViewById(R.id.llShowHistory)

val Activity.noData: View
    get() = findViewById(R.id.noData)

val Activity.rvSearchFlow: RecyclerView
    get() = findViewById(R.id.rvSearchFlow)

val Activity.tvDeleteSearchHistory: TextView
    get() = findViewById(R.id.tvDeleteSearchHistory)

val Activity.tvSearch: TextView
    get() = findViewById(R.id.tvSearch)
