/*
 * Shows the driver's signed-in plate as text and as a QR code. onCreate reads the plate from
 * shared storage and stops with 未签到 and no image when it is empty. Otherwise it renders the plate
 * through encode, which asks ZXing for a 600 by 600 UTF-8 bit matrix and paints it into a bitmap
 * pixel by pixel. An encoding failure is printed and leaves the image empty while the plate text
 * stays.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.util.Collections;

/**
 * The QR code of the car the driver signed in with (route /tfblue_home_mvc/DriverCarOrc): the
 * site scans it to receive the car's form. Without a signed-in car it shows 未签到.
 */
public class WjDriverOrcCreateActivity extends BaseActivity {

    /**
     * Requested width and height in pixels; ZXing scales the code's modules to fill it, and
     * returns a larger matrix only if the code needs more room.
     */
    private static final int QR_SIZE = 600;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_orc_create);
        findViewById(R.id.orcCreateBack).setOnClickListener(v -> finish());
        String carNo = SharedUtils.getDriverCarNo();
        TextView carNoView = findViewById(R.id.orcCreateCarNo);
        ImageView qrView = findViewById(R.id.orcCreateQr);
        if (SysUtil.isStrEmpty(carNo)) {
            carNoView.setText("未签到");
            // Returns before encoding, so a missing plate never produces a QR image.
            return;
        }
        carNoView.setText(carNo);
        try {
            qrView.setImageBitmap(encode(carNo));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap encode(String text) throws WriterException {
        // The plate starts with a Chinese character, which the code's default charset (ISO-8859-1) can't hold.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // The size is read back from the matrix rather than taken from QR_SIZE, because ZXing may
        // return a larger matrix than requested.
        int w = matrix.getWidth(), h = matrix.getHeight();
        // Row-major layout: the pixel at (x, y) is at index y * w + x, so in a 600-wide matrix the
        // pixel at (5, 2) is at index 1205.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 keeps the full colour ints written above, so every pixel is opaque black or
        // opaque white.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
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
