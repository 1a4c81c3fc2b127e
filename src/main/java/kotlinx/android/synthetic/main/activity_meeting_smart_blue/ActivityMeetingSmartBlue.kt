/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_meeting_smart_blue: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_meeting_smart_blue

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R

val Activity.rvMeetingList: RecyclerView
    get() = findViewById(R.id.rvMeetingList)

val Activity.tvContent: TextView
    get() = findViewById(R.id.tvContent)

val Activity.tvMsg: TextView
    get() = findViewById(R.id.tvMsg)
