/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.feign.log;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 外部接口调用日志
 */
@Data
public class FeignLogBean {
    private String id;
    private String moduleName;
    private String methodTag;
    private String httpMethod;
    private String url;
    private String reqBody;
    private Integer reqBodyBytes;
    private Boolean externalApi;
    private String methodDesc;
    private String executor;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private Integer status;
    private String reason;
    private Long elapsedTime;
    private String resBody;
}
