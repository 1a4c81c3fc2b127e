/*
 * A static pending result carries the Flutter call from start into this activity, which launches
 * the system video capture intent and passes the outcome to reply. reply answers the pending
 * result at most once, clears it and finishes. A start made before the earlier call is answered
 * replaces the earlier result.
 */
package com.sellatra.commonlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import io.flutter.plugin.common.MethodChannel;

/**
 * Records one short video for a Flutter page ("getVideo") with the device's camera and answers
 * the call with the video's file path, or with null when recording is cancelled.
 */
public class RecorderVideoActivity2 extends Activity {

    private static final int REQUEST_RECORD = 1;
    /**
     * Static, so the result is still there after the hop through startActivity.
     */
    private static MethodChannel.Result pending;

    public static void start(Activity activity, MethodChannel.Result result) {
        pending = result;
        activity.startActivity(new Intent(activity, RecorderVideoActivity2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after a recreation, capture is already running and its
        // result arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The limit is in seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            try {
                startActivityForResult(intent, REQUEST_RECORD);
            } catch (Exception e) {
                e.printStackTrace();
                reply(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            reply(resultCode == RESULT_OK && data != null ? pathOf(data.getData()) : null);
        }
    }

    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Reads the file path column for the content uri; if the query gives no row or fails, the
        // uri's own path is returned.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getPath();
    }

    private void reply(String path) {
        if (pending != null) {
            try {
                pending.success(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so that a later reply does not answer the same call twice.
            pending = null;
        }
        finish();
    }
}
