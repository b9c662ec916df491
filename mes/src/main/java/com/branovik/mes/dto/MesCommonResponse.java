/*
 * Generic MES reply envelope of state, code, message and typed data; chained setters return this,
 * so ok() builds a success reply with null data in one expression.
 */
package com.branovik.mes.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * mes接口通用返回结果
 */
@Data
@Accessors(chain = true)
public class MesCommonResponse<T> {
    /** 是否成功 */
    private Boolean state;
    /** 返回码 */
    private Integer code;
    /** 返回信息 */
    private String message;
    /** 返回数据 */
    private T data;

    public static <T> MesCommonResponse<T> ok() {
        return new MesCommonResponse<T>().setState(true).setCode(200).setMessage("success");
    }
}
