/*
 * Stands in for the MES Feign client when the property mes.mock is "true", and @Primary makes it
 * win over the Feign proxy, so every call returns a successful MesCommonResponse without any
 * network traffic. The three stock push methods serialize their list to JSON, log it and pass it
 * to logToJms, which builds a FeignLogBean and sends it to the JMS queue "externalApiLogQueue" so
 * external-call records still exist in mock mode. batchRequest only logs locally, syncStatus does
 * nothing, and foilDistribute and recipeDistribute ignore their parameter and return fixed sample
 * data.
 */
package com.branovik.mes.feignclient.mock;

import com.branovik.base.feign.log.FeignLogBean;
import com.branovik.base.jms.JmsProducer;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.AuthenticationUtil;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.JsonUtil;
import com.branovik.base.util.StringUtil;
import com.branovik.base.util.UniqueIdUtil;
import com.branovik.base.util.time.TimeUtil;
import com.branovik.mes.dto.MesBatchRequest;
import com.branovik.mes.dto.MesCommonResponse;
import com.branovik.mes.dto.MesFoilDistributeResponse;
import com.branovik.mes.dto.MesGoodsDistributeRequest;
import com.branovik.mes.dto.MesPickingOrderResponse;
import com.branovik.mes.dto.MesStatusSyncRequest;
import com.branovik.mes.feignclient.MesApiClient;
import com.branovik.store.vo.StockPushDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * MES服务Feign客户端Mock实现
 * Mock场景下同样记录外部接口调用日志
 */
@Primary
@ConditionalOnProperty(prefix = "mes", value = "mock", havingValue = "true")
@Component
@AllArgsConstructor
public class MesApiClientMockImpl implements MesApiClient {

    private final Logger log = LoggerFactory.getLogger(MesApiClientMockImpl.class);

    private final JmsProducer jmsProducer;

    @Override
    public MesCommonResponse<String> pushStockAdd(List<StockPushDTO> stockList) {
        // toJsonString rethrows serialization errors unchecked, so a list that cannot be
        // serialized fails the call before anything is logged or sent.
        String reqBody = toJsonString(stockList);
        log.info("MES客户端mock新增接口接收到数据：{}", reqBody);
        // The HTTP method and path match the @PostMapping on the interface, so mock log entries
        // line up with those of real calls.
        logToJms("库存数据新增推送", "POST", "/api/stock/add", reqBody);
        return MesCommonResponse.ok();
    }

    @Override
    public MesCommonResponse<String> pushStockUpdate(List<StockPushDTO> stockList) {
        String reqBody = toJsonString(stockList);
        log.info("MES客户端mock更新接口接收到数据：{}", reqBody);
        logToJms("库存数据更新推送", "POST", "/api/stock/update", reqBody);
        return MesCommonResponse.ok();
    }

    @Override
    public MesCommonResponse<String> pushStockDelete(List<StockPushDTO> stockList) {
        String reqBody = toJsonString(stockList);
        log.info("MES客户端mock删除接口接收到数据：{}", reqBody);
        logToJms("库存数据删除推送", "POST", "/api/stock/delete", reqBody);
        return MesCommonResponse.ok();
    }

    @Override
    public MesCommonResponse<String> batchRequest(MesBatchRequest param) {
        // Logged only to the application log; this method and the remaining ones produce no JMS
        // entry.
        log.info("MES客户端mock批次请求接口接收到数据：{}", JsonUtil.toJsonString(param));
        return MesCommonResponse.ok();
    }

    @Override
    public MesCommonResponse<String> syncStatus(MesStatusSyncRequest param) {
        // The parameter is ignored and success is reported unconditionally.
        return MesCommonResponse.ok();
    }

    @Override
    public MesCommonResponse<MesFoilDistributeResponse> foilDistribute(MesGoodsDistributeRequest param) {
        // The same fixed foil data is returned whatever the request contains.
        MesCommonResponse<MesFoilDistributeResponse> response = MesCommonResponse.ok();
        MesFoilDistributeResponse foil = new MesFoilDistributeResponse();
        foil.setPickingOrderNum("LL2026040100001");
        foil.setMaterialCode("10055385");
        response.setData(foil);
        return response;
    }

    @Override
    public MesCommonResponse<MesPickingOrderResponse> recipeDistribute(MesGoodsDistributeRequest param) {
        MesCommonResponse<MesPickingOrderResponse> response = MesCommonResponse.ok();
        MesPickingOrderResponse pickingOrder = new MesPickingOrderResponse();
        pickingOrder.setWorkOrder("20220300");
        pickingOrder.setPickingOrderNum("LL2026040100001");
        pickingOrder.setRecipe("25P-04负极制浆");

        // Three material details are added in a fixed order, giving callers a non-empty list to
        // iterate.
        List<MesPickingOrderResponse.MaterialDetail> materialDetails = new ArrayList<>();
        MesPickingOrderResponse.MaterialDetail detail1 = new MesPickingOrderResponse.MaterialDetail();
        detail1.setMaterialCode("10055385");
        detail1.setStandardValue("1000");
        materialDetails.add(detail1);

        MesPickingOrderResponse.MaterialDetail detail2 = new MesPickingOrderResponse.MaterialDetail();
        detail2.setMaterialCode("10078293");
        detail2.setStandardValue("16.27");
        materialDetails.add(detail2);

        MesPickingOrderResponse.MaterialDetail detail3 = new MesPickingOrderResponse.MaterialDetail();
        detail3.setMaterialCode("10053028");
        detail3.setStandardValue("36.42");
        materialDetails.add(detail3);
        pickingOrder.setMaterialDetails(materialDetails);

        response.setData(pickingOrder);
        return response;
    }

    /**
     * 将List对象转换为JSON字符串
     */
    private String toJsonString(List<StockPushDTO> stockList) {
        try {
            return JsonUtil.toJson(stockList);
        } catch (IOException e) {
            // Wrapped unchecked because the interface methods declare no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * 记录Mock调用的外部接口日志到JMS队列
     */
    private void logToJms(String methodDesc, String httpMethod, String url, String reqBody) {
        try {
            FeignLogBean bean = new FeignLogBean();
            bean.setId(UniqueIdUtil.getSuid());
            bean.setModuleName("MES服务");
            // Tag is the runtime simple class name plus the description, e.g.
            // "MesApiClientMockImpl#库存数据新增推送".
            bean.setMethodTag(this.getClass().getSimpleName() + "#" + methodDesc);
            bean.setHttpMethod(httpMethod);
            bean.setUrl(url);
            bean.setReqBody(reqBody);
            // getBytes() uses the platform default charset, so the byte count can exceed the
            // character count for Chinese text; a null body counts as 0.
            bean.setReqBodyBytes(reqBody != null ? reqBody.getBytes().length : 0);
            bean.setExternalApi(true);
            bean.setMethodDesc(methodDesc);

            // 获取执行人
            String executor = "系统[无用户登录系统]";
            // The full name is read twice; when empty the default system label stays, otherwise
            // the result reads as "fullname[username]".
            if (StringUtil.isNotEmpty(AuthenticationUtil.getCurrentUserFullname())) {
                executor = String.format("%s[%s]",
                        AuthenticationUtil.getCurrentUserFullname(),
                        AuthenticationUtil.getCurrentUsername());
            }
            bean.setExecutor(executor);
            bean.setStartTime(TimeUtil.getCurrentTime());
            // Status and reason are fixed because no real HTTP exchange takes place.
            bean.setStatus(200);
            bean.setReason("OK(Mock)");
            // Mock模式下无网络耗时，设为0
            bean.setElapsedTime(0L);
            bean.setEndTime(TimeUtil.getCurrentTime());
            // The logged response is a serialized CommonResult.ok(), not the MesCommonResponse the
            // caller actually receives.
            bean.setResBody(JsonUtil.toJsonString(CommonResult.ok()));

            // Without a producer the bean is built and then discarded silently.
            if (BeanUtils.isNotEmpty(jmsProducer)) {
                jmsProducer.sendToQueue(JsonUtil.toJson(bean), "externalApiLogQueue");
            }
        } catch (Exception e) {
            // 日志记录失败不影响主流程
            log.error("Mock模式记录外部接口调用日志失败：{}", e.getMessage());
        }
    }
}
