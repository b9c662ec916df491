package com.branovik.mes.dto;

import com.branovik.base.model.JsonFormattable;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 调用mes批次查询接口时的参数
 */
@Data
@Accessors(chain = true)
public class MesBatchRequest implements JsonFormattable {
    /** 工厂编码 */
    @ApiModelProperty("工厂编码")
    private String plantCode;
    /** 栈板条码 */
    @ApiModelProperty("栈板条码")
    private String boxNo;
    /** 批次条码 */
    @ApiModelProperty("批次条码")
    private String ownerBatch;
}
