/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.util;

import java.util.UUID;

/**
 * 唯一ID生成
 */
public class UniqueIdUtil {
    public static String getSuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
