/*
 * Logging entry points for five levels, each with an empty body, so every call anywhere in the
 * program prints nothing, whatever its tag or message.
 */
package com.sellatra.commonlib.util;

/**
 * @description 日志输出已完全关闭，所有方法均不输出
 * 逻辑日志，如 参数日志
 */
public class DLog {
    public static final String ARROW = ">>DLog================>>";

    public static void d(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }
}
