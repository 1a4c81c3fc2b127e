/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * activity_video_patrol_mark: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_video_patrol_mark

import android.app.Activity
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import cn.melrolin.tfblue.R

/**
 * Each property returns whatever view holds the id at the time of the read. After the content is
 * replaced or the view is removed, the next read reflects that change, and a missing id throws
 * NullPointerException through Kotlin's non-null check.
 */
val Activity.gvDescPhoto: GridView
    get() = findViewById(R.id.gvDescPhoto)

val Activity.gvPatrol: GridView
    get() = findViewById(R.id.gvPatrol)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.llDesc: LinearLayout
    get() = findViewById(R.id.llDesc)

val Activity.llDescDetail: LinearLayout
    get() = findViewById(R.id.llDescDetail)

val Activity.llDescMark: LinearLayout
    get() = findViewById(R.id.llDescMark)

val Activity.llGrid: LinearLayout
    get() = findViewById(R.id.llGrid)

val Activity.llIsPunished: LinearLayout
    get() = findViewById(R.id.llIsPunished)

val Activity.llLastResult: LinearLayout
    get() = findViewById(R.id.llLastResult)

val Activity.llNotReason: LinearLayout
    get() = findViewById(R.id.llNotReason)

val Activity.llOption: LinearLayout
    get() = findViewById(R.id.llOption)

val Activity.rgPunished: RadioGroup
    get() = findViewById(R.id.rgPunished)

val Activity.rlIsOk: RelativeLayout
    get() = findViewById(R.id.rlIsOk)

/**
 * rlPlayer and rlIsOk are declared as RelativeLayout. If the layout gives those ids another
 * ViewGroup class, reads throw ClassCastException even though the id still resolves.
 */
val Activity.rlPlayer: RelativeLayout
    get() = findViewById(R.id.rlPlayer)

/**
 * sbHor and sbHor1, like tvTimer/tvTimer1 and tvVideoLength/tvVideoLength1, are separate ids. Each
 * property looks up only its own, so a layout that lacks one of them fails on that read alone.
 */
val Activity.sbHor: SeekBar
    get() = findViewById(R.id.sbHor)

val Activity.sbHor1: SeekBar
    get() = findViewById(R.id.sbHor1)

val Activity.tvDesc: TextView
    get() = findViewById(R.id.tvDesc)

val Activity.tvDescBack: TextView
    get() = findViewById(R.id.tvDescBack)

val Activity.tvDescMarkReason: TextView
    get() = findViewById(R.id.tvDescMarkReason)

val Activity.tvDescMarkResult: TextView
    get() = findViewById(R.id.tvDescMarkResult)

val Activity.tvDescNot: TextView
    get() = findViewById(R.id.tvDescNot)

val Activity.tvDescOk: TextView
    get() = findViewById(R.id.tvDescOk)

val Activity.tvDescTime: TextView
    get() = findViewById(R.id.tvDescTime)

val Activity.tvIsOk: TextView
    get() = findViewById(R.id.tvIsOk)

val Activity.tvLastResultBtn: TextView
    get() = findViewById(R.id.tvLastResultBtn)

/**
 * tvName, like tvDesc, gvPatrol, llDesc, llGrid and llOption, is also declared in the
 * activity_video_patrol package with an Activity receiver. Uses are ambiguous where both packages
 * are imported.
 */
val Activity.tvName: TextView
    get() = findViewById(R.id.tvName)

val Activity.tvTimer: TextView
    get() = findViewById(R.id.tvTimer)

val Activity.tvTimer1: TextView
    get() = findViewById(R.id.tvTimer1)

val Activity.tvVideoLength: TextView
    get() = findViewById(R.id.tvVideoLength)

/**
 * Each read repeats the walk of the view tree. Keep the result in a local when one view is used
 * several times in a method.
 */
val Activity.tvVideoLength1: TextView
    get() = findViewById(R.id.tvVideoLength1)
