/*
 * Groups a Material Components TabLayout with two lists of text views, one for titles and one for
 * numbers. It only stores references and does nothing to keep the lists in step with the tabs or
 * with each other.
 */
package com.sellatra.commonlib.bean.old;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

//数字加文字的，通用
public class TabLayout {
    //容器
    private com.google.android.material.tabs.TabLayout tabLayout;
    //文字控件
    private List<AppCompatTextView> itemTitles;
    //数字控件
    private List<AppCompatTextView> itemNumbers;

    /**
     * The fully qualified type is needed because this class is also named TabLayout, and that
     * simple name would otherwise refer to this class.
     */
    public com.google.android.material.tabs.TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setTabLayout(com.google.android.material.tabs.TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public List<AppCompatTextView> getItemTitles() {
        return itemTitles;
    }

    public void setItemTitles(List<AppCompatTextView> itemTitles) {
        this.itemTitles = itemTitles;
    }

    public List<AppCompatTextView> getItemNumbers() {
        return itemNumbers;
    }

    public void setItemNumbers(List<AppCompatTextView> itemNumbers) {
        this.itemNumbers = itemNumbers;
    }

    @Override
    public String toString() {
        return "TabLayout{" +
                "tabLayout=" + tabLayout +
                ", itemTitles=" + itemTitles +
                ", itemNumbers=" + itemNumbers +
                '}';
    }
}
