package com.sellatra.commonlib.base;

/**
 * Whether the app went through its launcher in this process: 0 after the process was restarted
 * by the system, 1 once LaunchActivity ran.
 */
public class AppStatusManager {

    private static AppStatusManager instance;
    private int appStatus = 0;

    public static AppStatusManager getInstance() {
        if (instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) {
                    instance = new AppStatusManager();
                }
            }
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
