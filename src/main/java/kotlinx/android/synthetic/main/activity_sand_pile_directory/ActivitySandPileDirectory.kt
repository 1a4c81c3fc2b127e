/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_sand_pile_directory: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_sand_pile_directory

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R

val Activity.etSearch: EditText
    get() = findViewById(R.id.etSearch)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ivClearSearch: ImageView
    get() = findViewById(R.id.ivClearSearch)

val Activity.noData: View
    get() = findViewById(R.id.noData)

val Activity.rvDriverManage: RecyclerView
    get() = findViewById(R.id.rvDriverManage)

val Activity.tvSearch: TextView
    get() = findViewById(R.id.tvSearch)
