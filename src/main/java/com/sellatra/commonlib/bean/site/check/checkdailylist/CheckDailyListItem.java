/*
 * Describes one check-list entry: its id, the rule and category ids it belongs to, its text, basis
 * and clause, a deleted marker, a nested list of CheckDailyListItemItem details and a showImg
 * flag. All state sits in private fields behind plain getters and setters with no validation, and
 * CheckPhotosItem holds one of these alongside its photos.
 */
package com.sellatra.commonlib.bean.site.check.checkdailylist;

import java.util.List;

/**
 * 巡检列表项
 */
public class CheckDailyListItem {
    /**
     * ID
     */
    private int id;
    /**
     * 规则ID
     */
    private int rules_id;
    /**
     * 大类id
     */
    private int big_id;
    /**
     * 小类id
     */
    private int small_id;
    /**
     * content
     */
    private String content;
    /**
     * 依据
     */
    private String basis;
    /**
     * 条例
     */
    private String clause;
    /**
     * 逻辑删除 默认0，删除1
     */
    private int deleted;
    /**
     * 列表项具体item
     */
    private List<CheckDailyListItemItem> item;
    /**
     * 是否显示具体
     */
    private boolean showImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRules_id() {
        return rules_id;
    }

    public void setRules_id(int rules_id) {
        this.rules_id = rules_id;
    }

    public int getBig_id() {
        return big_id;
    }

    public void setBig_id(int big_id) {
        this.big_id = big_id;
    }

    public int getSmall_id() {
        return small_id;
    }

    public void setSmall_id(int small_id) {
        this.small_id = small_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBasis() {
        return basis;
    }

    public void setBasis(String basis) {
        this.basis = basis;
    }

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    /**
     * A new object returns 0 here because int fields start at 0, which under the field's
     * documented convention means not deleted.
     */
    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    /**
     * Returns the stored list itself, or null if setItem was never called, in which case toString
     * prints item=null.
     */
    public List<CheckDailyListItemItem> getItem() {
        return item;
    }

    public void setItem(List<CheckDailyListItemItem> item) {
        this.item = item;
    }

    /**
     * showImg starts false and is not part of toString, so logged items do not reveal it.
     */
    public boolean isShowImg() {
        return showImg;
    }

    public void setShowImg(boolean showImg) {
        this.showImg = showImg;
    }

    @Override
    public String toString() {
        return "CheckDailyListItem{" +
                "id=" + id +
                ", rules_id=" + rules_id +
                ", big_id=" + big_id +
                ", small_id=" + small_id +
                ", content='" + content + '\'' +
                ", basis='" + basis + '\'' +
                ", clause='" + clause + '\'' +
                ", deleted=" + deleted +
                ", item=" + item +
                '}';
    }
}
