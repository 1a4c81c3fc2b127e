/*
 * Holds the plates read from one photo as a list of Plate items, each of which carries only its
 * text.
 */
package com.sellatra.commonlib.bean.wj;

import java.io.Serializable;
import java.util.List;

/**
 * Plates read from a photo by the plate recognition service.
 */
public class CarOrc implements Serializable {
    /**
     * Null until set; check both it and its size before taking the first plate.
     */
    private List<Plate> plates;

    public List<Plate> getPlates() {
        return plates;
    }

    public void setPlates(List<Plate> plates) {
        this.plates = plates;
    }

    public static class Plate implements Serializable {
        private String txt;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }

}
