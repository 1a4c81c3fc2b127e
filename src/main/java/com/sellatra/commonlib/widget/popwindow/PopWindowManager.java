/*
 * Builds and shows a dropdown list popup under an anchor view. showPopListView inflates the
 * content, wires a PopAdapter through handleListView, then creates the popup and keeps it in a
 * static field. When an item is clicked, the caller's callback runs first and then that stored
 * popup is dismissed, so only the most recently shown popup is closed.
 */
package com.sellatra.commonlib.widget.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.common.IdName;

import java.util.List;

public class PopWindowManager {

    /**
     * Shared across all calls: each new popup overwrites it, and the click handler dismisses
     * whatever it holds at click time.
     */
    static  CustomPopWindow mListPopWindow;

    /**
     * Shows a list popup below the anchor view.
     */
    public static void showPopListView(Context context, View anchorView,
                                       List<IdName> data, OnCallback onCallback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.wj_widget_pop_list,null);
        // The list is wired before the popup exists, which is safe because mListPopWindow is only
        // read later, when an item is clicked.
        handleListView(context,contentView,data,onCallback);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(anchorView, 0, 20);
    }


    public static void handleListView(Context context,View contentView,
                                       List<IdName> data,final OnCallback onCallback) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        final  PopAdapter adapter = new PopAdapter();
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnCallback(new PopAdapter.OnCallback() {
            @Override
            public void onItemCallback(IdName idName) {
                // Dismissal sits inside the null check, so with no callback a click neither
                // reports nor closes the popup.
                if (onCallback != null) {
                    onCallback.onItemCallback(idName);
                    if (mListPopWindow != null) {
                        mListPopWindow.dissmiss();
                    }
                }
            }
        });
        adapter.notifyDataSetChanged();

    }

    public interface OnCallback {
        void onItemCallback(IdName idName);
    }
}
