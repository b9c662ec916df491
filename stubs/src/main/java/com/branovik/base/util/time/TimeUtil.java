/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.util.time;

import java.time.LocalDateTime;

/**
 * 时间工具类
 */
public class TimeUtil {
    public static LocalDateTime getCurrentTime() {
        return LocalDateTime.now();
    }
}
