package cn.melrolin.tfblue.ui.comon.widget.now;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.adapter.site.RecyvleHorizontalPhotoAdapter;

import com.sellatra.commonlib.bean.old.PhotoData;

import java.util.List;

/**
 * A check item with a title, a subtitle and a strip of up to 5 photos with an add cell. The add
 * cell opens the camera (request 3 to the host activity) and tells the listener which strip asked,
 * so the host puts the photo into that strip's list and calls notifyDataSetChanged.
 */
public class TitleImgView2 extends LinearLayout {

    public interface OnItemClickListener {
        void onTivImgAddClick(int position);
    }

    private TextView title;
    private TextView subTitle;
    private RecyclerView recycler;
    private RecyvleHorizontalPhotoAdapter adapter;

    public TitleImgView2(Context context) {
        super(context);
        initView(context);
    }

    public TitleImgView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setPadding(24, 16, 24, 16);
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(15);
        addView(title);
        subTitle = new TextView(context);
        subTitle.setTextColor(Color.parseColor("#888888"));
        addView(subTitle);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    /** Shows photoDataList; index is what the listener receives when the add cell is tapped. */
    public void setOnItemClickListener(final int index, List<PhotoData> photoDataList, final OnItemClickListener listener) {
        adapter = new RecyvleHorizontalPhotoAdapter(getContext(), photoDataList);
        adapter.setImgCallBack(new RecyvleHorizontalPhotoAdapter.ImgCallBack() {
            @Override
            public void onImgDelete() {
            }

            @Override
            public void onPicAdd() {
                if (listener != null) {
                    listener.onTivImgAddClick(index);
                }
            }
        });
        recycler.setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
