/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.util;

import org.springframework.util.ObjectUtils;

/**
 * 对象工具类
 */
public class BeanUtils {
    public static boolean isNotEmpty(Object obj) {
        return !ObjectUtils.isEmpty(obj);
    }
}
