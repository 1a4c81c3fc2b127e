/*
 * Turns a plain View click into a Listener callback that carries the sourceId fixed at
 * construction. One Listener can therefore serve several views and tell them apart by that id.
 */
package cn.melrolin.tfblue_home.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(View view) {
        // Forwards the stored id with the clicked view; mListener is never null-checked, so a null
        // listener fails here on click.
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View callbackArg_0);
    }
}
