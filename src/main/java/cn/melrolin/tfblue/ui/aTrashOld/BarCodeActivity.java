/*
 * Asks for the camera permission and finishes when it is refused. On accept it binds a CameraX
 * preview and an image analysis use case to the back camera. Each frame's luminance plane is
 * decoded with ZXing on a single worker thread. The first code found sets done, so later frames
 * are skipped and onScanned runs once on the UI thread. onScanned either returns the text or opens
 * the car page, and the screen finishes in both cases.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.auth.PermissionsUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a car's QR code (route /orc_mvc/BarCodeActivity, also /orc/QrActivity). Started for a
 * result (intent_type intent_request_orc, or any startActivityForResult) it hands the code's text
 * back as the "data" extra; otherwise it opens the car information of the scanned car number.
 */
public class BarCodeActivity extends BaseActivity {

    /**
     * One thread analyses frames, so the reader and done are used by one frame at a time;
     * onDestroy shuts it down.
     */
    private final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * It is volatile because the worker thread sets it and later frames read it; once true, it is
     * never reset.
     */
    private volatile boolean done;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        findViewById(R.id.barCodeBack).setOnClickListener(v -> finish());
        PermissionsUtils.request(activity, "扫码需要相机权限", new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onAccept() {
                startCamera();
            }

            @Override
            public void onRefused() {
                ToastUtils.showOnceLong(activity, "授权失败");
                finish();
            }
        }, Manifest.permission.CAMERA);
    }

    private void startCamera() {
        final PreviewView previewView = findViewById(R.id.barCodePreview);
        // The provider arrives asynchronously; the listener runs on the main executor, where the
        // use cases are bound to this activity's lifecycle.
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                // Keep-only-latest drops frames that arrive while one is still being decoded,
                // instead of queueing them.
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                analysis.setAnalyzer(cameraExecutor, this::analyze);
                // Unbinding first releases any use cases bound earlier, so only this preview and
                // analysis stay bound.
                provider.unbindAll();
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                // Any failure to get the provider or to bind is only printed, and the screen stays
                // without a preview.
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void analyze(ImageProxy image) {
        try {
            if (done) {
                return;
            }
            // Plane 0 of the YUV frame holds luminance, the only input ZXing needs here.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            // The row stride can exceed the image width. The buffer is read as stride-wide rows
            // and cropped to the image width, so padding at row ends is skipped: 640-wide frames
            // with a 768-byte stride read 640 bytes of each 768.
            int width = image.getPlanes()[0].getRowStride();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
            // decode throws NotFoundException when a frame holds no code; done then stays false
            // and the next frame is tried.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            done = true;
            runOnUiThread(() -> onScanned(result.getText()));
        } catch (NotFoundException ignored) {
        } finally {
            // Each frame is closed whether or not a code was found, which lets CameraX deliver the
            // next one.
            image.close();
        }
    }

    private void onScanned(String text) {
        // Result mode wins whenever the intent type asks for it or the screen was started for a
        // result, even with empty text.
        if (Define.INTENT_REQUEST_ORC.equals(IntentUtils.getIntentType(activity)) || getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("data", text));
        } else if (!SysUtil.isStrEmpty(text)) {
            ARouterIntent.startActivityWithSerializable("/tfblue_ticket/CarInfoActivity", text);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraExecutor.shutdown();
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
    }
}
