/*
 * Stand-in for the accessors the Kotlin Android Extensions plugin generates for
 * fragment_settlement: one extension property a view id, found by its id on each call.
 */
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_settlement

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melrolin.tfblue.R

/**
 * requireView() throws IllegalStateException while the fragment has no view. These properties are
 * therefore readable only from when onCreateView has returned until onDestroyView, and a missing
 * id still ends in Kotlin's NullPointerException.
 */
val Fragment.noData: View
    get() = requireView().findViewById(R.id.noData)

val Fragment.rbTransport: RadioButton
    get() = requireView().findViewById(R.id.rbTransport)

val Fragment.rgTab: RadioGroup
    get() = requireView().findViewById(R.id.rgTab)

/**
 * View.findViewById checks the view it is called on before its children. R.id.root may therefore
 * be the fragment's own root view.
 */
val Fragment.root: LinearLayout
    get() = requireView().findViewById(R.id.root)

val Fragment.rvDriverManage: RecyclerView
    get() = requireView().findViewById(R.id.rvDriverManage)

val Fragment.tvAll: TextView
    get() = requireView().findViewById(R.id.tvAll)

val Fragment.tvIllegalCharge: TextView
    get() = requireView().findViewById(R.id.tvIllegalCharge)

val Fragment.tvPayment: TextView
    get() = requireView().findViewById(R.id.tvPayment)

val Fragment.tvShare: TextView
    get() = requireView().findViewById(R.id.tvShare)

val Fragment.tvSpinner: TextView
    get() = requireView().findViewById(R.id.tvSpinner)

/**
 * Every read repeats requireView() and the search. A read in a callback that runs after
 * onDestroyView throws instead of returning the old view.
 */
val Fragment.tvTime: TextView
    get() = requireView().findViewById(R.id.tvTime)
