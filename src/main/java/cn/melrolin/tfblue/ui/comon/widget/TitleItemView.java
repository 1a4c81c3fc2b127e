/*
 * A section block with a header row (title, optional subtitle and arrow) above a grid of icon
 * tiles. setData copies the given list into datas. The inner adapter reads that list to build each
 * tile's icon, caption, shadow colour and count badge, and a tile tap looks up the item in the
 * same list and hands it to the listener. isList is false and nothing here changes it, so the grid
 * is always created and shown. The title, subtitle and data setters return this so they can be
 * chained after construction.
 */
package cn.melrolin.tfblue.ui.comon.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.shadow.ShadowImageView;

import com.sellatra.commonlib.bean.old.IconData;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class TitleItemView<T> extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView gridView;
    private GridViewBaseAdapter adapter;

    private RelativeLayout home_task_rl;
    private AppCompatTextView titleView;
    private AppCompatTextView subTitleView;
    private ImageView rightArrow;

    public interface OnItemClickListener {
        void onGridViewItemClick(Object obj);
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TitleItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private Context context;

    public TitleItemView setTitle(Object obj) {
        // A null title hides the whole header row. An Integer is taken as a string resource id,
        // and any other type leaves the text unchanged.
        home_task_rl.setVisibility(obj == null ? GONE : VISIBLE);
        if (obj instanceof String) {
            titleView.setText((String) obj);
        } else if (obj instanceof Integer) {
            titleView.setText((Integer) obj);
        }
        return this;
    }

    public TitleItemView setSubTitle(Object obj) {
        if (obj instanceof String) {
            subTitleView.setText((String) obj);
        } else if (obj instanceof Integer) {
            subTitleView.setText((Integer) obj);
        }
        // Subtitle and arrow are shown together whatever the argument type, and hideSubTitle hides
        // them together.
        subTitleView.setVisibility(VISIBLE);
        rightArrow.setVisibility(VISIBLE);
        return this;
    }

    public TitleItemView hideSubTitle() {
        subTitleView.setVisibility(GONE);
        rightArrow.setVisibility(GONE);
        return this;
    }

    private boolean isList = false;
    /**
     * The adapter and onItemClick read this list directly by position.
     */
    List<T> datas = new ArrayList<>();

    public TitleItemView setData(List<T> data) {
        // Clearing and copying means later changes to the caller's list are not seen until setData
        // is called again. Null simply empties the grid.
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }

        if (!isList) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    private TitleItemView initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_title_item, this, true);

        if (!isList) {
            gridView = view.findViewById(R.id.gridView);
            adapter = new GridViewBaseAdapter();
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }
        // Guards the visibility call in case the grid branch above was skipped and gridView is
        // still null.
        if (gridView != null) {
            gridView.setVisibility(isList ? GONE : VISIBLE);
        }

        home_task_rl = view.findViewById(R.id.titleRootView);
        home_task_rl.setOnClickListener(this);

        // The title id comes from a different module's R class than the other lookups.
        titleView = view.findViewById(com.sellatra.ocr.R.id.titleView);
        subTitleView = view.findViewById(R.id.subTitle);
        rightArrow = (ImageView) view.findViewById(R.id.rightArrow);

        // Checks the subtitle as inflated from the layout, so the arrow starts hidden unless the
        // layout already gives the subtitle visible text.
        CharSequence subText = subTitleView.getText();
        if (subTitleView.getVisibility() != VISIBLE || SysUtil.isStrEmpty(subText == null ? "" : subText.toString())) {
            rightArrow.setVisibility(GONE);
        } else {
            rightArrow.setVisibility(VISIBLE);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRootView:
                // A header tap only shows a short toast reading 查看全部 ("view all").
                ToastUtils.showShort("查看全部");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check stops a tap on a position that is no longer in datas from throwing in
        // get.
        if (listener != null && !SysUtil.isListEmpty(datas) && position < datas.size()) {
            listener.onGridViewItemClick(datas.get(position));
        }
    }

    private class GridViewBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Each element must be an IconData whatever T is, or this cast throws
            // ClassCastException.
            IconData content = (IconData) datas.get(i);
            Object title = content.getTitle();
            LayoutInflater inflater = LayoutInflater.from(context);

            ViewHolder holder = null;
            // View recycling: a new tile is inflated and its children are cached in a ViewHolder
            // stored as the tag, while a reused view fetches that holder back instead of looking
            // up its children again.
            if (view == null) {
                view = inflater.inflate(R.layout.widget_image_text, null);
                holder = new ViewHolder();

                holder.textView = (AppCompatTextView) view.findViewById(R.id.text);
                holder.imageView = (ShadowImageView) view.findViewById(R.id.img);
                holder.numView = view.findViewById(R.id.num);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.imageView.setImageResource(content.getIcon());
            if (title instanceof String) {
                holder.textView.setText((String) title);
            } else if (title instanceof Integer) {
                holder.textView.setText((Integer) title);
            }
            int num = content.getNum();
            // The badge is capped at 99 and hidden at zero. A count of 150 shows 99, 7 shows 7,
            // and 0 leaves the badge INVISIBLE so it keeps its space in the tile.
            int n = num > 99 ? 99 : content.getNum();
            holder.numView.setText(n == 0 ? "" : "" + n);
            holder.numView.setVisibility(n == 0 ? INVISIBLE : VISIBLE);

            // The colour string must be in a form Color.parseColor accepts, such as #RRGGBB;
            // otherwise it throws IllegalArgumentException.
            holder.imageView.setImageShadowColor(Color.parseColor(content.getColor()));
            return view;
        }


    }

    class ViewHolder {
        ShadowImageView imageView;
        AppCompatTextView textView;
        AppCompatTextView numView;
    }

}
