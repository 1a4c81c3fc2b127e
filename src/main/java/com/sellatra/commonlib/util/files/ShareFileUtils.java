/*
 * Shares list data as either a screenshot image or an Excel file through the system share chooser.
 * The two entry points show a progress dialog, then take one of two paths, and each path hides
 * that dialog when it finishes. The Excel path asks an OnCallback for the file name, sheet name,
 * column names and each row's values, writes the workbook on a background thread, then returns to
 * the UI thread to share it. The image path renders every adapter row of a RecyclerView, or the
 * children of a LinearLayout, into one tall bitmap and saves it to a fixed cache file before
 * sharing. A separate helper shares a text message built from the app name and the stored user
 * name.
 */
package com.sellatra.commonlib.util.files;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.files.excel.ExcelUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareFileUtils {

    /**
     * Supplies everything exportExcel needs. The first three methods are read once on the caller's
     * thread before the background write starts. getData is handed on to ExcelUtil and is called
     * from inside the runnable given to ThreadManager.runOnThreadLong.
     */
    public interface OnCallback{

        /**
         * Appended directly to the cache directory path with no separator added, so it becomes the
         * exported file's name.
         */
        String getFileName();

        /**
         * Used as the sheet name passed to ExcelUtil.initExcel.
         */
        String getTitle();

        /**
         * Column header names passed to ExcelUtil.initExcel.
         */
        List<String> getColNames();

        /**
         * Returns the cell values for the row at the given index of the list passed to
         * exportExcel.
         */
        List<String> getData(int index);
    }

    /**
     * Chooses the share format from the row count. A null or empty list only shows a toast. Lists
     * of 1 to 59 rows let the user pick image or Excel. Lists of 60 or more always go to Excel, so
     * very long lists are never rendered into one bitmap.
     */
    public static void dealShare(final Activity activity,
                                 final List datas, final RecyclerView recyclerView,
                                final OnCallback onCallback){

        if (!SysUtil.isListEmpty(datas)){

            /*
             * 列表大于60条, 直接导出Excel
             */
            if (datas.size() < 60){

                // For example, 59 rows reach this dialog but 60 rows take the else branch. The
                // positive button shares the RecyclerView as an image and the negative button
                // exports Excel. Each button shows the progress dialog first, because the export
                // methods hide it when they finish.
                DialogCommonUtils.showDialog(activity, true, true, "分享",
                        "请选择分享文件的类型", "图片", "Excel", new DialogCommonUtils.DialogOKCancelListener() {
                            @Override
                            public void positive() {
                                DialogCommonUtils.showProgressDialog(activity);
                                exportImg(activity, recyclerView);
                            }

                            @Override
                            public void negative() {
                                DialogCommonUtils.showProgressDialog(activity);
                                exportExcel(activity, datas, onCallback);
                            }
                        });
            }else{
                // At this size there is no dialog, so the progress dialog is shown here before
                // exporting.
                DialogCommonUtils.showProgressDialog(activity);
                exportExcel(activity, datas, onCallback);
            }
        }else{
            ToastUtils.showOnceShort(activity, "没有找到相关车辆");
        }
    }

    /**
     * Same row-count rule and dialog as dealShare, but the image option captures a whole
     * LinearLayout through exportImgLinearLayout rather than one RecyclerView.
     */
    public static void dealShareLayout(final Activity activity,
                                 final List datas, final LinearLayout linearLayout,
                                 final OnCallback onCallback){

        if (!SysUtil.isListEmpty(datas)){

            /*
             * 列表大于60条, 直接导出Excel
             */
            if (datas.size() < 60){

                DialogCommonUtils.showDialog(activity, true, true, "分享",
                        "请选择分享文件的类型", "图片", "Excel", new DialogCommonUtils.DialogOKCancelListener() {
                            @Override
                            public void positive() {
                                DialogCommonUtils.showProgressDialog(activity);
                                exportImgLinearLayout(activity, linearLayout);
                            }

                            @Override
                            public void negative() {
                                DialogCommonUtils.showProgressDialog(activity);
                                exportExcel(activity, datas, onCallback);
                            }
                        });
            }else{
                DialogCommonUtils.showProgressDialog(activity);
                exportExcel(activity, datas, onCallback);
            }
        }else{
            ToastUtils.showOnceShort(activity, "没有找到相关车辆");
        }
    }

    /**
     * Expects the progress dialog to be showing already and hides it on the UI thread once the
     * workbook is written. The raw List is passed unchanged to ExcelUtil, which drives the per-row
     * getData calls.
     */
    @SuppressWarnings("unchecked")
    public static void exportExcel(final Activity activity,
                                        final List datas,
                                        final OnCallback onCallback){

        // The export directory is created if it is missing, so the workbook can be written even on
        // a fresh install.
        String sharedPath = FileUtils.getCacheDirPath1();
        File sharedPathFile = new File(sharedPath);
        if (!sharedPathFile.exists()){
            sharedPathFile.mkdirs();
        }

        final String fileName = onCallback.getFileName();
        final List title = onCallback.getColNames();
        final String sheetName = onCallback.getTitle();
        final String finalFilePath = sharedPath + fileName;

        // Removes any earlier export with the same name before writing, so the shared file holds
        // only this export's rows.
        FileUtils.deleteImgFile(new File(finalFilePath));
        // Building and writing the workbook runs off the UI thread. The callback's name, title and
        // column values were captured above, before this thread starts.
        ThreadManager.runOnThreadLong(new Runnable() {
            @Override
            public void run() {

                ExcelUtil.initExcel(finalFilePath, sheetName, title);
                // Each row's values come from the caller's OnCallback through this adapter, keyed
                // by row index.
                ExcelUtil.writeObjListToExcel(activity, finalFilePath, datas, new ExcelUtil.OnCallback() {

                    @Override
                    public List<String> getData(int index) {

                        return onCallback.getData(index);
                    }
                });

                // Dialogs and the share chooser must be handled on the UI thread, so control hops
                // back here after writing finishes.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        DialogCommonUtils.hideProgressDialog();

                        showShareFile(activity, finalFilePath);
                    }
                });

            }
        });
    }

    /**
     * Builds the screenshot and saves it on the UI thread, since measuring, laying out and drawing
     * views belong on that thread. A null bitmap, for example from a RecyclerView with no adapter,
     * gives a "share failed" toast. A failed save gives a "could not create image" toast. Every
     * branch hides the progress dialog.
     */
    public static void exportImg(final Activity activity, final RecyclerView recycler){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Bitmap bitmap = shotRecyclerView(recycler);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (bitmap != null){

                            // One fixed file name is reused for every image share, so each share
                            // overwrites the previous image.
                            FileUtils.deleteImgFile(new File(FileUtils.getCacheDirPath1()
                                    + "sharedImage.jpeg"));

                            boolean isOk = FileUtils.saveBitmap(bitmap,
                                    FileUtils.getCacheDirPath1(), "sharedImage.jpeg");
                            if (isOk){

                                DialogCommonUtils.hideProgressDialog();
                                showShareImg(activity,
                                        FileUtils.getCacheDirPath1() + "sharedImage.jpeg");
                            }else{

                                DialogCommonUtils.hideProgressDialog();
                                ToastUtils.showOnceLong(activity, "生成分享图片失败, 请重试");
                            }
                        }else{

                            DialogCommonUtils.hideProgressDialog();
                            ToastUtils.showOnceLong(activity, "分享失败, 请重试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Same save-and-share flow as exportImg, but the bitmap is built from a LinearLayout's
     * children by shotLinearLayout.
     */
    public static void exportImgLinearLayout(final Activity activity,
                                    final LinearLayout linearLayout){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Bitmap bitmap = shotLinearLayout(linearLayout);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (bitmap != null){

                            FileUtils.deleteImgFile(new File(FileUtils.getCacheDirPath1()
                                    + "sharedImage.jpeg"));

                            boolean isOk = FileUtils.saveBitmap(bitmap,
                                    FileUtils.getCacheDirPath1(), "sharedImage.jpeg");
                            if (isOk){

                                DialogCommonUtils.hideProgressDialog();
                                showShareImg(activity,
                                        FileUtils.getCacheDirPath1() + "sharedImage.jpeg");
                            }else{

                                DialogCommonUtils.hideProgressDialog();
                                ToastUtils.showOnceLong(activity, "生成分享图片失败, 请重试");
                            }
                        }else{

                            DialogCommonUtils.hideProgressDialog();
                            ToastUtils.showOnceLong(activity, "分享失败, 请重试");
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示分享
     *
     * type="image/jpeg"
     * intent.putExtra(Intent.EXTRA_STREAM)
     */
    private static void showShareImg(final Activity activity, String path){

        // Sends the file as a content URI from FileUtils.getImageContentUri as the stream extra,
        // then lets the user pick the receiving app through a chooser.
        Intent intentImg = new Intent(Intent.ACTION_SEND);
        intentImg.setType("image/jpeg");
        intentImg.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageContentUri(new File(path)));
        activity.startActivity(Intent.createChooser(intentImg, "分享"));
    }

    /**
     * 显示分享
     *
     * type="application/x-xls"
     */
    private static void showShareFile(final Activity activity, String path){

        // Same intent shape as showShareImg but with the Excel MIME type, so the chooser offers
        // apps that accept that type.
        Intent intentFile = new Intent(Intent.ACTION_SEND);

        intentFile.setType("application/x-xls");
        //分享文件
        intentFile.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageContentUri(new File(path)));
        activity.startActivity(Intent.createChooser(intentFile, "分享"));
    }

    /**
     * 分享文件, 如果mimeType为空, 默认类型: application/x-xls
     * @param activity
     * @param file
     * @param mimeType
     */
    public static void showShareFile(final Activity activity, File file, String mimeType){

        // A null or empty MIME type falls back to the Excel type, so callers sharing workbooks may
        // pass null.
        if (TextUtils.isEmpty(mimeType)){
            mimeType = "application/x-xls";
        }

        Intent intentFile = new Intent(Intent.ACTION_SEND);

        intentFile.setType(mimeType);
        //分享文件
        intentFile.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageContentUri(file));
        activity.startActivity(Intent.createChooser(intentFile, "分享"));
    }

    /**
     * RecyclerView截屏
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {

        // Renders every adapter item, not just the rows on screen, by creating and binding a fresh
        // ViewHolder for each position, then stacks them vertically into one bitmap. Returns null
        // when the RecyclerView has no adapter.
        Bitmap bigBitmap=null;
        if(view.getAdapter()!=null){
            RecyclerView.Adapter adapter = view.getAdapter();
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in bytes, so dividing by 1024 gives KiB and the cache capacity is one
            // eighth of that. For example, a 256 MiB heap gives 262144 KiB and a capacity of
            // 32768.
            final int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);

            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Binding a new holder per position means each item shows its data without
                // depending on which rows are currently attached.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Width is forced to the RecyclerView's width while height is unconstrained, so
                // each item takes its full natural height. It is then laid out at the origin so it
                // can be drawn.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                        View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                // The item's drawing cache becomes its snapshot and is stored under its position
                // as a string key, for the compose loop below.
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                // The total height includes every item, even one whose drawing cache was null. For
                // example, heights 100, 120 and 80 give a 300 px tall bitmap.
                height += holder.itemView.getMeasuredHeight();
            }
            // Uses the measured width of the RecyclerView, which items were measured against
            // above, and the summed item heights.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    height, Bitmap.Config.ARGB_8888);

            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a solid ColorDrawable background is painted behind the rows. Other backgrounds
            // leave the bitmap's default transparent pixels.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            // Draws the snapshots top to bottom. iHeight advances by each drawn bitmap's height,
            // so with heights 100, 120 and 80 they land at y = 0, 100 and 220.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                // 没有绘制缓存的条目跳过
                if (bitmap == null) {
                    continue;
                }
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each item snapshot is recycled right after being drawn, because only the
                // composed bitmap is returned.
                bitmap.recycle();
            }
        }

        return bigBitmap;

    }

    public static Bitmap shotLinearLayout(LinearLayout linearLayout) {

        // Captures a LinearLayout child by child and stacks the captures in child order. A
        // FrameLayout child contributes the full rendering of any RecyclerView found inside a
        // SwipeRefreshLayout it holds. Any other child contributes a snapshot of how it is
        // currently laid out.
        Bitmap bigBitmap = null;
        Paint paint = new Paint();
        int totalHeight = 0;
        // Capacity equals the child count, and captures are keyed by child index as a string, so
        // the compose loop can find them in order.
        LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(linearLayout.getChildCount());
        for (int i = 0; i < linearLayout.getChildCount(); i++) {

            View child = linearLayout.getChildAt(i);

            // Only the path FrameLayout, then SwipeRefreshLayout, then RecyclerView is searched. A
            // FrameLayout without that nesting adds nothing to the image.
            if (child instanceof FrameLayout){

                for (int j = 0; j < ((FrameLayout)child).getChildCount(); j++){

                    View child1 = ((FrameLayout)child).getChildAt(j);

                    if (child1 instanceof SwipeRefreshLayout){

                        for (int k = 0; k < ((SwipeRefreshLayout) child1).getChildCount(); k++){

                            View child2 = ((SwipeRefreshLayout) child1).getChildAt(k);

                            if (child2 instanceof RecyclerView){

                                Bitmap recyclerBitmap = shotRecyclerView((RecyclerView) child2);
                                bitmapCache.put(String.valueOf(i), recyclerBitmap);
                                totalHeight += recyclerBitmap.getHeight();
                            }
                        }
                    }
                }
            }else{

                // Children that have not been laid out, or have zero width or height, are skipped
                // and add no height.
                Bitmap viewBitmap = child.getWidth() > 0 && child.getHeight() > 0
                        ? getViewBp(child) : null;
                if (viewBitmap != null) {
                    bitmapCache.put(String.valueOf(i), viewBitmap);
                    totalHeight += viewBitmap.getHeight();
                }
            }
        }

        // The bitmap's height is the sum of the captured heights, and its width is the layout's
        // measured width.
        bigBitmap = Bitmap.createBitmap(linearLayout.getMeasuredWidth(),
                totalHeight, Bitmap.Config.ARGB_8888);

            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = linearLayout.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

        // Stacks the captures by child index with no gaps, then recycles each one after it is
        // drawn.
        int iHeight = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            Bitmap bitmap = bitmapCache.get(String.valueOf(i));
            // 没有截图的子View跳过
            if (bitmap == null) {
                continue;
            }
            bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
            iHeight += bitmap.getHeight();
            bitmap.recycle();
        }

        return bigBitmap;

    }

    /**
     * 获取RecyclerView的高度
     */
    public static int getRecyclerViewHeight(RecyclerView view) {

        // Uses the same create, bind, measure and layout steps as shotRecyclerView without drawing
        // anything, so the result matches that bitmap's height. Returns 0 when there is no
        // adapter.
        int iHeight = 0;
        if(view.getAdapter() != null){
            RecyclerView.Adapter adapter2 = view.getAdapter();
            int size = adapter2.getItemCount();
            int height = 0;
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter2.createViewHolder(view, adapter2.getItemViewType(i));
                adapter2.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                height += holder.itemView.getMeasuredHeight();
            }
            iHeight = height;
        }

        return iHeight;
    }

    /**
     * 获取View的截屏
     * @param v
     * @return
     */
    public static Bitmap getViewBp(View v) {
        // Snapshots a view at its current size and position. A null view gives null.
        if (v == null) {
            return null;
        }
        // The drawing cache is enabled and built before the view is re-measured with EXACTLY specs
        // at its present width and height, and re-laid out at its current x and y, so its size
        // stays the same.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // 测量v宽高
        v.measure(
                View.MeasureSpec.makeMeasureSpec(v.getWidth(),
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(),
                        View.MeasureSpec.EXACTLY));
        // 布局v
        v.layout((int) v.getX(), (int) v.getY(),
                (int) v.getX() + v.getMeasuredWidth(),
                (int) v.getY() + v.getMeasuredHeight());
        // 获得v的截图
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, 0,
                v.getMeasuredWidth(), v.getMeasuredHeight());
        // 清除v的绘制缓存
        v.setDrawingCacheEnabled(false);
        // The drawing cache is released after createBitmap has taken the snapshot from it.
        v.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 分享网址
     *
     * @param context
     * @param title      载体标题
     * @param thumbTitle 缩略图说明
     */
    public static boolean shareUrl(Activity context, String title,
                                     String thumbTitle) {

        // Delegates to the system share path and returns its result.
        boolean result = false;
        result = shareUrlSystem(context, title, thumbTitle);

        return result;
    }

    /**
     * 调用系统分享
     *
     * @param context
     * @param title      载体标题
     * @param thumbTitle 缩略图说明
     * @return
     */
    public static boolean shareUrlSystem(Activity context, String title,
                                          String thumbTitle) {

        // Launches a plain-text share chooser and always returns true. The message reads as the
        // app name in brackets, then the stored user name, then the shared title with thumbTitle
        // in parentheses.
        boolean result = false;

        List<Intent> targetedShareIntents = new ArrayList();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager pManager = context.getPackageManager();
        // Lists every activity that accepts a plain-text send, to look for specific targets among
        // them.
        List<ResolveInfo> resInfo = pManager.queryIntentActivities(shareIntent,
                0);
        if (resInfo != null) {
            if (resInfo.size() > 0) {
                for (ResolveInfo info : resInfo) {

                    //QQ好友和微信好友
                    if ("com.tencent.mm".equals(info.activityInfo.packageName)
                            || "com.tencent.mobileqq"
                            .equals(info.activityInfo.packageName)) {

                        // Only two specific activity names within two packages get a non-empty
                        // shareType. Other activities in those packages are passed over.
                        String shareType = "";
                        if (SysUtil.equals("com.tencent.mm", info.activityInfo.packageName)) {
                            if (SysUtil.equals("com.tencent.mm.ui.tools.ShareImgUI", info.activityInfo.name)) {
                                shareType = "微信朋友";
                            } else if (SysUtil.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI", info.activityInfo.name)) {
                            }
                        } else if (SysUtil.equals("com.tencent.mobileqq", info.activityInfo.packageName)) {
                            if (SysUtil.equals("com.tencent.mobileqq.activity.qfileJumpActivity", info.activityInfo.name)) {
                            } else if (SysUtil.equals("com.tencent.mobileqq.activity.JumpActivity", info.activityInfo.name)) {
                                shareType = "QQ";
                            }
                        }

                        //仅保留微信好友和QQ好友
                        if (!SysUtil.isStrEmpty(shareType)) {
                            // Each matching target gets its own text intent with the same message,
                            // added to targetedShareIntents.
                            Intent intent1 = new Intent(Intent.ACTION_SEND);
                            intent1.setType("text/plain");
                            intent1.putExtra(Intent.EXTRA_TEXT, "【"
                                    + KayoUtils.getString(R.string.app_name) + "】"
                                    + "" + SharedUtils.getUserName()
                                    + "分享了：“" + title + "( " + thumbTitle + " )" + "”给您。");
                            targetedShareIntents.add(intent1);
                        }
                    }
                }
            }
        }

        // The chooser below uses this general intent, so every app that accepts plain text is
        // offered.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "【"
                + KayoUtils.getString(R.string.app_name) + "】"
                + "" + SharedUtils.getUserName()
                + "分享了：“" + title + "( " + thumbTitle + " )" + "”给您。");
        context.startActivity(Intent.createChooser(shareIntent, "分享"));
        result = true;

        return result;
    }
}
