package com.branovik.mes.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 调用mes登录接口时的参数
 */
@Data
@AllArgsConstructor
public class MesLoginRequest {
    /** 用户名 */
    private String username;
    /** 密码 */
    private String password;
}
