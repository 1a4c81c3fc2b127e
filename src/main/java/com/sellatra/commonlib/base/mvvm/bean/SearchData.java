/*
 * Serializable holder for one search text; setContent returns this so calls can chain.
 */
package com.sellatra.commonlib.base.mvvm.bean;

import java.io.Serializable;

/**
 * A search history entry.
 */
public class SearchData implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public SearchData setContent(String content) {
        this.content = content;
        return this;
    }

}
