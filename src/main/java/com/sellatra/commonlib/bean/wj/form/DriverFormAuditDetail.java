/*
 * Holds the audit detail of a form: an id and a list of evidence entries, each with a name and a
 * file field. EvidenceBean.getFiles turns that field, which may hold several addresses joined by
 * commas, into a list.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverFormAuditDetail implements Serializable {


    /**
     * evidence : [{"name":"申诉理由","file":""},{"name":"证据","file":""},{"name":"签字","file":""},{"name":"操作备注","file":""}]
     * id : 1
     */

    private int id;
    /**
     * Entries and their names come from the data as given, in the shape of the sample above.
     */
    private List<EvidenceBean> evidence;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<EvidenceBean> getEvidence() {
        return evidence;
    }

    public void setEvidence(List<EvidenceBean> evidence) {
        this.evidence = evidence;
    }

    public static class EvidenceBean implements Serializable {
        /**
         * name : 申诉理由
         * file :
         */

        private String name;
        private String file;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFile() {
            return file;
        }

        /**
         * 如果用逗号分割的话，就得到地址列表
         */
        public List<String> getFiles() {
            // A new list is built on each call, so callers can change it without touching the
            // bean.
            List<String> files = new ArrayList<>();

            // When SysUtil.isStrEmpty reports file as empty, no entries are added and the empty
            // list is returned.
            if (!SysUtil.isStrEmpty(file)) {
                if (file.contains(",")) {
                    // E.g. "a.jpg,,b.jpg" splits into "a.jpg", "" and "b.jpg", and the empty piece
                    // is skipped, giving two entries.
                    String urls[] = file.split(",");

                    for (String url : urls) {
                        if (!SysUtil.isStrEmpty(url)) {
                            files.add(url);
                        }
                    }
                } else {
                    // Text with no comma is added as one whole address.
                    files.add(file);
                }
            }

            return files;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
