package com.sellatra.commonlib.util.image.luban;

/** Whether an image path is to be compressed; the others are handed back as they are. */
public interface CompressionPredicate {

    boolean apply(String path);
}
