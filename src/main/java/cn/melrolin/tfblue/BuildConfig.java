package cn.melrolin.tfblue;

public final class BuildConfig {
    public static final String APPLICATION_ID = "cn.melrolin.tfblue";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 233;
    public static final String VERSION_NAME = "3.19.3";
}
