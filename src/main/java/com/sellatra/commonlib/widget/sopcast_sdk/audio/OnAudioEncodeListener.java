/*
 * Callback that receives each encoded audio output buffer together with its MediaCodec buffer
 * info.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.audio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * 功能：音频编码数据回调监听器
 */
public interface OnAudioEncodeListener {
    void onAudioEncode(ByteBuffer outBuffer, MediaCodec.BufferInfo info);
}
