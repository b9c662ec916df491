package com.branovik.mes.dto;

import com.branovik.base.model.JsonFormattable;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * mes箔材配发数据
 */
@Data
@Accessors(chain = true)
public class MesFoilDistributeResponse implements JsonFormattable {
    /**
     * 领料单号
     */
    @ApiModelProperty("领料单号")
    private String pickingOrderNum;
    /**
     * 箔材物料编码
     */
    @ApiModelProperty("箔材物料编码")
    private String materialCode;

}
