/*
 * With mes.mock=true the context wires MesApiClientMockImpl as the MesApiClient. The tests check
 * that a mocked stock push still writes its call log to the JMS queue, and that the mocked recipe
 * has three materials.
 */
package com.branovik.mes.feignclient.mock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.base.feign.log.FeignLogBean;
import com.branovik.base.util.JsonUtil;
import com.branovik.mes.dto.MesGoodsDistributeRequest;
import com.branovik.mes.feignclient.MesApiClient;
import com.branovik.store.vo.StockPushDTO;

import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jms.core.JmsTemplate;

/**
 * The 2 s receive timeout bounds how long each receive waits, so the final empty check takes up to
 * two seconds.
 */
@SpringBootTest(properties = {"mes.mock=true", "spring.jms.template.receive-timeout=2s"})
class MesApiClientMockImplTest {
    @Resource
    private MesApiClient mesApiClient;
    @Resource
    private JmsTemplate jmsTemplate;

    @Test
    void stockPushIsLoggedToTheQueue() throws Exception {
        assertInstanceOf(MesApiClientMockImpl.class, mesApiClient);
        List<StockPushDTO> lines = List.of(new StockPushDTO().setPlantCode("1000").setBoxNo("P001"));
        assertTrue(mesApiClient.pushStockAdd(lines).getState());

        String message = (String) jmsTemplate.receiveAndConvert("externalApiLogQueue");
        FeignLogBean entry = JsonUtil.getMapper().readValue(message, FeignLogBean.class);
        assertEquals("MesApiClientMockImpl#库存数据新增推送", entry.getMethodTag());
        assertEquals("POST", entry.getHttpMethod());
        assertEquals("/api/stock/add", entry.getUrl());
        // The logged body is the request list serialized by JsonUtil, so the two strings must
        // match exactly.
        assertEquals(JsonUtil.toJson(lines), entry.getReqBody());
        // An empty queue here means one push produced exactly one log entry.
        assertNull(jmsTemplate.receive("externalApiLogQueue"));
    }

    @Test
    void recipeHoldsItsMaterials() {
        assertEquals(3, mesApiClient.recipeDistribute(new MesGoodsDistributeRequest()).getData().getMaterialDetails().size());
    }
}
