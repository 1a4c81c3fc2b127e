/*
 * Shows up to five photos in a row, optionally preceded by an add-photo tile, and lets the user
 * view, add and delete them. getItemCount and mOnBindViewHolder share an index shift: with
 * showAddImg set and fewer than five photos, row 0 is the add tile and row n shows datas[n-1].
 * Tapping a photo opens a full-screen viewer, and tapping the add tile launches the camera picker.
 * The delete button or a long press removes a local photo after confirmation, then rebinds all
 * rows and notifies the ImgCallBack. Whether a tile is a photo or the add tile is judged at click
 * time from its current drawable.
 */
package cn.melrolin.tfblue.adapter.site;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecyvleHorizontalPhotoAdapter extends RecycleBaseAdapter<PhotoData> {

    private boolean showAddImg;
    private LocationData locationData;
    /**
     * Starts true and nothing in this class changes it, so the location check in the click handler
     * passes as long as it stays true.
     */
    private boolean noLocation = true;
    private ImgCallBack callBack;


    public RecyvleHorizontalPhotoAdapter() {

    }

    public RecyvleHorizontalPhotoAdapter(Context context, List<PhotoData> list) {
        super(context, list);
        showAddImg = true;
    }

    public RecyvleHorizontalPhotoAdapter(Context context, List<PhotoData> list, boolean showAddImg) {
        super(context, list);
        this.showAddImg = showAddImg;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    /**
     * Caps the rows at five photos and adds a row for the add tile only while fewer than five
     * exist. For example, 3 photos with showAddImg give 4 rows, and 5 photos give 5 rows with no
     * add tile.
     */
    @Override
    public int getItemCount() {
        int size = datas.size();
        if (5 <= size)
            size = 5;
        else if (showAddImg) {
            size++;
        }
        return size;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_img_delete, parent, false);
        return new RecycleViewHolder(view);
    }

    class RecycleViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        Button delete;

        RecycleViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            delete = view.findViewById(R.id.delete);
        }
    }

    @Override
    protected void queryDataList() {

    }

    @Override
    protected void adapterSetNoData() {

    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position1) {
        //如果是footerView
        if (viewHolder instanceof FooterHolder) {
            // Footer rows carry no photo views, so binding stops here.
            return;
        }

        final RecycleViewHolder holder = (RecycleViewHolder) viewHolder;

        int position = position1;
        // With the add tile enabled, row 0's delete button is hidden while fewer than five photos
        // exist. Every row index is shifted down by one, so row 0 maps to -1.
        if (showAddImg) {
            holder.delete.setVisibility(position == 0 && datas.size() < 5 ? View.GONE : View.VISIBLE);
            position--;
        }

        // Index -1 marks the add tile, which shows the add icon with no delete button.
        if (position == -1 && datas.size() < 5) {
            holder.imageView.setImageDrawable(KayoUtils.getDrawable(context, R.drawable.ic_add_img));
            holder.delete.setVisibility(View.GONE);
        } else {
            // At exactly five photos no add tile is shown, so the shift is undone and row 0 maps
            // back to datas[0]. For example, row 4 goes 4 → 3 → 4.
            if (datas.size() == 5 && showAddImg) {
                position++;
            }
            PhotoData data = datas.get(position);
            // A held bitmap wins. Otherwise a path that FileUtils.cloudImg accepts is loaded from
            // the URL HttpTools.getImgUrlLite builds, and any other non-empty path is read as a
            // local file. With neither, the view keeps the drawable it already had.
            if (data.getBitmap() != null)
                holder.imageView.setImageBitmap(data.getBitmap());
            else if (!SysUtil.isStrEmpty(data.getPath())) {
                if (FileUtils.cloudImg(data.getPath())) {
                    FileUtils.showBitmapByUrl(HttpTools.getImgUrlLite(data.getPath()), context, holder.imageView);
                } else {
                    FileUtils.showBitmapByPath(data.getPath(), context, holder.imageView);
                }
            }
        }

        // finalPosition is the data index for this row, or -1 for the add tile, and all three
        // listeners below capture it.
        final int finalPosition = position;
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile counts as the add tile while its drawable is still ic_add_img.
                final boolean isDefaultImg = KayoUtils.isImageViewDrawableIsDefault(context, holder.imageView, R.drawable.ic_add_img);
                // Taps are acted on once location data reports ok, or whenever noLocation is set;
                // otherwise a toast asks the user to get location first.
                if (locationData != null && locationData.isOk() || noLocation) {
                    if (!isDefaultImg && -1 != finalPosition) {
                        List<String> urlPaths = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            urlPaths.add(datas.get(i).getPath());
                        }
                        // Opens the viewer over every photo path, starting at the tapped index.
                        FileUtils.showBigImg(finalPosition, context, urlPaths);
                    } else {
                        // onPicAdd fires right after the picker is launched, before any photo is
                        // chosen; the chosen photo arrives in the Activity's result callback.
                        pickImage();
                        if (callBack != null) {
                            callBack.onPicAdd();
                        }
                    }
                } else {
                    ToastUtils.showOnceShort(context, "请先获取位置信息");
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proDeleteImg(holder, finalPosition);
            }
        });
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                proDeleteImg(holder, finalPosition);
                return true;
            }
        });
    }

    /**
     * Deletion applies only to a tile that is not showing the add icon and whose index lies inside
     * datas. It also applies only to local photos: paths that FileUtils.cloudImg accepts are never
     * offered for deletion here.
     */
    private void proDeleteImg(final RecycleViewHolder holder, final int position) {
        final boolean isDefaultImg = KayoUtils.isImageViewDrawableIsDefault(context, holder.imageView, R.drawable.ic_add_img);
        //现实的不是图标以及并且是本地不是网络的图片不是网络图片
        //不是加号就可以删除
        if (!isDefaultImg && position < datas.size()) {
            if (!FileUtils.cloudImg(datas.get(position).getPath())) {
                DialogUtils.showDialog(context, "删除图片", "确定要删除该图片",
                        "删除", "取消",
                        new DialogUtils.DialogOKCancelListener() {
                            @Override
                            public void positive() {
                                // The tile shows the add icon at once. The entry is then removed
                                // by value, so the first element equal to it is the one removed.
                                // notifyDataSetChanged rebinds every row so the indices match the
                                // shortened list before onImgDelete is called.
                                Drawable transparent = KayoUtils.getDrawable(context, R.drawable.ic_add_img);
                                holder.imageView.setImageDrawable(transparent);
                                if (datas != null && datas.size() > 0 && datas.size() > position)
                                    datas.remove(datas.get(position));
                                notifyDataSetChanged();
                                if (callBack != null) {
                                    callBack.onImgDelete();
                                }
                            }

                            @Override
                            public void negative() {
                            }
                        });
            }

        }
    }

    /**
     * Camera-only picker limited to one image under request code 3; it needs an Activity context
     * and returns its result to that Activity.
     */
    public void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.showGallery(false);
        selector.count(1);
        selector.multi();
        selector.start((Activity) context, 3);
    }

    /**
     * Requests a single permission, first showing a rationale dialog when Android advises one; the
     * result goes to the Activity's onRequestPermissionsResult.
     */
    public void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }


    public void setImgCallBack(ImgCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Listener for deletions and add-tile taps, registered through setImgCallBack.
     */
    public interface ImgCallBack {
        void onImgDelete();

        void onPicAdd();
    }

    @Override
    public boolean needFooterView() {
        return false;
    }
}
