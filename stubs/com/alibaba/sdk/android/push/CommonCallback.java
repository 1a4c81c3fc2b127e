// Stand-in for the Aliyun push SDK's CommonCallback: the outcome of a push-service request.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
