/*
 * Holds references to the views of a page header (an AppBarLayout, a CollapsingToolbarLayout, a
 * Toolbar and a title text view) plus a FrameLayout for the main content below. Each getter
 * returns null until its setter is called, and the class does no layout work itself.
 */
package com.sellatra.commonlib.bean.old;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ToolBarData {
    //toolbar父容器
    private AppBarLayout appBarLayout;


    //页眉布局内多控件的容器
    private CollapsingToolbarLayout toolbarLayout;

    //toolbar
    private Toolbar toolbar;
    //标题
    private AppCompatTextView title;
    //下层主要内容布局
    private FrameLayout content;

    public FrameLayout getContent() {
        return content;
    }

    public void setContent(FrameLayout content) {
        this.content = content;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public CollapsingToolbarLayout getToolbarLayout() {
        return toolbarLayout;
    }

    public void setToolbarLayout(CollapsingToolbarLayout toolbarLayout) {
        this.toolbarLayout = toolbarLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Returns the title text view itself, not its text; callers change the title by setting text
     * on this view.
     */
    public AppCompatTextView getTitle() {
        return title;
    }

    public void setTitle(AppCompatTextView title) {
        this.title = title;
    }
}
