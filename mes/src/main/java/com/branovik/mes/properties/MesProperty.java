package com.branovik.mes.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * mes对外接口配置
 */
@Data
@ConfigurationProperties(prefix = "mes")
public class MesProperty {
    /** 是否使用mock客户端 */
    private boolean mock;
    /** mes服务地址 */
    private String clientUrl;
    /** mes登录用户名 */
    private String username;
    /** mes登录密码 */
    private String password;
}
