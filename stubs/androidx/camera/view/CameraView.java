// Stand-in for CameraX's old CameraView (dropped from the served camera-view): a frame holding a PreviewView as
// its first child that hands on to the served CameraX, binding a preview and an image capture to the lifecycle
// owner with ProcessCameraProvider, and saving pictures through that ImageCapture. Without a usable camera,
// takePicture reports the error to the callback. A machine without a camera may name what the camera sees with
// the system property tfblue.camera (an image file): the preview then shows it and takePicture saves it.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class CameraView extends FrameLayout {
    private final PreviewView previewView;
    private ImageCapture imageCapture;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        previewView = new PreviewView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindToLifecycle(LifecycleOwner owner) {
        String scene = System.getProperty("tfblue.camera");
        if (scene != null) {
            if (previewView.getChildCount() == 0) {
                previewView.addView(new TextureView(getContext()) {
                    @Override
                    public Bitmap getBitmap() {
                        return BitmapFactory.decodeFile(scene);
                    }
                }, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            return;
        }
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(getContext());
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageCapture capture = new ImageCapture.Builder().build();
                provider.unbindAll();
                provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture);
                imageCapture = capture;
            } catch (Exception e) {
                imageCapture = null;
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }

    public void takePicture(File file, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        String scene = System.getProperty("tfblue.camera");
        if (scene != null) {
            executor.execute(() -> {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    BitmapFactory.decodeFile(scene).compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException | RuntimeException e) {
                    callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "The picture can't be saved", e));
                    return;
                }
                callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file)));
            });
            return;
        }
        ImageCapture capture = imageCapture;
        if (capture == null) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "No camera is bound", null)));
            return;
        }
        capture.takePicture(new ImageCapture.OutputFileOptions.Builder(file).build(), executor, callback);
    }
}
