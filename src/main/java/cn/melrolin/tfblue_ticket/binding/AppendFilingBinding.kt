/*
 * Rebuilds a LinearLayout as one editable row per contact every time the bound list is set. Each
 * EditText writes its text back into its Contact through a TextWatcher, so the list itself holds
 * the edits without any two-way binding. A delete control removes the Contact from the list and
 * its row from the container in place, without another binding pass.
 */
package cn.melrolin.tfblue_ticket.binding

import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter

import cn.melrolin.tfblue_ticket.bean.AppendFilingEntity

class AppendFilingBinding {

    companion object {

        /**
         * One row per contact of the disposal site being filed: name and phone, typed straight
         * into the contact, and 删除 to drop it (the first contact stays).
         */
        @BindingAdapter(value = ["addContacts"], requireAll = false)
        @JvmStatic
        fun addContacts(container: LinearLayout, contacts: MutableList<AppendFilingEntity.Contact>?) {
            // The container is cleared first so a rebind replaces all rows instead of adding to
            // them. A null list leaves the container empty.
            container.removeAllViews()
            contacts ?: return
            for ((index, contact) in contacts.withIndex()) {
                val row = LinearLayout(container.context)
                row.orientation = LinearLayout.HORIZONTAL
                row.addView(edit(container, "联系人姓名", contact.name, InputType.TYPE_CLASS_TEXT) { contact.name = it },
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                row.addView(edit(container, "联系电话", contact.phone, InputType.TYPE_CLASS_PHONE) { contact.phone = it },
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                // Only rows after the first get a delete control, so the entry at index 0 can't be
                // removed from here.
                if (index > 0) {
                    val delete = TextView(container.context)
                    delete.text = "删除"
                    delete.setTextColor(Color.RED)
                    delete.setPadding(16, 16, 16, 16)
                    delete.setOnClickListener {
                        // The click captures this contact and row, so it still removes the right
                        // row after other rows have gone.
                        contacts.remove(contact)
                        container.removeView(row)
                    }
                    row.addView(delete)
                }
                container.addView(row)
            }
        }

        private fun edit(container: LinearLayout, hint: String, value: String, type: Int, onChange: (String) -> Unit): EditText {
            val edit = EditText(container.context)
            edit.hint = hint
            edit.inputType = type
            // The text is set before the watcher is added, so filling in the stored value does not
            // call onChange.
            edit.setText(value)
            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable becomes an empty string, so the contact field always
                    // receives a non-null value.
                    onChange(s?.toString() ?: "")
                }
            })
            return edit
        }
    }
}
