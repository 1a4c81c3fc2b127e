/*
 * Holds a list of record-time groups. Each group has an id, a name, a selection flag, a list of
 * start/end segments and an optional form of check items. A group's pass flag is worked out from
 * its form when the form has items, and falls back to the stored check_pass otherwise. Segment
 * bounds are stored as the ints they were set with and are multiplied by 1000 each time they are
 * read.
 */
package com.sellatra.commonlib.bean.blue;

import com.sellatra.commonlib.bean.videoPolling.CheckItemSub;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class BlueRecordTime {
    /**
     * Starts as an empty list, so a new instance returns a non-null list until setRecord_time
     * replaces it, possibly with null.
     */
    private List<RecordTimeBean> record_time = new ArrayList<>();

    public List<RecordTimeBean> getRecord_time() {
        return record_time;
    }

    public void setRecord_time(List<RecordTimeBean> record_time) {
        this.record_time = record_time;
    }

    public static class RecordTimeBean {
        private int id;
        private String name;
        private boolean checked;//是否选中
        private List<RecordBean> record;
        private int check_pass;
        private List<CheckItemSub> form;

        public List<CheckItemSub> getForm() {
            return form;
        }

        public void setForm(List<CheckItemSub> form) {
            this.form = form;
        }

        /**
         * With a non-empty form, the result starts at 1 and drops to 0 at the first item that has
         * a non-empty pass value not equal (by SysUtil.equals) to its value. Items with an empty
         * pass value are skipped. Example: items (pass "1", value "1") and (pass "", value "x")
         * give 1, and adding (pass "1", value "0") gives 0. The stored check_pass is returned only
         * when the form is empty, so setCheck_pass has no visible effect while a form with items
         * is present.
         */
        public int getCheck_pass() {
            if(!SysUtil.isListEmpty(this.form)) {
                int f = 1;
                for (CheckItemSub fd : this.form) {
                    if(!SysUtil.isStrEmpty(fd.getPassValue())) {
                        if (!SysUtil.equals(fd.getPassValue(), fd.getValue())) {
                            f = 0;
                            break;
                        }
                    }
                }
                return f;
            }else {
                return check_pass;
            }
        }

        public void setCheck_pass(int check_pass) {
            this.check_pass = check_pass;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        /**
         * One segment of a group. Both bounds are scaled by 1000 on read but not on write, so a
         * value read here and passed back to a setter grows by a factor of 1000.
         */
        public static class RecordBean {
            private int end;
            private int start;

            /**
             * Example: a stored 12 returns 12000. The product is an int, so it stays in range only
             * for stored values up to 2147483.
             */
            public int getEnd() {
                return end*1000;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public int getStart() {
                return start*1000;
            }

            public void setStart(int start) {
                this.start = start;
            }
        }
    }
}
