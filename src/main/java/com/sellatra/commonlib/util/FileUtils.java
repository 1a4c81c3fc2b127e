/*
 * Static helpers for the app's image handling: picking, cropping and compressing photos,
 * watermarking and saving bitmaps, converting between files, content URIs, bitmaps, bytes and
 * Base64, and loading local or remote images into views through Picasso or Glide. Saved and
 * compressed images live in named subfolders of the external cache directory resolved by
 * getCacheDir. Each image deletion helper except deleteFile pairs File.delete with deleteFileUrl,
 * so the Picasso cache and any MediaStore row for that path are cleared as well. saveBitMap chains
 * Luban compression, createWatermark, saveBitmap and deleteImgFile in that order. Remote paths are
 * normalised through HttpTools and KayoUtils.getImgAddress, and the showBigImg overloads all end
 * in the one that splits comma or pipe lists and opens ImagePagerActivity.
 */
package com.sellatra.commonlib.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.common.ShowImgData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.util.image.luban.Luban;
import com.sellatra.commonlib.util.image.luban.OnCompressListener;
import com.sellatra.commonlib.util.image.picasso.multi_image_selector.MultiImageSelector;
import com.sellatra.commonlib.util.image.picasso.picasso.MemoryPolicy;
import com.sellatra.commonlib.util.image.picasso.picasso.Picasso;
import com.sellatra.commonlib.util.image.setOnCompressListener;
import com.sellatra.commonlib.widget.image.image_viewer.ImagePagerActivity;
import com.sellatra.commonlib.widget.image.image_viewer.PictureConfig;
import com.sellatra.commonlib.widget.sopcast_sdk.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();
    /**
     * Subfolder of the external cache directory used by getImgDir, saveBitmap's default target and
     * deletePicImgFile.
     */
    public static final String PicturePath = "Picture";
    public static final String DownloadPath = "Download";

    /**
     * Opens MultiImageSelector with the camera tile, at most one picked image and request code
     * 0x11; the caller's onActivityResult must check that same code to receive the selection.
     */
    public static void showImgSelector(Activity activity, boolean showGallery) {
        //选择图片简单使用

        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);  // 是否显示相机
        selector.showGallery(showGallery);  // 是否显示相册
        selector.count(1);  // 最大选择图片数量
        // multi() is still set although count(1) caps the selection at one image.
        selector.multi();   // 多选模式
        selector.start(activity, 0x11);    // 打开图片选择
    }

    //压缩图片
    public static void compressImg(Context context, String path, setOnCompressListener listener) {
        //压缩图片
        Luban.with(context)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        listener.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        listener.onError(e);
                    }
                }).launch();    //启动压缩
    }


    /**
     * 保存bitmap到本地
     *
     * @param bitmap Bitmap
     * @param path   保存目录，为空时使用图片缓存目录
     * @param name   保存图片名字
     * @return 是否保存成功.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, String name) {
        // A null bitmap returns false before any directory is created or any file is touched.
        if (bitmap == null) {
            return false;
        }
        boolean flag = false;
        String dir = path;
        // With no directory given, the picture cache folder from getImgDirPath is used, so callers
        // can pass null or an empty string.
        if (SysUtil.isStrEmpty(path)) {
            dir = getImgDirPath();
        }
        FileUtil.makeDir(dir);
        File file = new File(dir, name);
        // An existing file with the same name is removed first and evicted from Picasso and the
        // MediaStore, so a view that showed the old image does not keep showing a cached copy.
        if (file.exists()) {
            file.delete();
            deleteFileUrl(file);
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // Always written as JPEG at quality 50, whatever the file name's extension, so any
            // transparency in the bitmap is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
            // Only reached when opening, compressing, flushing and closing all succeeded; any
            // IOException leaves the result false.
            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 给bitmap添加水印
     */
    public static Bitmap createWatermark(Context context, Bitmap bitmap, String textContent) {
        // A null text returns the original bitmap unchanged, while an empty string still returns a
        // new unmarked copy, because the copy is drawn before the emptiness check.
        if (textContent == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //创建一个bitmap
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 将该图片作为画布
        Canvas canvas = new Canvas(newBmp);
        // 在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!TextUtils.isEmpty(textContent)) {
            // The 16 dp text size is scaled by bitmap width over screen width so the mark keeps
            // the same visual share of the photo; for example a 720 px wide photo on a 1080 px
            // screen with 16 dp equal to 48 px gives 720*48/1080 = 32 px. The product is divided
            // as integers before being stored in a float, so the fraction is dropped.
            int screenWidth = DensityUtils.getScreenWidth(context);
            int size = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 16);
            float sizeChange = (width * size) / screenWidth;
            //创建自定义要显示的文本样式
            TextPaint textPaint = new TextPaint();
            Rect rect = new Rect();
            textPaint.setTextSize(sizeChange);
            textPaint.setShadowLayer(0.5f, 0.0f, 1.0f, Color.YELLOW);
            textPaint.setAntiAlias(true);
            textPaint.getTextBounds(textContent, 0, textContent.length(), rect);
            //文字颜色
            textPaint.setColor(Color.RED);

            //生成样式Layout
            StaticLayout layout = new StaticLayout(textContent, 0, textContent.length(), textPaint,
                    (int) (width - sizeChange),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.5f, true);
            int px = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 8);
            float sizePx = (width * px) / screenWidth;
            // The text is offset by twice the text size on both axes, e.g. 64 px right and 64 px
            // down for a 32 px size, placing it near the top-left corner.
            float y = sizeChange * 2;
            float yPsize = y;
            canvas.translate(y, yPsize);
            //绘制水印文本
            layout.draw(canvas);
        }
        canvas.save();
        canvas.restore();
        return newBmp;
    }


    /**
     * 裁剪
     *
     * @param activity 当前activity
     * @param uri      图片uri
     */
    public static void cropPhoto(Activity activity, Uri uri, int aspectX, int aspectY) {
        // Launches the system crop activity for the image at uri with the given aspect ratio and a
        // fixed 340x320 output, returned as data in the result intent under request code 0x00.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 the uri is normally a FileProvider content uri, so the crop app must be
        // granted read access to open it.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        //设置要裁剪的宽高
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true); //true:不返回uri，false：返回uri
        activity.startActivityForResult(intent, 0x00);
    }

    /**
     * 裁剪
     *
     * @param fragment fragment
     * @param uri      图片uri
     */
    public static void cropPhoto(Fragment fragment, Uri uri, int aspectX, int aspectY) {
        // Same crop request as the Activity overload, but started from a Fragment so its own
        // onActivityResult receives request code 0x00.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        //设置要裁剪的宽高
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true); //true:不返回uri，false：返回uri
        fragment.startActivityForResult(intent, 0x00);
    }

    /**
     * 获得缓存文件路径
     *
     * @param context
     * @param dirName
     * @return
     */
    private static File getCacheDir(Context context, String dirName) {
        // Builds a named subfolder of the external cache directory; returns null when there is no
        // external cache directory or the folder cannot be created.
        final File cacheDir = KayoUtils.getContext(context).getExternalCacheDir();
        if (cacheDir != null) {
            final File result = new File(cacheDir, dirName);
            // mkdirs returns false when the folder already exists, so that case is only treated as
            // failure if the path is missing or is not a directory.
            if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
                return null;
            }
            return result;
        }
        if (android.util.Log.isLoggable(TAG, android.util.Log.ERROR)) {
            android.util.Log.e(TAG, "default disk cache dir is null");
        }
        return null;
    }

    /**
     * Passes a null context, which KayoUtils.getContext then resolves before the cache directory
     * is read.
     */
    public static File getCacheDir(String dirName) {
        return getCacheDir(null, dirName);
    }

    //获取手机存储路径
    public static File getSDCardDir() {
        File dir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tfblue");
        }
        if (dir != null && (!dir.exists() && !dir.mkdirs())) {
            Log.d("PlateRcognizer", "failed to create directory");
            return null;
        }
        return dir;
    }

    /**
     * Prefers the public Pictures folder from getSDCardDir and falls back to the picture cache
     * path; both results end with a slash so a file name can be appended directly.
     */
    public static String getCacheDirPath1() {
        String imgPath = FileUtils.getImgDirPath();
        if (FileUtils.getSDCardDir() != null) {
            return FileUtils.getSDCardDir().getAbsolutePath() + "/";
        } else {
            return imgPath;
        }
    }

    /**
     * 删除该路径下所有文件
     */
    public static void deleteFile(File f) {
        // Recursively removes every regular file below f; directories themselves are kept, and no
        // cache or MediaStore cleanup is done here.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        } else if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Appends a trailing slash so callers can concatenate a file name, as saveBitMap and
     * catBitmapWithUrl do with getImgDirPath.
     */
    public static String getCacheDirPath(String dirName) {
        return getCacheDir(dirName).getAbsolutePath() + "/";
    }

    private static File getImgDir() {
        return getCacheDir(PicturePath);
    }

    public static String getImgDirPath() {
        return getImgDir().getAbsolutePath() + "/";
    }

    /**
     * 删除缓存目录下所有图片
     * 或者 名字包含指定文件名的图片
     * @param fileName 指定删除的文件名
     * @param filePath 缓存目录名
     */
    public static void deleteImgFile(String fileName, String filePath) {
        // Resolves the named cache subfolder; a null result, when no external cache exists, ends
        // the call with nothing deleted.
        File file = getCacheDir(BaseApplication.Companion.getContext(), filePath);
        if (file == null) {
            return;
        }
        if (file != null && file.exists() && file.isDirectory()) {
            for (File f : file.listFiles()) {
                // An empty fileName clears every entry in the folder, while a non-empty one
                // removes only regular files whose name contains it; for example "abc" matches
                // both abc.jpg and xabc_1.jpg.
                if (SysUtil.isStrEmpty(fileName)) {
                    f.delete();
                    deleteFileUrl(f);
                    continue;
                }
                if (f.isFile() && f.getName().contains(fileName)) {
                    f.delete();
                    deleteFileUrl(f);
                    continue;
                }
            }
        }
    }

    /**
     * Deletes one image and, only when it existed, also empties the Luban compression cache
     * folder, since a compressed output is usually what gets passed here.
     */
    public static void deleteImgFile(File file) {
        if (file.exists()) {
            file.delete();
            deleteFileUrl(file);
            deleteLuBanImgFile();
        }
    }

    public static void deleteLuBanImgFile() {
        // A null name selects every entry in the "luban_disk_cache" cache folder.
        deleteImgFile(null, "luban_disk_cache");
    }

    /**
     * 删除 Picture 下名字包含指定文件名的图片
     *
     * @param fileName 指定删除的文件名
     */
    public static void deletePicImgFile(String fileName) {
        deleteImgFile(fileName, PicturePath);
    }

    /**
     * Forwards with a null context, which KayoUtils.getContext resolves.
     */
    public static void deleteFileUrl(File file) {
        deleteFileUrl(null, file);
    }

    public static void deleteFileUrl(Context context, File file) {
        Context realContext = KayoUtils.getContext(context);
        if (file != null) {
            // Evicts Picasso's cached decode of this file so a later load rereads the disk.
            Picasso.with(realContext).invalidate(file);
            // When KayoUtils.iThanOrEqualN() holds, also deletes MediaStore image rows whose DATA
            // column equals the absolute path, keeping the gallery from listing a removed file.
            if (KayoUtils.iThanOrEqualN()) {
                String path = file.getAbsolutePath();
                String where = MediaStore.Images.Media.DATA + "=? ";
                String[] paths = new String[]{path};
                realContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, paths);
            }
        }
    }


    /**
     * 将文件路径转换成uri
     *
     * @param fileUrl
     * @return
     */
    public static Uri getImageContentUri(File fileUrl) {
        // Uses toUri with the application context, so on API 24 and above the result is a
        // FileProvider uri, not a MediaStore one.
        return toUri(BaseApplication.Companion.getContext(), fileUrl.getPath());
    }

    //将文件转换成uri
    public static Uri toUri(Context context, String filePath) {
        File file = new File(filePath);
        Uri uri = null;
        // On API 24 and above FileProvider builds the content uri; the authority is the
        // tfblueAppId string resource plus ".fileprovider" and must match the provider declared in
        // the manifest, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = KayoUtils.getString(R.string.tfblueAppId) + ".fileprovider";
            uri = FileProvider.getUriForFile(context, authority, file);

        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 将文件路径转换成uri
     *
     * @param context
     * @param fileUrl
     * @return
     */
    public static Uri getImageContentUri(Context context, File fileUrl) {
        Context realContext = KayoUtils.getContext(context);
        if (!KayoUtils.iThanOrEqualN()) {
            return Uri.fromFile(fileUrl);
        }
        String filePath = fileUrl.getAbsolutePath();
        Cursor cursor = realContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no row, an existing file is registered by inserting its path into the
            // MediaStore and the inserted uri is returned; a missing file gives null.
            if (fileUrl.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return realContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 将uri转换成文件
     *
     * @param uri
     * @param context
     * @return
     */
    public static File uriToFile(Uri uri, Context context) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            if (path != null) {
                return new File(path);
            }
        }
        return null;
    }

    /**
     * Cuts the largest centered circle out of the bitmap and returns it as a square ARGB bitmap
     * whose side is the shorter edge; null input returns null.
     */
    public static Bitmap getCircleImg(Bitmap bmp) {
        if (bmp != null) {
            int height = bmp.getHeight();
            int width = bmp.getWidth();
            boolean vertical = width < height;
            int left = 0;
            int top = 0;
            // The longer edge is shifted back by half the excess so the crop is centered; for a
            // 400x300 image left becomes -(100/2) = -50 and the output is 300x300 with radius 150.
            if (vertical) {
                top = -(Math.abs(height - width) / 2);
            } else {
                left = -(Math.abs(height - width) / 2);
            }
            // 取宽高中较小的一边作为圆的直径
            int size = width;
            if (!vertical) {
                size = height;
            }
            width = size;
            Paint paint = new Paint();
            //防止边缘的锯齿
            paint.setAntiAlias(true);

            Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            float radius = width / 2;
            // The opaque circle is drawn first so that the SRC_IN mode below keeps only the photo
            // pixels that fall inside it.
            canvas.drawCircle(radius, radius, radius, paint);
            //设置当两个图形相交时的模式，SRC_IN为取SRC图形相交的部分，多余的将被去掉
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            //不能传递一个空的paint对象去绘制
            canvas.drawBitmap(bmp, left, top, paint);
            return output;
        } else {
            return null;
        }
    }

    /**
     * 获取resources的drawable的bitmap对象
     *
     * @param id
     * @return
     */
    public static Bitmap victor2Bitmap(int id) {
        Bitmap mDrawBitmap;
        Context context = BaseApplication.Companion.getContext();
        // When KayoUtils.iThanOrEqualL() holds, the resource is loaded as a Drawable and rendered,
        // which also handles vector drawables that BitmapFactory cannot decode; otherwise it is
        // decoded directly.
        if (KayoUtils.iThanOrEqualL()) {
            mDrawBitmap = drawable2Bitmap(context.getDrawable(id));
        } else {
            mDrawBitmap = res2Bitmap(id);
        }
        return mDrawBitmap;
    }

    public static Bitmap res2Bitmap(int id) {
        return BitmapFactory.decodeResource(KayoUtils.getResource(null), id);
    }

    /**
     * drawable 转换bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable hands back its own bitmap; any other drawable is drawn onto a new
        // bitmap of its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * 字节数组转换成bitmap
     *
     * @param bitmapBytes
     * @return
     */
    public static Bitmap bytes2Bitmap(byte[] bitmapBytes) {
        // Decodes the whole array; a byte array that is not a valid image gives null from
        // BitmapFactory.
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }

    /**
     * bitmap转字节数组
     *
     * @param bitmap
     * @return
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 50, the same setting saveBitmap uses, so transparency is not preserved.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return baos.toByteArray();
    }

    /**
     * 显示本地图片
     *
     * @param path
     * @param activity
     * @param iv_logo
     */
    public static void showBitmapByPath(String path, Context activity, ImageView iv_logo) {
        // Loads a local file into the view, center-cropped to the view's measured size; an empty
        // or null path leaves the view untouched.
        if (path != null && !path.isEmpty()) {
            int viewWidth = iv_logo.getWidth();
            int viewHeight = iv_logo.getHeight();
            // Before layout the view reports 0, so a 150x90 dp fallback is used as the decode
            // size.
            if (viewWidth == 0) {
                viewWidth = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 150);
            }
            if (viewHeight == 0) {
                viewHeight = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 90);
            }
            // The placeholder also serves as the error image, and the memory cache is bypassed so
            // a file rewritten at the same path shows its new content.
            Picasso.with(activity).load(new File(path)).placeholder(R.drawable.ic_moren).error(R.drawable.ic_moren)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).resize(viewWidth, viewHeight).centerCrop().into(iv_logo);
        }
    }

    /**
     * 显示本地图片
     *
     * @param path
     * @param activity
     * @param iv_logo
     */
    public static void showBitmapByPath2(String path, Context activity, ImageView iv_logo) {
        // Same as showBitmapByPath except the fallback size before layout is 200x200 dp.
        if (path != null && !path.isEmpty()) {
            int viewWidth = iv_logo.getWidth();
            int viewHeight = iv_logo.getHeight();
            if (viewWidth == 0) {
                viewWidth = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 200);
            }
            if (viewHeight == 0) {
                viewHeight = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 200);
            }
            Picasso.with(activity).load(new File(path)).placeholder(R.drawable.ic_moren).error(R.drawable.ic_moren)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).resize(viewWidth, viewHeight).centerCrop().into(iv_logo);
        }
    }

    public static void showWebImg(String loadpath, Context activity, ImageView iv_logo) {
        // Null becomes "", and any value not containing "http" is treated as a server-relative
        // path and expanded through HttpTools.getImgUrlLite before loading.
        if (loadpath == null || loadpath.isEmpty()) {
            loadpath = "";
        }
        if (!SysUtil.contains(loadpath, "http")) {
            loadpath = HttpTools.getImgUrlLite(loadpath);
        }
        FileUtils.showBitmapByUrl(loadpath, activity, iv_logo);
    }

    /**
     * Applies the same path-to-URL rule as showWebImg and returns the result instead of loading
     * it.
     */
    public static String getTheFileWebUrl(String loadpath) {
        if (loadpath == null || loadpath.isEmpty()) {
            loadpath = "";
        }
        if (!SysUtil.contains(loadpath, "http")) {
            loadpath = HttpTools.getImgUrlLite(loadpath);
        }
        return loadpath;
    }

    /**
     * Uses the default placeholder drawable for both the loading and error states.
     */
    public static void showBitmapByUrl(String path, Context activity, ImageView iv_logo) {
        showBitmapByUrl(path, R.drawable.ic_moren, activity, iv_logo);
    }

    /**
     * 显示网络图片
     *
     * @param path
     * @param resId
     * @param activity
     * @param iv_logo
     */
    public static void showBitmapByUrl(String path, int resId, Context activity, ImageView iv_logo) {
        // Empty or null paths leave the view untouched; others are normalised by
        // KayoUtils.getImgAddress, then sized to the view or 160x160 dp before layout.
        if (path != null && !path.isEmpty()) {
            path = KayoUtils.getImgAddress(path);
            int viewWidth = iv_logo.getWidth();
            int viewHeight = iv_logo.getHeight();
            if (viewWidth == 0) {
                viewWidth = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 160);
            }
            if (viewHeight == 0) {
                viewHeight = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 160);
            }
            Picasso.with(activity).load(path).placeholder(resId).error(resId).memoryPolicy(MemoryPolicy.NO_CACHE).resize(viewWidth, viewHeight).centerCrop().into(iv_logo);
        }
    }

    /**
     * 显示网络图片
     *
     * @param path
     * @param resId
     * @param activity
     * @param iv_logo
     */
    public static void showBitmapByUrlGlide(String path, int resId, Context activity, ImageView iv_logo) {
        // Glide counterpart of showBitmapByUrl; no separate error drawable is set, and memory
        // caching is left to Glide's defaults.
        if (path != null && !path.isEmpty()) {
            path = KayoUtils.getImgAddress(path);
            int viewWidth = iv_logo.getWidth();
            int viewHeight = iv_logo.getHeight();
            if (viewWidth == 0) {
                viewWidth = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 160);
            }
            if (viewHeight == 0) {
                viewHeight = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 160);
            }
            Glide.with(activity).load(KayoUtils.getImgAddress(path)).placeholder(resId)
                    .override(viewWidth, viewHeight)
                    .centerCrop()
                    .into(iv_logo);
        }
    }

    /**
     * 显示网络图片
     *
     * @param path
     * @param resId
     * @param activity
     * @param iv_logo
     */
    public static void showBitmapByUrlFitXY(String path, int resId, Context activity, ImageView iv_logo) {
        // Like showBitmapByUrl but without centerCrop, so the image is stretched to exactly the
        // view size instead of being cropped.
        if (path != null && !path.isEmpty()) {
            path = KayoUtils.getImgAddress(path);
            int viewWidth = iv_logo.getWidth();
            int viewHeight = iv_logo.getHeight();
            if (viewWidth == 0) {
                viewWidth = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 160);
            }
            if (viewHeight == 0) {
                viewHeight = DensityUtils.dp2px(BaseApplication.Companion.getContext(), 160);
            }

            Picasso.with(activity).load(path).placeholder(resId).error(resId).memoryPolicy(MemoryPolicy.NO_CACHE).resize(viewWidth, viewHeight).into(iv_logo);
        }
    }

    /**
     * 下载高清图并且放大
     *
     * @param activity
     * @param remoteUrl
     */
    public static void catBitmapWithUrl(final Activity activity, String remoteUrl) {
        // Downloads the image, shows a progress dialog until the download finishes and opens it in
        // a viewer with request code 0x12.
        remoteUrl = KayoUtils.getImgAddress(remoteUrl);
        DialogCommonUtils.showProgressDialog(activity);
        // Whatever HttpTools.getImgUrl("") returns is stripped from the address so the rest of the
        // remote path becomes a relative path under the picture cache folder.
        String httpUrl = HttpTools.getImgUrl("");
        String imgCachePath = remoteUrl.replace(httpUrl, "");
        final String catPath = FileUtils.getImgDirPath() + imgCachePath;
        HttpTools.downloadPDFFile(activity, remoteUrl, catPath,
                new HttpTools.downloadCallbackListener() {
                    @Override
                    public void onSuccess(File file) {
                        catBitmapWithPath(true, activity, catPath);
                        // The saved path is stored so deletBigImg can later remove this downloaded
                        // copy.
                        SharedUtils.setImgPath(catPath);
                        DialogCommonUtils.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e, boolean b) {
                        DialogCommonUtils.hideProgressDialog();
                        ToastUtils.showLong(activity, "请检查网络和存储卡");
                    }
                });
    }

    /**
     * Runs on the long thread pool: compresses the photo with Luban, stamps the current time as a
     * watermark, saves it under a random UUID name in the picture cache folder and, on the UI
     * thread, points data at the new file. Each callback branch hides the progress dialog, so the
     * caller is expected to have shown it.
     */
    public static void saveBitMap(final Activity activity, final PhotoData data) {
        ThreadManager.getInstance().createLongPool().execute(new Runnable() {
            @Override
            public void run() {
                final String path = data.getPath();
                //压缩图片
                Luban.with(activity)
                        .load(new File(data.getPath()))
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(final File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                Bitmap bitmap1 = BitmapFactory.decodeFile(file.getPath());
                                // An undecodable compressed file only closes the dialog; data
                                // keeps its old path and the compressed file is left in place.
                                if (bitmap1 == null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogCommonUtils.hideProgressDialog();
                                        }
                                    });
                                    return;
                                }
                                String nowTimeString = TimeUtils.getNowTimeString();
                                Bitmap bitmap = FileUtils.createWatermark(activity, bitmap1, nowTimeString);
                                final String name = KayoUtils.getUuid() + ".jpg";
                                // Saved at JPEG quality 50 as a .jpg whose name comes from
                                // KayoUtils.getUuid, so a repeat call writes a new file instead of
                                // replacing the old one.
                                final boolean isOk = FileUtils.saveBitmap(bitmap, FileUtils.getImgDirPath(), name);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isOk) {
                                            String path = FileUtils.getImgDirPath() + name;
                                            data.setPath(path);
                                            // The temporary compressed file is deleted on both
                                            // outcomes, which also empties the Luban cache folder
                                            // through deleteImgFile(File).
                                            FileUtils.deleteImgFile(file);
                                            DialogCommonUtils.hideProgressDialog();
                                        } else {
                                            DialogCommonUtils.hideProgressDialog();
                                            FileUtils.deleteImgFile(file);
                                            ToastUtils.showOnceLong(activity, "图片压缩失败");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogCommonUtils.hideProgressDialog();
                                        ToastUtils.showOnceLong(activity, "图片压缩失败");
                                    }
                                });
                            }
                        }).launch();    //启动压缩
            }
        });
    }

    /**
     * 显示大图
     *
     * @param isResult   是否要返回删除信息
     * @param activity
     * @param path
     */
    public static void catBitmapWithPath(boolean isResult, Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        int sysVersion = android.os.Build.VERSION.SDK_INT;
        File file = new File(path);
        if (sysVersion < 24) {
            intent.setDataAndType(Uri.fromFile(file), "image/*");
        } else {
            intent.setDataAndType(FileUtils.getImageContentUri(activity, file), "image/*");
        }
        // When isResult is true the viewer is started for a result under request code 0x12 so the
        // caller can react when it returns.
        if (isResult) {
            activity.startActivityForResult(intent, 0x12);
        } else {
            activity.startActivity(intent);
        }
    }

    //删除存储的大图
    public static void deletBigImg() {
        // Deletes the file recorded by catBitmapWithUrl and clears its cache entries; a null
        // stored path makes new File throw, which the catch absorbs.
        String path1 = SharedUtils.getImgPath();
        try {
            File file1 = new File(path1);
            file1.delete();
            deleteFileUrl(file1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是不是服务器新添加的图片
     *
     * @param bzdata
     * @return
     */
    public static boolean cloudImg(String bzdata) {
        // True when the path contains one of a fixed set of server-style fragments or equals
        // "123.jpg", and contains neither "/DCIM/" nor "/emulated/", so local gallery paths are
        // never treated as server images.
        return (SysUtil.contains(bzdata, "/uploads/")
                || SysUtil.contains(bzdata, "/2018/")
                || SysUtil.contains(bzdata, "/2019/")
                || SysUtil.contains(bzdata, "/2020/")
                || SysUtil.contains(bzdata, "/2021/")
                || SysUtil.contains(bzdata, "/2022/")
                || SysUtil.contains(bzdata, "/2023/")
                || SysUtil.contains(bzdata, "/2024/")
                || SysUtil.contains(bzdata, "/2025/")
                || SysUtil.contains(bzdata, "/2026/")
                || SysUtil.contains(bzdata, "/2027/")
                || SysUtil.contains(bzdata, "/2028/")
                || SysUtil.contains(bzdata, "/2029/")
                || SysUtil.contains(bzdata, "/2030/")
                || SysUtil.contains(bzdata, "file/")
                || SysUtil.equals(bzdata, "123.jpg"))
                && (!SysUtil.contains(bzdata, "/DCIM/"))
                && (!SysUtil.contains(bzdata, "/emulated/"));
    }

    /**
     * Server-style paths are first expanded by HttpTools.getImgUrlLite, then every path goes
     * through KayoUtils.getImgAddress; empty results are dropped before the viewer opens at the
     * first image.
     */
    public static void showBigImg(List<PhotoData> urls, Context activity) {
        List<String> netImgList = new ArrayList<>();
        if (SysUtil.isListEmpty(urls)) {
            return;
        }
        for (PhotoData data : urls) {
            String onePath = data.getPath();
            boolean webImg = cloudImg(onePath);
            if (webImg) {
                onePath = HttpTools.getImgUrlLite(data.getPath());
            }
            onePath = KayoUtils.getImgAddress(onePath);
            if (!SysUtil.isStrEmpty(onePath)) {
                netImgList.add(onePath);
            }
        }
        showBigImg(activity, netImgList);
    }

    public static void showBigImg(Context activity, String urls) {
        boolean isGo = true;
        if (urls != null) {
            // Splitting drops empty items; for example "a.jpg,,b.jpg" gives two entries, and a
            // null or all-empty string only shows the no-images toast.
            String[] split = (urls + ",").split(",");
            List<String> netImgList = new ArrayList<>();
            for (String one : split) {
                if (!SysUtil.isStrEmpty(one)) {
                    netImgList.add(one);
                }
            }
            if (!SysUtil.isListEmpty(netImgList)) {
                showBigImg(activity, netImgList);
                isGo = false;
            }
        }
        if (isGo) {
            ToastUtils.showOnceShort("没有相关图片");
        }
    }

    /**
     * 放大图片
     *
     * @param activity
     * @param netImgList
     */
    public static void showBigImg(Context activity, List<String> netImgList) {
        // Opens the viewer at the first image.
        showBigImg(0, activity, netImgList);
    }

    public static void showBigImg(int po, Context activity, List<String> netImgList) {
        // An empty list only shows a short toast and starts nothing.
        if (SysUtil.isListEmpty(netImgList)) {
            ToastUtils.showOnceShort("没有相关图片");
            return;
        }
        ArrayList<String> strings = new ArrayList<>();
        for (String data : netImgList) {
            if (cloudImg(data)) {
                data = KayoUtils.getImgAddress(data);
            }
            // Each entry may itself hold several images joined by commas or, if there is no comma,
            // by pipes; for example "x.jpg|y.jpg" becomes two pages. Commas take precedence, so a
            // pipe inside a comma-split item is not split further.
            if (data.contains(",")) {
                String[] split = data.split(",");
                if (split != null && split.length > 0) {
                    for (String str : split) {
                        if (cloudImg(str)) {
                            str = KayoUtils.getImgAddress(str);
                        }
                        if (!SysUtil.isStrEmpty(str)) {
                            strings.add(str);
                        }
                    }
                }
            } else if (data.contains("|")) {
                String[] split = data.split("\\|");
                if (split != null && split.length > 0) {
                    for (String str : split) {
                        if (cloudImg(str)) {
                            str = KayoUtils.getImgAddress(str);
                        }
                        if (!SysUtil.isStrEmpty(str)) {
                            strings.add(str);
                        }
                    }
                }
            } else {
                // An entry with neither separator is added as is, without the empty-string check
                // applied to split parts.
                strings.add(data);
            }
        }
        PictureConfig pictureConfig = new PictureConfig.Builder()
                .setListData(strings)//图片数据List
                .setPosition(po)//图片下标（即将打开第几张）
                .setDownloadPath("pictureviewer")//图片下载文件夹地址
                .setIsShowNumber(true)//开启显示数字标题
                .needDownload(true)//开启下载图标
                .setPlacrHolder(R.drawable.ic_moren)//占位符
                .build();
        ImagePagerActivity.startActivity(activity, pictureConfig);
    }

    public static void showBigImgUrlPath(Context context, List<ShowImgData> data) {
        if (!SysUtil.isListEmpty(data)) {
            List<String> netImg = new ArrayList<>();
            // Each item contributes its url when set, otherwise its path; items with neither are
            // skipped, and nothing opens if none remain.
            for (ShowImgData one : data) {
                if (!SysUtil.isStrEmpty(one.getUrl())) {
                    netImg.add(one.getUrl());
                } else if (!SysUtil.isStrEmpty(one.getPath())) {
                    netImg.add(one.getPath());
                }
            }
            if (!SysUtil.isListEmpty(netImg)) {
                showBigImg(context, netImg);
            }
        }
    }

    /**
     * Reads the file into one buffer sized by available() and encodes it with Base64.DEFAULT,
     * which inserts line breaks; any open or read failure returns null.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Same result as getImageUrl(String).
     */
    public static List<String> getUrlList(String bzdata) {
        return getImageUrl(bzdata);
    }

    /**
     * 截取图片url
     *
     * @param bzData
     * @return
     */
    public static List<String> getImageUrl(String bzData) {
        // Null gives null, text without a comma gives a one-element list even when empty, and
        // comma-separated text gives the non-empty parts each passed through
        // KayoUtils.getImgAddress.
        if (bzData == null) return null;
        List<String> list = null;
        if (bzData.contains(",")) {
            // Java's split drops trailing empty strings, so input of only commas such as ","
            // yields an empty array and the method returns null rather than an empty list.
            String[] split = bzData.split(",");
            if (split != null && split.length > 0) {
                list = new ArrayList<>();
                for (String str : split) {
                    if (!SysUtil.isStrEmpty(str)) {
                        str = KayoUtils.getImgAddress(str);
                        list.add(str);
                    }
                }
            }
        } else {
            String url = KayoUtils.getImgAddress(bzData);
            return Collections.singletonList(url);
        }
        return list;
    }

    /**
     * 截取图片url
     *
     * @param bzData
     * @return
     */
    public static List<String> getImageUrl(List<String> bzData) {
        // A null or empty list gives null; otherwise every element, empty or not, is mapped
        // through KayoUtils.getImgAddress in order.
        if (SysUtil.isListEmpty(bzData)) return null;
        List<String> list = new ArrayList<>();
        for (String str : bzData) {
            String url = KayoUtils.getImgAddress(str);
            list.add(url);
        }
        return list;
    }
}
