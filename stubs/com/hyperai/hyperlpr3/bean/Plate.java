// Stand-in for HyperLPR3's Plate: one recognised plate.
package com.hyperai.hyperlpr3.bean;

public class Plate {
    private final String code;

    public Plate(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
