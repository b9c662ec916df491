package com.branovik.mes.dto;

import com.branovik.base.model.JsonFormattable;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 调用mes单据状态同步接口时的参数
 */
@Data
@Accessors(chain = true)
public class MesStatusSyncRequest implements JsonFormattable {
    /** 领料单号 */
    @ApiModelProperty("领料单号")
    private String pickingOrderNum;
    /** 发料状态 */
    @ApiModelProperty("发料状态")
    private int issueStatus;

    /** 待发料 */
    public static final int ISSUE_STATUS_AWAITING = 1;
    /** 处理中 */
    public static final int ISSUE_STATUS_PROCESS = 2;
    /** 已完成 */
    public static final int ISSUE_STATUS_COMPLETED = 3;

}
