/*
 * Contract that supplies a layout resource and the AbstractHolder built from that inflated layout,
 * for page-menu items.
 */
package com.sellatra.commonlib.widget.pagemenu.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {
    /**
     * 返回复杂布局的Holder，自定义的Holder需要继承AbstractHolder
     */
    AbstractHolder createHolder(View itemView);

    /**
     * 返回要展示的布局文件，一般情况把逻辑独立到AbstractHolder处理
     */
    int getLayoutId();
}
