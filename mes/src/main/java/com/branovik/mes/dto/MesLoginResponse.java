package com.branovik.mes.dto;

import lombok.Data;

/**
 * mes登录接口返回数据
 */
@Data
public class MesLoginResponse {
    /** 访问令牌 */
    private String token;
}
