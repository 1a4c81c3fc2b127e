/*
 * Exposes a setOnSeekBarChangeListener layout attribute. Each binding hands the listener straight
 * to the seek bar, replacing any listener it held before.
 */
package cn.melrolin.tfblue_carmap.binding

import android.widget.SeekBar

import androidx.databinding.BindingAdapter

import kotlin.jvm.JvmStatic

class SeekBarBinding {
    companion object {
        @BindingAdapter(value = ["setOnSeekBarChangeListener"], requireAll = false)
        @JvmStatic
        fun setOnSeekBarChangeListener(
            seekBar: SeekBar, onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener
        ) {
            seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)
        }
    }
}
