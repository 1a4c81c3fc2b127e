package com.sellatra.commonlib.base.mvvm.liveData

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData of T, created empty.
 */
class TLiveData<T> : MutableLiveData<T>()
