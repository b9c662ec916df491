/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.feign.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 将Feign的请求和响应日志写入应用日志
 */
public class HtLogger extends feign.Logger {
    private static final Logger log = LoggerFactory.getLogger(HtLogger.class);

    @Override
    protected void log(String configKey, String format, Object... args) {
        log.info(methodTag(configKey) + String.format(format, args));
    }
}
