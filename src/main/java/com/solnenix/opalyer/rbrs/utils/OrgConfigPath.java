/*
 * Shared mutable static settings: tests overwrite orgBaseUrl directly, and every other field
 * starts null until it is assigned.
 */
package com.solnenix.opalyer.rbrs.utils;

public class OrgConfigPath {
    /**服务器配置地址，由系统属性 org.base.url 设定*/
    public static String orgBaseUrl = System.getProperty("org.base.url");
    public static String pathGenerate;
    public static String pathGetCode;
    public static String pathGetUserATs;
    public static String pathNotify;
    public static String pathQueryOrder;
    public static String PayCallback;
}
