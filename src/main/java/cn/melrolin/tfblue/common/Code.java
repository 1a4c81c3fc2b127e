/*
 * Draws a captcha image and remembers its text, so a screen can compare what the user typed with
 * getCode. The one shared instance from getInstance holds a Random and the last code. Each
 * createBitmap picks four characters and replaces the stored code. It then paints them at fixed
 * columns with small random shifts, tilts and colours, and crosses them with four random lines.
 * getCode returns an empty string until createBitmap has run once.
 */
package cn.melrolin.tfblue.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha for the login and password screens: createBitmap draws a new random four
 * character code (digits and letters) over noise lines; getCode returns the code last drawn.
 */
public class Code {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200, HEIGHT = 80, LENGTH = 4, LINES = 4;
    private static Code instance;

    private final Random random = new Random();
    private String code = "";

    public static synchronized Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.save();
            // The integer part is computed before the float: i*170/4 gives 0, 42, 85 and 127, so
            // the characters start at x = 15, 57, 100 and 142.
            float x = 15 + i * (WIDTH - 30) / LENGTH;
            // The baseline is 56 plus nextInt(10) - 5, so it falls between 51 and 60.
            float y = HEIGHT * 0.7f + random.nextInt(10) - 5;
            // Each character tilts by -15 to 14 degrees around its own baseline point; save and
            // restore keep the tilts from adding up over the following characters.
            canvas.rotate(random.nextInt(30) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so every colour is darker than the 238 grey background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
