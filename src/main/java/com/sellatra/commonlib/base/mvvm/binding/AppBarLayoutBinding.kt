/*
 * Binding support that reduces an AppBarLayout's vertical offset to three states: expanded,
 * collapsed and in between. The stateChanged adapter attaches a StateChanged listener, which
 * remembers the last state it reported so its callbacks run only when the state changes.
 */
package com.sellatra.commonlib.base.mvvm.binding

import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarLayoutBinding {

    /**
     * Told when the AppBarLayout becomes fully expanded, fully collapsed, or anything between.
     * Each state is reported once when it is entered.
     */
    abstract class StateChanged : AppBarLayout.OnOffsetChangedListener {
        /**
         * -1 matches none of the three states, so the first offset always reports one.
         */
        private var state = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val newState = when {
                verticalOffset == 0 -> 0
                // abs lets the check work on either sign; for example, an offset of -300 with a
                // scroll range of 300 counts as collapsed.
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> 1
                else -> 2
            }
            if (newState != state) {
                state = newState
                when (newState) {
                    0 -> onExpanded()
                    1 -> onClose()
                    else -> onElse()
                }
            }
        }

        abstract fun onExpanded()

        abstract fun onClose()

        abstract fun onElse()
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["stateChanged"], requireAll = false)
        fun stateChanged(appBarLayout: AppBarLayout, stateChanged: StateChanged?) {
            if (stateChanged != null) {
                appBarLayout.addOnOffsetChangedListener(stateChanged)
            }
        }
    }
}
