package com.sellatra.commonlib.widget.sopcast_sdk.configuration;

/**
 * Microphone capture settings: sample rate, channels, PCM encoding and echo cancelling.
 */
public final class AudioConfiguration {
    public final int frequency;
    public final int channelCount;
    public final int encoding;
    public final boolean aec;

    public AudioConfiguration(int frequency, int channelCount, int encoding, boolean aec) {
        this.frequency = frequency;
        this.channelCount = channelCount;
        this.encoding = encoding;
        this.aec = aec;
    }
}
