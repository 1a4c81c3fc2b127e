/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_video_patrol: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_video_patrol

import android.app.Activity
import android.view.View
import android.widget.Chronometer
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import com.sellatra.commonlib.widget.sopcast_sdk.ui.CameraLivingView
import com.sellatra.commonlib.widget.sopcast_sdk.ui.MultiToggleImageButton
import cn.melrolin.tfblue.R

/**
 * clickView is typed as plain View, so callers get only View members, and any subclass under this
 * id passes the cast.
 */
val Activity.clickView: View
    get() = findViewById(R.id.clickView)

/**
 * The cast to CameraLivingView is checked on every read. A view of another class under this id
 * throws ClassCastException there.
 */
val Activity.clvView: CameraLivingView
    get() = findViewById(R.id.clvView)

val Activity.gvPatrol: GridView
    get() = findViewById(R.id.gvPatrol)

val Activity.llDesc: LinearLayout
    get() = findViewById(R.id.llDesc)

val Activity.llGrid: LinearLayout
    get() = findViewById(R.id.llGrid)

val Activity.llOption: LinearLayout
    get() = findViewById(R.id.llOption)

/**
 * mtibCamera and mtibFlashlight look up two distinct ids. Nothing here ties them together, so
 * keeping them in step is left to the caller.
 */
val Activity.mtibCamera: MultiToggleImageButton
    get() = findViewById(R.id.mtibCamera)

val Activity.mtibFlashlight: MultiToggleImageButton
    get() = findViewById(R.id.mtibFlashlight)

val Activity.timer: Chronometer
    get() = findViewById(R.id.timer)

val Activity.tvBack: TextView
    get() = findViewById(R.id.tvBack)

val Activity.tvDesc: TextView
    get() = findViewById(R.id.tvDesc)

val Activity.tvFinish: TextView
    get() = findViewById(R.id.tvFinish)

val Activity.tvHangUp1: TextView
    get() = findViewById(R.id.tvHangUp1)

val Activity.tvHangUp2: TextView
    get() = findViewById(R.id.tvHangUp2)

val Activity.tvName: TextView
    get() = findViewById(R.id.tvName)

/**
 * gvPatrol, llDesc, llGrid, llOption, tvDesc, tvName and the others here belong to this package.
 * The activity_video_patrol_mark package declares properties with the same names, so a file that
 * uses both must alias one side.
 */
val Activity.tvTitle: TextView
    get() = findViewById(R.id.tvTitle)
