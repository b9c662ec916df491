package com.branovik.mes.dto;

import com.branovik.base.model.JsonFormattable;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 调用mes备货完成单据接口时的参数
 */
@Data
@Accessors(chain = true)
public class MesGoodsDistributeRequest implements JsonFormattable {
    /** 工厂编号 */
    @ApiModelProperty("工厂编号")
    private String factoryNumber;
    /** 线体编号 */
    @ApiModelProperty("线体编号")
    private String lineNumber;
}
