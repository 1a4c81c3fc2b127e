/*
 * Shows a list of image strings as thumbnails and opens a large view when one is tapped. Each
 * string is handed to FileUtils both for the thumbnail and for the large view. The class is
 * abstract, so it must be subclassed before it can be used.
 */
package cn.melrolin.tfblue.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public abstract class RecycleFormAuditImageAdapter extends RecycleBaseAdapter<String> {

    @Override
    public boolean needFooterView() {
        return true;
    }

    public RecycleFormAuditImageAdapter(Context context, List<String> mData) {
        super(context, mData);
    }

    public RecycleFormAuditImageAdapter() {
    }

    public RecycleFormAuditImageAdapter(Context context, List<String> mData, String tag) {
        super(context, mData, tag);
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView lays out the cell.
        View view = LayoutInflater.from(context).inflate(R.layout.wj_list_item_driver_form_audit_image, parent, false);

        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecycleViewHolder) {
            if (position < datas.size()) {
                final RecycleViewHolder viewHolder = (RecycleViewHolder) holder;

                String data = datas.get(position);

                // The string goes to FileUtils together with R.drawable.ic_moren as the default
                // image and this holder's ImageView.
                FileUtils.showBitmapByUrlFitXY(data, R.drawable.ic_moren, context, viewHolder.imageView);
            }
        }
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        RecycleViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }

    /**
     * The position is used directly as an index into datas. For example, "" or a string containing
     * 无 does nothing, while any other non-empty string opens in the large view.
     */
    @Override
    public void dealWithClick(int position) {
        String item = datas.get(position);
        // 查看大图
        if (!SysUtil.isStrEmpty(item) && !item.contains("无")) {
            FileUtils.showBigImg(context, item);
        }
    }


}
