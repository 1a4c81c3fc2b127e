package cn.melrolin.tfblue.common.carousel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Carousel adapter over a list that repeats endlessly. Subclasses create and bind the views.
 * Clicks are passed to the Context when it implements the listener interface.
 */
public abstract class BaseCarouselAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private List<T> datas;
    Context context;

    public BaseCarouselAdapter(Context context, List<T> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mOnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // The tag keeps the raw adapter position. The click handlers reduce it modulo the list
        // size, so position 7 with 3 items selects item 1.
        itemView.setTag(position);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // Subclasses always get an index inside the list. With 3 items, position 7 binds item 1.
        int realPostion = datas == null ? position : position % datas.size();
        mOnBindViewHolder(holder, realPostion);
    }

    // With two or more items, report a huge count so the carousel loops endlessly
    @Override
    public int getItemCount() {
        // With zero or one item the real size is returned, so a single item does not repeat.
        return datas == null ? 0 : datas.size() < 2 ? datas.size() : Integer.MAX_VALUE;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // After the listener is dropped here, the next click looks it up again from the Context.
        unbindRecycleViewListener();
    }

    private void bindRecycleViewListener(Context context) {
        if (context instanceof setOnCarouseItemClickListener) {
            mListener = (setOnCarouseItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    private void unbindRecycleViewListener() {
        mListener = null;
    }

    /**
     * The cached listener is used if there is one. Otherwise the Context is used when it
     * implements the interface, and if it does not, the event is dropped.
     */
    public void sendClickActivity(Object object) {

        if (null != mListener) {
            mListener.OnCarouseItemClickListener(object);
        } else {
            if (context instanceof setOnCarouseItemClickListener) {
                mListener = (setOnCarouseItemClickListener) context;
                mListener.OnCarouseItemClickListener(object);
            }
        }
    }

    public void sendLongClickToActivity(Object object) {
        if (null != mListener) {
            mListener.OnCarouseItemLongClickListener(object);
        } else {
            if (context instanceof setOnCarouseItemClickListener) {
                mListener = (setOnCarouseItemClickListener) context;
                mListener.OnCarouseItemLongClickListener(object);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag() % datas.size();
        sendClickActivity(datas.get(position));


    }

    @Override
    public boolean onLongClick(View view) {//长按事件

        int position = (int) view.getTag() % datas.size();
        sendLongClickToActivity(datas.get(position));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public abstract RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position);


    public interface setOnCarouseItemClickListener {
        void OnCarouseItemClickListener(Object object);

        void OnCarouseItemLongClickListener(Object object);

    }

    private setOnCarouseItemClickListener mListener;
}
