/*
 * Declares the location request that KeyService's binder offers bound clients.
 */
package cn.melrolin.tfblue.service;

import android.app.Activity;

public interface KeyServiceIF {

    void getLocation(Activity activity, KeyService.setOnLocationListener listener);
}
