/*
 * Declares application hooks; onCreate receives the BaseApplication instance and getApplication
 * returns the Application.
 */
package com.sellatra.commonlib.base;

import android.app.Application;

public interface IComponentApplication {

    void hideDialog();

    void initBeta();

    Application getApplication();

    void onCreate(BaseApplication baseApplication);
}
