/*
 * A subtitle above a RecyclerView that lists PhotoData through RecyvleHorizontalBigPhotoAdapter.
 * The constructors only inflate the layout and set the subtitle, so no adapter exists until
 * setOnItemClickListener stores the list and builds one. After that, setData and
 * notifyDataSetChanged refresh or rebuild the adapter. Before it, they only keep the list or do
 * nothing, so callers must call setOnItemClickListener once before any photos appear.
 */
package cn.melrolin.tfblue.ui.comon.widget.common.flowshow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecyvleHorizontalBigPhotoAdapter;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.old.PhotoData;

import java.util.List;

public  class FlowViewImgShow extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView subTitle;
    private RecyclerView recycler;

    private String          subTitleStr;
    private RecyvleHorizontalBigPhotoAdapter photoAdapter;
    /**
     * The list the adapter is built over; both setData and setOnItemClickListener replace it.
     */
    List<PhotoData>         datas;
    private int             tivIndex;

    /**
     * Each call stores the index and list and builds a fresh adapter, even when one already
     * exists.
     */
    public  void setOnItemClickListener(int tivIndex,List<PhotoData> datas  ) {
        this.tivIndex=tivIndex;
        this.datas=datas;
        initPhotoAdapter(context);
    }

    /**
     * A String is shown as is, an Integer is treated as a string resource id, and any other value
     * is ignored.
     */
    public FlowViewImgShow setSubTitle(Object subTitleStr) {
        if (subTitleStr instanceof String) {
            this.subTitle.setText((String)subTitleStr);
        }else if (subTitleStr instanceof Integer) {
            this.subTitle.setText((Integer)subTitleStr);
        }
        return this;
    }

    /**
     * Does nothing while no adapter has been built.
     */
    public void notifyDataSetChanged() {
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }
    /**
     * If no adapter exists yet, this only stores the list. Otherwise a different list rebuilds the
     * adapter over that list.
     */
    public FlowViewImgShow setData(List<PhotoData> datas) {
        // The test compares references. Passing the same list instance after adding items goes
        // through notifyDataSetChanged, while a new list instance makes a new adapter over it.
        boolean rebuild = photoAdapter != null && datas != this.datas;
        this.datas = datas;
        if (rebuild) {
            initPhotoAdapter(context);
        } else {
            notifyDataSetChanged();
        }
        return this;
    }

    public FlowViewImgShow(Context context) {
        super(context);
        initView(context, null);
    }

    public FlowViewImgShow(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FlowViewImgShow(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FlowViewImgShow(Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private FlowViewImgShow initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleImgView2);
        // Index 2 of the TitleImgView2 styleable supplies the starting subtitle; a missing
        // attribute shows as empty text.
        subTitleStr = ta.getString(2);
        ta.recycle();
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_view_img_show, this, true);
        subTitle = view.findViewById(R.id.subTitle);
        recycler = view.findViewById(R.id.recycler);
        subTitle.setText(subTitleStr);

        return this;
    }

    /**
     * Binds the new adapter to the recycler through ViewUtils and installs callbacks whose add and
     * delete handlers do nothing.
     */
    private void initPhotoAdapter(Context context) {
        photoAdapter = new RecyvleHorizontalBigPhotoAdapter(context, datas);
        ViewUtils.initRecycleView(recycler, photoAdapter,false);
        photoAdapter.setImgCallBack(new RecyvleHorizontalBigPhotoAdapter.ImgCallBack() {
            @Override
            public void onPicAdd() {
            }

            @Override
            public void onImgDelete() {
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the view with id titleRootView triggers the toast; other ids are ignored.
        switch (view.getId()) {
            case R.id.titleRootView:
            ToastUtils.showShort("查看全部");
                break;
        }
    }
}
