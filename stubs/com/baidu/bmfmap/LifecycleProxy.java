// Stand-in for the Baidu Map Flutter plugin's LifecycleProxy: hands the map view the lifecycle it follows.
package com.baidu.bmfmap;

import androidx.lifecycle.Lifecycle;

public interface LifecycleProxy {
    Lifecycle getLifecycle();
}
