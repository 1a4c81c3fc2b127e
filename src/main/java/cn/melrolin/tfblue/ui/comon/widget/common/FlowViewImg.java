/*
 * Renders a labelled horizontal photo strip and forwards its add-photo taps to the caller.
 * initView reads a subtitle from XML attributes, inflates the layout and keeps the context.
 * initPhotoAdapter later needs that context to build a RecyvleHorizontalPhotoAdapter over the
 * shared datas list. setOnItemClickListener is what first creates the adapter; before that call,
 * setData only stores the list and notifyDataSetChanged does nothing. Add taps reach the listener
 * with the row position and index held in the fields at tap time.
 */
package cn.melrolin.tfblue.ui.comon.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecyvleHorizontalPhotoAdapter;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.old.PhotoData;

import java.util.List;

public class FlowViewImg extends RelativeLayout implements View.OnClickListener {
    private TextView subTitle;
    private RecyclerView recycler;
    private String subTitleStr;
    /**
     * Kept from construction so the adapter can be built outside initView.
     */
    private Context context;
    private int positon;
    private OnItemClickListener listener;
    private int index;
    private List<PhotoData> datas;
    private RecyvleHorizontalPhotoAdapter photoAdapter;

    /**
     * Stores the row identity, listener and list, then builds a new adapter; calling it again
     * replaces both the adapter and its callback.
     */
    public void setOnItemClickListener(int positon, int index, List<PhotoData> datas,  OnItemClickListener listener){
        this.positon = positon;
        this.index = index;
        this.listener = listener;
        this.datas = datas;
        initPhotoAdapter(context);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Changing the index after setup changes what later add taps report, because the callback
     * reads this field when it fires.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public List<PhotoData> getDatas() {
        return datas;
    }

    public interface OnItemClickListener {
        public void onTivImgAddClick(int pidx,int index);
    }

    public FlowViewImg setSubTitle(Object object) {
        if (object instanceof String) {
            subTitle.setText((String) object);
        } else if (object instanceof Integer) {
            subTitle.setText((int) object);
        }
        return this;
    }

    public void notifyDataSetChanged(){
        if (photoAdapter!=null){
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the list. An existing adapter is rebuilt around the new list rather than notified;
     * with no adapter yet, the list waits for setOnItemClickListener.
     */
    public FlowViewImg setData(List<PhotoData> datas) {
        this.datas = datas;
        if (photoAdapter != null) {
            initPhotoAdapter(context);
        }
        return this;
    }




    public FlowViewImg(Context context) {
        super(context);
        initView(context, null);
    }

    public FlowViewImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlowViewImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FlowViewImg(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private FlowViewImg initView(Context context, AttributeSet attrs) {
        //加载XML文件中的属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleImgView2);
        // Index 2 of the TitleImgView2 attribute array is read as the subtitle and is null when
        // absent. The array is recycled right after reading, as TypedArray requires.
        subTitleStr = array.getString(2);
        array.recycle();

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_view_img, this, true);
        subTitle = view.findViewById(R.id.subTitle);
        recycler = view.findViewById(R.id.recycler);

        subTitle.setText(subTitleStr);
        return this;
    }


    /**
     * Creates a fresh adapter on each call and attaches it to the recycler through ViewUtils. Only
     * the add callback is forwarded to the listener; deletions are not reported outward.
     */
    private void initPhotoAdapter(Context context) {
        photoAdapter = new RecyvleHorizontalPhotoAdapter(context, datas);
        ViewUtils.initRecycleView(recycler, photoAdapter, false);

        photoAdapter.setImgCallBack(new RecyvleHorizontalPhotoAdapter.ImgCallBack() {
            @Override
            public void onPicAdd() {
                if (listener!=null){
                    listener.onTivImgAddClick(positon,index);
                }

            }

            @Override
            public void onImgDelete() {

            }
        });
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRootView:
                ToastUtils.showShort("查看全部");
                break;
        }
    }
}
