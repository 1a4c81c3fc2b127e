/*
 * Shows a list of photos as large images loaded by URL, one row per PhotoData with no add-photo
 * tile, and opens a full-screen viewer of every photo when any image is tapped. It also offers two
 * helpers a hosting Activity can call: pickImage starts a one-image camera capture, and
 * requestPermission asks for a runtime permission, first showing a rationale dialog when Android
 * advises one. Both helpers cast the context to Activity, so the adapter must be built with an
 * Activity context before they are used.
 */
package cn.melrolin.tfblue.adapter.site;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.ShowImgData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecyvleHorizontalBigPhotoAdapter extends RecycleBaseAdapter<PhotoData> {

    private boolean showAddImg;
    private LocationData locationData;
    private boolean noLocation = true;
    private ImgCallBack callBack;


    public RecyvleHorizontalBigPhotoAdapter() {

    }

    /**
     * The two-argument form defaults showAddImg to true.
     */
    public RecyvleHorizontalBigPhotoAdapter(Context context, List<PhotoData> list) {
        super(context, list);
        showAddImg = true;
    }

    public RecyvleHorizontalBigPhotoAdapter(Context context, List<PhotoData> list, boolean showAddImg) {
        super(context, list);
        this.showAddImg = showAddImg;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    /**
     * The count is exactly the photo list size, so no extra row is added beyond the photos.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_img_big, parent, false);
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
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // There is no bounds guard here; getItemCount keeps every position below the list size.
        final RecycleViewHolder recycleViewHolder = (RecycleViewHolder) holder;
        PhotoData data = datas.get(position);
        FileUtils.showBitmapByUrl(data.getUrl(), context, recycleViewHolder.imageView);
        recycleViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer list is rebuilt on each tap from the current datas, so photos changed
                // since binding are reflected. Only the URL list is passed, not the tapped
                // position.
                List<ShowImgData> showImgDatas = new ArrayList<>();
                for (PhotoData photoData : datas) {
                    ShowImgData imgData = new ShowImgData();
                    imgData.setUrl(photoData.getUrl());
                    showImgDatas.add(imgData);
                }
                FileUtils.showBigImgUrlPath(context, showImgDatas);
            }
        });
    }

    /**
     * Opens the picker with the camera shown, the gallery hidden and a one-image limit, under
     * request code 3. The result is delivered to the hosting Activity's onActivityResult, not to
     * this adapter.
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
     * When Android reports that a rationale should be shown, a dialog explains the request, and
     * only its positive button asks for the permission; cancel just closes it. Otherwise the
     * request goes out at once. Either way, the outcome reaches the Activity's
     * onRequestPermissionsResult under requestCode.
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
     * Listener for deletions and add-photo taps, registered through setImgCallBack.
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
