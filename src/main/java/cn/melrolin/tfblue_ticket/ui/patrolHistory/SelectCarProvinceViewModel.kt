/*
 * Holds the province list and narrows it as the user types.
 */
package cn.melrolin.tfblue_ticket.ui.patrolHistory

import android.text.Editable
import android.text.TextWatcher
import com.sellatra.commonlib.base.mvvm.viewModel.RefreshViewLiteModel

/**
 * 选择车牌省份
 */
class SelectCarProvinceViewModel : RefreshViewLiteModel<List<String>>() {
    private lateinit var sourceData: List<String>
    val textWatcher = object : TextWatcher {
        // An exact match shows only that entry, e.g. 京 gives [京]. Other non-empty text such as 京津
        // leaves the list as it is, and blank text restores the full list.
        override fun afterTextChanged(s: Editable?) {
            val content = s.toString().trim()
            if (content.isNotEmpty()) {
                if (sourceData.contains(content)) {
                    val fliterData = listOf(content)
                    data.set(fliterData)
                }
            } else {
                data.set(sourceData)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun loadData() {
        // Takes a snapshot of the list the activity set. The watcher reads it, so the text must
        // not change before this runs.
        sourceData = data.get()!!
    }

}
