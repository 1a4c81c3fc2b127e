/*
 * Abstract string list adapter built on RecycleBaseAdapter. It shows each string in a row's time
 * text and reports taps on the row root to an OnCallback. Taps are forwarded only when a callback
 * is set and KayoUtils.userTransDriver() returns true. The footer is always on, so paging and
 * footer state come from the base class, while adapterSetNoData and queryDataList are left to
 * subclasses.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.KayoUtils;

import java.util.List;

public abstract class RecycleCarMapLineZfdAdapter extends RecycleBaseAdapter<String> {

    /**
     * This is the only constructor that sets the callback; with the others, row taps do nothing.
     */
    public RecycleCarMapLineZfdAdapter(Context context, List<String> datas, OnCallback onCallback) {
        super(context, datas);
        this.onCallback = onCallback;

    }

    public RecycleCarMapLineZfdAdapter(Context context, List<String> datas, String type) {
        super(context, datas, type);

    }

    // adapter default
    public RecycleCarMapLineZfdAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.wj_car_map_line_zfd, parent, false);
        return new RecycleViewHolder(mView);
    }

    @Override
    public void mOnBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof RecycleViewHolder) {
            // Skips the footer position and any position the list no longer has.
            if (pos >= datas.size()) {    // 执行条件
                return;
            }
            // 赋值
            RecycleViewHolder mHholder = (RecycleViewHolder) holder;

            // The captured string is the value the callback receives.
            final String data = datas.get(pos);
            mHholder.time.setText(data);

            mHholder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onCallback && KayoUtils.userTransDriver()){
                        onCallback.onNextClick(data);
                    }
                }
            });

        }
    }

    // item
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView time;

        RecycleViewHolder(View view) {
            super(view);
            // init UI
            rootView = view.findViewById(R.id.rootView);
            time = view.findViewById(R.id.time);
        }
    }

    @Override
    public boolean needFooterView() {    // 是否需要显示footerView
        return true;
    }

    // 回调
    private OnCallback onCallback;

    public interface OnCallback {
        void onNextClick(String data);
    }

}
