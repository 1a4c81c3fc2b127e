package cn.melrolin.tfblue.common.carousel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import java.util.List;

/**
 * Carousel of drawable resource IDs, showing one image per item.
 */
public class ImgCarouselAdapter extends BaseCarouselAdapter<Integer> {

    List<Integer> datas;
    Context context;

    public ImgCarouselAdapter(Context context, List<Integer> datas) {
        super(context, datas);
        this.datas = datas;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but the view is not attached here because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_img2, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleViewHolder holderItem = (RecycleViewHolder) holder;

        // If this check fails, the recycled view keeps the image it showed last.
        if (position < datas.size()) {
            int resId = datas.get(position);

            holderItem.imageView.setImageResource(resId);
        }
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        RecycleViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
