/*
 * Pairs one tab's data (count, title, color, position and two icon resource ids) with the views
 * that show it: an icon, a number view, a title view, a second number view and a root layout.
 * Views are attached after construction through setters. setItemTitle copies the stored title into
 * its view at once, but setTitle changes only the field, so a later title is not shown unless
 * setItemTitle runs again. setNumColor writes to the title view, so setItemTitle must come first.
 */
package com.sellatra.commonlib.bean.old;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class TabItem {
    //图片资源
    private int itemIconSrcP;
    /**
     * The two icon resource ids are set only by the six-argument constructor or their setters; the
     * other constructors leave both at 0.
     */
    private int itemIconSrcN;
    //图标控件
    private ImageView itemIcon;
    //数目
    private int num;
    //标题
    private String title;
    //颜色
    private int color;
    //位置
    private int position;
    //序号控件
    private AppCompatTextView itemNumber;
    //标题控件
    private AppCompatTextView itemTitle;
    //圆圈控件
    private AppCompatTextView itemNumber2;

    //整个item布局
    private RelativeLayout rootView;

    public AppCompatTextView getItemNumber2() {
        return itemNumber2;
    }

    public void setItemNumber2(AppCompatTextView itemNumber2) {
        this.itemNumber2 = itemNumber2;
    }

    /**
     * Sets the text color of the title view, not the number view; if setItemTitle has not stored a
     * view yet, itemTitle is null and this throws NullPointerException.
     */
    public void setNumColor(int color) {
        itemTitle.setTextColor(color);
    }

    //整个item布局
    public RelativeLayout getRootView() {
        return rootView;
    }

    //整个item布局
    public void setRootView(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public int getItemIconSrcP() {
        return itemIconSrcP;
    }

    public void setItemIconSrcP(int itemIconSrcP) {
        this.itemIconSrcP = itemIconSrcP;
    }

    public int getItemIconSrcN() {
        return itemIconSrcN;
    }

    public void setItemIconSrcN(int itemIconSrcN) {
        this.itemIconSrcN = itemIconSrcN;
    }

    public ImageView getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(ImageView itemIcon) {
        this.itemIcon = itemIcon;
    }

    public TabItem() {
    }

    /**
     * Leaves both icon resource ids at 0 and every view reference null.
     */
    public TabItem(int num, String title, int color, int position) {
        this.num = num;
        this.title = title;
        this.color = color;
        this.position = position;
    }

    //图标样式的
    public TabItem(int num, String title, int itemIconSrcP, int itemIconSrcN, int color, int position) {
        this.num = num;
        this.title = title;
        this.color = color;
        this.position = position;
        this.itemIconSrcP = itemIconSrcP;
        this.itemIconSrcN = itemIconSrcN;
    }

    public void setItemNumber(AppCompatTextView itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setItemTitle(AppCompatTextView itemTitle) {
        this.itemTitle = itemTitle;
        // The null check lets callers clear the view reference without a crash; when a view is
        // given it shows the title stored at that moment.
        if (this.itemTitle != null) {
            this.itemTitle.setText(title);
        }
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public AppCompatTextView getItemNumber() {
        return itemNumber;
    }

    public AppCompatTextView getItemTitle() {
        return itemTitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Leaves out the icon ids, the icon view, the second number view and the root layout.
     */
    @Override
    public String toString() {
        return "TabItem{" +
                "num=" + num +
                ", title='" + title + '\'' +
                ", color=" + color +
                ", position=" + position +
                ", itemNumber=" + itemNumber +
                ", itemTitle=" + itemTitle +
                '}';
    }
}
