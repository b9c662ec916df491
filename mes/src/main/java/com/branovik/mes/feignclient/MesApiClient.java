package com.branovik.mes.feignclient;

import com.branovik.base.annotation.ExternalApi;
import com.branovik.mes.config.MesApiClientConfig;
import com.branovik.mes.dto.MesBatchRequest;
import com.branovik.mes.dto.MesCommonResponse;
import com.branovik.mes.dto.MesFoilDistributeResponse;
import com.branovik.mes.dto.MesGoodsDistributeRequest;
import com.branovik.mes.dto.MesPickingOrderResponse;
import com.branovik.mes.dto.MesStatusSyncRequest;
import com.branovik.store.vo.StockPushDTO;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * MES服务Feign客户端接口
 */
@ExternalApi(moduleName = "MES服务", description = "")
@FeignClient(name = "${mes.client-name:ht-ext-mes}", url = "${mes.client-url:''}", configuration = {MesApiClientConfig.class}, primary = false)
public interface MesApiClient {

    /**
     * 库存数据新增推送
     * @param stockList 库存推送数据列表
     * @return 推送结果
     */
    @ApiOperation("库存数据新增推送")
    @PostMapping("/api/stock/add")
    MesCommonResponse<String> pushStockAdd(@RequestBody List<StockPushDTO> stockList);

    /**
     * 库存数据更新推送
     * @param stockList 库存推送数据列表
     * @return 推送结果
     */
    @ApiOperation("库存数据更新推送")
    @PostMapping("/api/stock/update")
    MesCommonResponse<String> pushStockUpdate(@RequestBody List<StockPushDTO> stockList);

    /**
     * 库存数据删除推送
     * @param stockList 库存推送数据列表
     * @return 推送结果
     */
    @ApiOperation("库存数据删除推送")
    @PostMapping("/api/stock/delete")
    MesCommonResponse<String> pushStockDelete(@RequestBody List<StockPushDTO> stockList);

    /**
     * 批次请求
     * @param param 批次请求参数
     * @return 推送结果
     */
    @ApiOperation("批次请求")
    @GetMapping("/batchRequest")
    MesCommonResponse<String> batchRequest(@SpringQueryMap MesBatchRequest param);

    /**
     * 状态同步
     * @param param 状态同步参数
     * @return 推送结果
     */
    @ApiOperation("状态同步")
    @GetMapping("/syncStatus")
    MesCommonResponse<String> syncStatus(@SpringQueryMap MesStatusSyncRequest param);

    /**
     * 箔材下发
     * @param param 箔材下发参数
     * @return 箔材下发结果
     */
    @ApiOperation("箔材下发")
    @GetMapping("/foilDistribute")
    MesCommonResponse<MesFoilDistributeResponse> foilDistribute(@SpringQueryMap MesGoodsDistributeRequest param);

    /**
     * 配方下发
     * @param param 配方下发参数
     * @return 配方下发结果
     */
    @ApiOperation("配方下发")
    @GetMapping("/recipeDistribute")
    MesCommonResponse<MesPickingOrderResponse> recipeDistribute(@SpringQueryMap MesGoodsDistributeRequest param);
}
