/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.util;

/**
 * 字符串工具类
 */
public class StringUtil {
    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
