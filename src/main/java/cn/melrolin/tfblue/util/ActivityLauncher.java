/*
 * Pairs each startActivityForResult request code with a callback held in a SparseArray, and routes
 * a later result with the same code to that callback. The host activity must forward its own
 * onActivityResult calls here, or no callback ever runs.
 */
package cn.melrolin.tfblue.util;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public class ActivityLauncher {

    private Activity mActivity;
    private SparseArray<Callback> mCallbacks = new SparseArray<>();

    public ActivityLauncher(Activity activity) {
        mActivity = activity;
    }

    public void startActivityForResult(Intent intent, int id, Callback callback) {
        // A later request with the same id replaces the earlier callback.
        mCallbacks.put(id, callback);
        mActivity.startActivityForResult(intent, id);
    }

    public void onActivityResult(int id, int result, Intent data) {
        Callback callback = mCallbacks.get(id);
        if (callback != null) {
            callback.onActivityResult(id, result, data);
        }
    }

    public interface Callback {
        void onActivityResult(int id, int result, Intent data);
    }
}
