/*
 * RecyclerView adapter that shows one text row per IdName and passes the clicked item to an
 * optional callback. The list is set from outside, and setData does not refresh the view, so the
 * caller must call notifyDataSetChanged afterwards. PopWindowManager does this after it sets the
 * data and the callback.
 */
package com.sellatra.commonlib.widget.popwindow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.common.IdName;

import java.util.List;

public class PopAdapter extends RecyclerView.Adapter{

    private List<IdName> mData;

    OnCallback onCallback;

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    /**
     * Only the list reference is stored here; there is no copy and no refresh.
     */
    public void setData(List<IdName> data) {
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_pop_list_item,null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTextView.setText(mData.get(position).getName());
        // A new listener is set on every bind, so a recycled row reports the item it shows now,
        // not the one it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallback != null) {
                    onCallback.onItemCallback(mData.get(position));
                }
            }
        });
    }


    public interface OnCallback {
        void onItemCallback(IdName idName);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter that never got data shows no rows.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text_content);
        }
    }
}
