/*
 * Draws a signature in two layers. The stroke under the finger lives in path and is painted live
 * in onDraw. When the finger lifts, the stroke is committed to an offscreen bitmap that holds all
 * finished strokes on a transparent background. onDraw paints the back colour, then the bitmap,
 * then the live path. save composites the back colour and the bitmap into a new image and can crop
 * it to the strokes.
 */
package com.sellatra.commonlib.widget.autograph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名板: records the finger's strokes on a bitmap and saves them as an image file.
 */
public class AutographView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Transparent apart from strokes, so the back colour can change without redrawing and cutBlank
     * can find strokes by their alpha.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int backColor = Color.TRANSPARENT;
    private float lastX, lastY;
    private boolean touched;

    public AutographView(Context context) {
        this(context, null);
    }

    public AutographView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    /** Whether anything has been written since the last clear. */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        path.reset();
        touched = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        Bitmap old = bitmap;
        // A resize makes a new bitmap and copies the old strokes to its top-left corner, so they
        // survive; strokes beyond a smaller size are cut off.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        if (old != null) bitmapCanvas.drawBitmap(old, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                // Stops a scrolling parent from taking over the gesture in the middle of a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the midpoints of successive touch points, with the last point as
                // the control point, which smooths the line. For example, last (10,10) and new
                // (20,30) curve to (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                // The finished stroke is committed to the bitmap and the path is emptied, so
                // onDraw shows it from the bitmap alone.
                if (bitmapCanvas != null) bitmapCanvas.drawPath(path, paint);
                path.reset();
                touched = true;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backColor);
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    /**
     * Saves the signature on the back colour as a JPEG (PNG for a .png path).
     *
     * @param clearBlank cut the empty margin around the strokes
     * @param blank      margin in pixels kept around the strokes when cutting
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        // Before the first layout there is no bitmap, and no file is written.
        if (bitmap == null) return;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        // A transparent back colour is saved as white, since JPEG has no alpha channel.
        c.drawColor(backColor == Color.TRANSPARENT ? Color.WHITE : backColor);
        c.drawBitmap(bitmap, 0, 0, null);
        if (clearBlank) out = cutBlank(out, blank);
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // path here is the file path parameter, not the stroke field, and its extension is
            // matched regardless of case.
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            out.compress(format, 90, fos);
        }
    }

    /** The part of out that holds strokes, with blank pixels round it. */
    private Bitmap cutBlank(Bitmap out, int blank) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int left = w, top = h, right = -1, bottom = -1;
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if (Color.alpha(row[x]) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    // Rows are scanned from top to bottom, so the last matching row is the bottom
                    // edge.
                    bottom = y;
                }
            }
        }
        // If no stroke pixel is found, the whole image is kept.
        if (right < 0) return out;
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(w - 1, right + blank);
        bottom = Math.min(h - 1, bottom + blank);
        // The bounds are inclusive, hence the +1. For example, strokes spanning x 100 to 300 with
        // blank 20 give left 80 and width 241, clamped to the bitmap edges.
        return Bitmap.createBitmap(out, left, top, right - left + 1, bottom - top + 1);
    }
}
