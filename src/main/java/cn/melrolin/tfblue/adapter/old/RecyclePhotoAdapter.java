/*
 * Manages a small grid of chosen photos plus an "add" tile, using list_item_img. A bound slot
 * shows either a remote image, loaded from a URL built by HttpTools, or a local file, and the slot
 * after the last photo shows the add icon. Tapping the add tile starts a one-image camera picker
 * for the hosting Activity and notifies ImgCallBack, while tapping a photo opens the whole list in
 * a large-image view. A long press or the delete icon asks for confirmation and then removes a
 * local photo. The picker result arrives at the Activity under REQUEST_IMAGE.
 */
package cn.melrolin.tfblue.adapter.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.HttpTools;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.List;

public class RecyclePhotoAdapter extends RecycleBaseAdapter<PhotoData> {

    /**
     * Request code handed to the picker; the hosting Activity receives the picker's result under
     * this code.
     */
    public static final  int REQUEST_IMAGE                      = 2;
    public static final  int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    private ImgCallBack callBack;
    /**
     * Checked on every tap of an image, and set from outside through setLocationData.
     */
    private LocationData locationData;

    public     RecyclePhotoAdapter() {
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    /**
     * Starts true, which lets taps pass the location check whether or not locationData is set.
     */
    private boolean noLocation = true;

    public RecyclePhotoAdapter(Context context, List<PhotoData> datas) {
        super(context, datas);
    }

    // One extra slot for the "add image" item, capped at 5 items
    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 slots with the add tile last. Five or more photos give
        // exactly 5 slots and no add tile, so at most five photos are shown.
        int size = datas.size();
        if (5 > size) {
            return size + 1;
        } else {
            return 5;
        }

    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_img, parent, false);
        return new RecycleViewHolder(view);
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final RecycleViewHolder holder = (RecycleViewHolder) viewHolder;
        // Positions at or past datas.size() are the add tile. Its delete icon is set to INVISIBLE
        // rather than GONE, so the tile keeps the same layout as a photo.
        if (position >= datas.size()) {
            holder.imageView.setImageDrawable(KayoUtils.getDrawable(context, R.drawable.ic_add_img));
            holder.delete.setVisibility(View.INVISIBLE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            PhotoData data = datas.get(position);
            // cloudImg separates remote paths from local ones. A remote path goes through
            // getImgUrlLite to build the URL before it is loaded.
            if (FileUtils.cloudImg(data.getPath())) {
                FileUtils.showBitmapByUrl(HttpTools.getImgUrlLite(data.getPath()), context, holder.imageView);
            } else {
                FileUtils.showBitmapByPath(data.getPath(), context, holder.imageView);
            }
        }


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否是选择框---
                final boolean isDefault = KayoUtils.isImageViewDrawableIsDefault(context, holder.imageView, R.drawable.ic_add_img);
                // && binds before ||, so this reads (locationData present and ok) or noLocation.
                if (locationData != null && locationData.isOk() || noLocation) {
                    if (!isDefault) {
                        FileUtils.showBigImg(datas, context);
                    } else {
                        pickImage();
                        if (callBack != null) {
                            callBack.onPicChoose();
                        }
                    }
                } else {
                    ToastUtils.showOnceShort(context, "请先获取位置信息");
                }
            }
        });//图片的点击事件-------------
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // position is the value captured at bind time, and deleteImg checks it against the
                // list size again.
                deleteImg(holder, position);
                return true;
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImg(holder, position);
            }
        });
    }

    private void deleteImg(final RecycleViewHolder holder, final int position) {
        boolean isDefault = KayoUtils.isImageViewDrawableIsDefault(context, holder.imageView, R.drawable.ic_add_img);
        // Deletion is offered only for a shown photo that is still in the list and is a local
        // file. Add tiles and remote images get no dialog.
        if (!isDefault && position < datas.size() && !FileUtils.cloudImg(datas.get(position).getPath())) {
            DialogUtils.showDialog(context, "删除图片", "确定要删除该图片", "删除", "取消", new DialogUtils.DialogOKCancelListener() {
                @Override
                public void negative() {

                }

                @Override
                public void positive() {
                    Drawable drawable = KayoUtils.getDrawable(context, R.drawable.ic_add_img);
                    holder.imageView.setImageDrawable(drawable);
                    if (datas != null && datas.size() > 0 && datas.size() > position) {
                        // remove(Object) deletes the first element equal to the one at position.
                        // The full refresh that follows rebinds every slot, including a new add
                        // tile.
                        datas.remove(datas.get(position));
                    }
                    notifyDataSetChanged();
                    if (callBack != null) {
                        callBack.onImgDelete();
                    }

                }
            });
        }
    }

    public void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.showGallery(false);
        selector.count(1);
        selector.multi();
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here.
        selector.start((Activity) context, REQUEST_IMAGE);
    }


    /**
     * When the system says a rationale is due, shows a dialog whose OK button requests the
     * permission; otherwise requests it directly. The result goes to the Activity under
     * requestCode.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{permission},
                                    requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }

    public void setImgCallBack(ImgCallBack callBack) {
        this.callBack = callBack;
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView delete;

        RecycleViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            delete = (ImageView) itemView.findViewById(R.id.delete);
        }
    }

    @Override
    protected void queryDataList() {

    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public boolean needFooterView() {
        return false;
    }


    //图片删除回调---
    public interface ImgCallBack {
        void onPicChoose();

        void onImgDelete();
    }
}
