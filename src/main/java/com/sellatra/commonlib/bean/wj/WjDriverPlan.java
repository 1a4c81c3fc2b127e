/*
 * Holds one transport plan: the applicant, the time, the start and end names, the end date, the
 * material, an is_effective flag and a list of lines. Each Line holds its start and end
 * coordinates and addresses as strings, plus two lists of Step points. Two methods turn
 * is_effective into a label and a color for display. Every other member only stores what its
 * setter is given.
 */
package com.sellatra.commonlib.bean.wj;

import android.graphics.Color;
import java.io.Serializable;
import java.util.List;

/**
 * A transport plan (route filing): who applied and when, from where to where, the material and
 * its lines with their steps. is_effective 1 while the plan is valid.
 */
public class WjDriverPlan implements Serializable {
    private String apply_name;
    private String apply_time;
    private String start_name;
    private String end_name;
    private String end_date;
    private String materiel_name;
    /**
     * 1 for a valid plan; 0 when the reply omits it, which reads as not valid.
     */
    private int is_effective;
    /**
     * Null until set; one plan can carry several lines.
     */
    private List<Line> line;

    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getMateriel_name() {
        return materiel_name;
    }

    public void setMateriel_name(String materiel_name) {
        this.materiel_name = materiel_name;
    }

    public int getIs_effective() {
        return is_effective;
    }

    public void setIs_effective(int is_effective) {
        this.is_effective = is_effective;
    }

    public List<Line> getLine() {
        return line;
    }

    public void setLine(List<Line> line) {
        this.line = line;
    }

    /**
     * Only 1 gives the valid label; 0, 2 or any other value gives the expired label, so an absent
     * key, which leaves 0, shows the plan as expired.
     */
    public String getEffectiveName() {
        return 1 == is_effective ? "有效" : "已失效";
    }

    public int getEffectiveColor() {
        // Picks one of two fixed hex strings by the same test as getEffectiveName and parses it on
        // each call. The result is an int color with full alpha. Both strings are well formed, so
        // parseColor does not throw here.
        return Color.parseColor(1 == is_effective ? "#46D868" : "#8C8D8F");
    }

    public static class Line implements Serializable {
        /**
         * All four coordinates are strings, so a caller must parse them, for example with
         * Double.parseDouble, and handle null or bad text, which would throw.
         */
        private String start_lat;
        private String start_lng;
        private String end_lat;
        private String end_lng;
        private String start_address;
        private String end_address;
        /**
         * dots and steps share the Step type, so each point in either list has coordinates, an
         * address, a name and a color.
         */
        private List<Step> dots;
        private List<Step> steps;

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public String getStart_lat() {
            return start_lat;
        }

        public void setStart_lat(String start_lat) {
            this.start_lat = start_lat;
        }

        public String getStart_lng() {
            return start_lng;
        }

        public void setStart_lng(String start_lng) {
            this.start_lng = start_lng;
        }

        public String getEnd_lat() {
            return end_lat;
        }

        public void setEnd_lat(String end_lat) {
            this.end_lat = end_lat;
        }

        public String getEnd_lng() {
            return end_lng;
        }

        public void setEnd_lng(String end_lng) {
            this.end_lng = end_lng;
        }

        public List<Step> getDots() {
            return dots;
        }

        public void setDots(List<Step> dots) {
            this.dots = dots;
        }

        public List<Step> getSteps() {
            return steps;
        }

        public void setSteps(List<Step> steps) {
            this.steps = steps;
        }

        /**
         * A point on a line; as in Line, lat and lng are strings.
         */
        public static class Step implements Serializable {
            private String lat;
            private String lng;
            private String address;
            private String name;
            /**
             * An int that reads 0 when unset; nothing here derives it from the plan's effective
             * color.
             */
            private int color;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }

}
