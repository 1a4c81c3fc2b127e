/*
 * Holds an Activity as a public property and an AutoFitTextureView privately.
 */
package cn.melrolin.tfblue.util

import android.app.Activity

import cn.melrolin.tfblue.ui.comon.widget.AutoFitTextureView

class Camera2Helper(val mActivity: Activity, private val mTextureView:AutoFitTextureView)
{
}
