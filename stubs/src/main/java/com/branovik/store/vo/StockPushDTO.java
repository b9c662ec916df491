/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.store.vo;

import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 库存推送数据
 */
@Data
@Accessors(chain = true)
public class StockPushDTO {
    /** 工厂编码 */
    private String plantCode;
    /** 物料编码 */
    private String materialCode;
    /** 批次条码 */
    private String ownerBatch;
    /** 栈板条码 */
    private String boxNo;
    /** 数量 */
    private BigDecimal quantity;
}
