/*
 * Groups four lists in one mutable bean: sites as IdName, departments, links and check items.
 * Getters hand back the stored list object and setters keep the one given, so edits made through
 * either side are shared, and each list is null until set.
 */
package com.sellatra.commonlib.bean.site.check.checkdailylist;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.urban.check.DepartmentData;

import java.util.List;

/**
 * 巡检列表数据
 */
public class CheckDailyList {

    /**
     * 检查站点列表
     */
    private List<IdName> instances;
    /**
     * 责任部门
     */
    private List<DepartmentData> departments;
    /**
     * 站点关联
     */
    private List<CheckDailyListInstance> links;
    /**
     * 巡检列表
     */
    private List<CheckDailyListItem> lists;

    public List<IdName> getInstances() {
        return instances;
    }

    public void setInstances(List<IdName> instances) {
        this.instances = instances;
    }

    public List<DepartmentData> getDepartments() {
        return departments;
    }

    public void setDepartments(List<DepartmentData> departments) {
        this.departments = departments;
    }

    public List<CheckDailyListInstance> getLinks() {
        return links;
    }

    public void setLinks(List<CheckDailyListInstance> links) {
        this.links = links;
    }

    public List<CheckDailyListItem> getLists() {
        return lists;
    }

    public void setLists(List<CheckDailyListItem> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        // The printed form covers departments, links and lists only; instances is not included.
        return "CheckDailyList{" +
                "departments=" + departments +
                ", links=" + links +
                ", lists=" + lists +
                '}';
    }
}
