/*
 * Holds a site that a check can be assigned to, with its id, name, address, and the ids and names
 * of its area and department. Two shapes are kept. The outer bean uses snake_case fields. The
 * nested class uses camel case and carries area, department and building. Nothing converts one
 * shape into the other, so code that gets the nested form must copy fields across itself.
 */
package com.sellatra.commonlib.bean.urban.pendingcheck;

import java.io.Serializable;

/**
 * A site to assign a check to, with its area and department.
 */
public class UrbanSitePendingInstance implements Serializable {
    /**
     * 0 when the reply omits it, so a 0 cannot tell a missing site from a real id of 0.
     */
    private int id;
    private String name;
    private String address;
    /**
     * area_id and area_name form a pair, and nothing here keeps them matched, so a caller that
     * sets one should set the other.
     */
    private int area_id;
    private String area_name;
    private int department_id;
    private String department_name;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * The same site in the camel-case form some replies use.
     */
    public static class UrbanSitePendingInstance2 implements Serializable {
        /**
         * The int ids default to 0 here, as in the outer bean.
         */
        private int areaId;
        private String areaName;
        private int departmentId;
        private String departmentName;
        /**
         * The building pair exists only in this form; the outer bean has no building field.
         */
        private int buildingId;
        private String buildingName;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }
    }

}
