/*
 * Holds one MES picking notice: the picking order number, the work order, the recipe, and a list
 * of materials, each with a material code and a standard value kept as text.
 */
package com.branovik.mes.dto;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * mes备货通知单数据
 */
@Data
@Accessors(chain = true)
public class MesPickingOrderResponse {

    /**
     * 领料单号
     */
    private String pickingOrderNum;
    /**
     * 工单信息
     */
    private String workOrder;
    /**
     * 配方信息
     */
    private String recipe;
    /**
     * 物料详情
     */
    private List<MaterialDetail> materialDetails;

    @Data
    @Accessors(chain = true)
    public static class MaterialDetail {
        /**
         * 物料编码
         */
        private String materialCode;
        /**
         * 标准值
         */
        private String standardValue;
    }
}
