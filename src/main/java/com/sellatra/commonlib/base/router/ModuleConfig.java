/*
 * Holds one fully qualified application class name, as a string, in a public array.
 */
package com.sellatra.commonlib.base.router;

public class ModuleConfig {
    public static final String[] MODULESLIST = {
            "cn.melrolin.tfblue.ui.comon.AppBaseApplication"};
}
