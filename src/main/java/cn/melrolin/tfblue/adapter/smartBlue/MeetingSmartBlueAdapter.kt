/*
 * Feeds a RecyclerView with a string list that repeats without end: when data is non-empty the
 * count is Int.MAX_VALUE and each position maps onto the list by modulo. Every bind sets white
 * text.
 */
package cn.melrolin.tfblue.adapter.smartBlue

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melrolin.tfblue.R

import java.util.ArrayList

class MeetingSmartBlueAdapter(private val ctx: Context, private val data: ArrayList<String>) : RecyclerView.Adapter<MeetingSmartBlueAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_voice_only_tv, parent, false))
    }

    // Effectively endless list that cycles through the data
    override fun getItemCount(): Int {
        return if (data.size == 0) 0 else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The count is 0 for an empty list, and this guard also keeps the modulo below from
        // dividing by zero.
        if (data.size == 0) return
        // With 3 strings, position 7 gives index 1, so the list cycles: position 7 shows the
        // second string.
        val index = position % data.size
        // The colour is set on every bind, so a recycled holder always shows white text.
        holder.tvItem.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        holder.tvItem.text = data[index]
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvItem: TextView = itemView.findViewById(R.id.tvItem)
    }
}
