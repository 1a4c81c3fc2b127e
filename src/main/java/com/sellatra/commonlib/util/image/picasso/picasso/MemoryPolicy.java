package com.sellatra.commonlib.util.image.picasso.picasso;

/** NO_CACHE: read the image afresh instead of from the memory cache. */
public enum MemoryPolicy {
    NO_CACHE
}
