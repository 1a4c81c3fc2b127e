// Stand-in for HyperLPR3's HyperLPRParameter: the recogniser's settings.
package com.hyperai.hyperlpr3.bean;

public class HyperLPRParameter {
    private int detLevel, maxNum;
    private float recConfidenceThreshold;

    public HyperLPRParameter setDetLevel(int detLevel) {
        this.detLevel = detLevel;
        return this;
    }

    public HyperLPRParameter setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public HyperLPRParameter setRecConfidenceThreshold(float threshold) {
        recConfidenceThreshold = threshold;
        return this;
    }
}
