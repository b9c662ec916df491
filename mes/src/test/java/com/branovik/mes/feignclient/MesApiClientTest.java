/*
 * Runs MesApiClient in a full Spring context against a MesStubServer on a free loopback port, so
 * each call makes a real HTTP round trip. The stub starts in the static property hook, before the
 * context, and its URL feeds mes.client-url. The client caches its login token in Redis under
 * TOKEN_KEY, and clearing that key before each test makes every test log in first.
 */
package com.branovik.mes.feignclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.mes.dto.MesBatchRequest;
import com.branovik.mes.dto.MesCommonResponse;
import com.branovik.mes.dto.MesFoilDistributeResponse;
import com.branovik.mes.dto.MesGoodsDistributeRequest;
import com.branovik.mes.dto.MesPickingOrderResponse;
import com.branovik.mes.dto.MesStatusSyncRequest;
import com.branovik.mes.properties.MesProperty;
import com.branovik.mes.stub.MesStubServer;
import com.branovik.store.vo.StockPushDTO;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * These credentials must equal the ones given to the stub at 186, or every login gets 401.
 */
@SpringBootTest(properties = {"mes.username=mes", "mes.password=mes123"})
class MesApiClientTest {
    private static final String TOKEN_KEY = "eip:mes:accessToken";
    private static final MesGoodsDistributeRequest LINE_L01 =
            new MesGoodsDistributeRequest().setFactoryNumber("1000").setLineNumber("L01");
    // Static and shared by the whole class, so tokens keeps growing across tests, and the token
    // tests compare against a count taken at their start.
    private static MesStubServer mes;

    @Resource
    private MesApiClient mesApiClient;
    @Resource
    private StringRedisTemplate redis;
    @Resource
    private MesProperty mesProperty;

    @DynamicPropertySource
    static void mesServer(DynamicPropertyRegistry registry) throws IOException {
        mes = new MesStubServer(0, "mes", "mes123");
        registry.add("mes.client-url", () -> "http://localhost:" + mes.getPort());
    }

    @BeforeEach
    void clearToken() {
        redis.delete(TOKEN_KEY);
    }

    @Test
    void stockPushesAddUpdateAndDeleteLines() {
        StockPushDTO first = new StockPushDTO().setPlantCode("1000").setBoxNo("P001").setQuantity(new BigDecimal(120));
        StockPushDTO second = new StockPushDTO().setPlantCode("1000").setBoxNo("P002").setQuantity(new BigDecimal(40));
        // The stub answers with the number of lines it received, as a string: two lines give "2".
        assertEquals("2", mesApiClient.pushStockAdd(List.of(first, second)).getData());
        // setQuantity changes first in place and returns it, so P001 is pushed again with 80.
        assertTrue(mesApiClient.pushStockUpdate(List.of(first.setQuantity(new BigDecimal(80)))).getState());
        assertTrue(mesApiClient.pushStockDelete(List.of(second)).getState());

        // batchRequest returns the stored line as a JSON string. The update replaced P001's 120,
        // and P002 was deleted, so it has no line and the stub answers state false.
        String kept = mesApiClient.batchRequest(new MesBatchRequest().setPlantCode("1000").setBoxNo("P001")).getData();
        assertTrue(kept.contains("\"quantity\":80"), kept);
        assertFalse(mesApiClient.batchRequest(new MesBatchRequest().setPlantCode("1000").setBoxNo("P002")).getState());
    }

    @Test
    void syncStatusSendsCompleted() {
        MesStatusSyncRequest request = new MesStatusSyncRequest().setPickingOrderNum("LL2026121700001")
                .setIssueStatus(MesStatusSyncRequest.ISSUE_STATUS_COMPLETED);
        assertTrue(mesApiClient.syncStatus(request).getState());
        assertEquals("3", mes.statuses.get("LL2026121700001"));
    }

    @Test
    void foilDistributeReturnsTheLinesFoil() {
        // The stub looks up "1000/L01" in its order file and sends that order's foil material code
        // as materialCode.
        MesFoilDistributeResponse foil = mesApiClient.foilDistribute(LINE_L01).getData();
        assertEquals("LL2026121700001", foil.getPickingOrderNum());
        assertEquals("10061120", foil.getMaterialCode());
    }

    @Test
    void recipeDistributeReturnsTheLinesOrder() {
        MesPickingOrderResponse order = mesApiClient.recipeDistribute(LINE_L01).getData();
        assertEquals("25P-04负极制浆", order.getRecipe());
        assertEquals("16.27", order.getMaterialDetails().get(1).getStandardValue());
    }

    @Test
    void tokenIsCachedAndReused() {
        int logins = mes.tokens.size();
        assertTrue(mesApiClient.foilDistribute(LINE_L01).getState());
        assertTrue(mes.tokens.contains(redis.opsForValue().get(TOKEN_KEY)));
        assertTrue(mesApiClient.recipeDistribute(LINE_L01).getState());
        // There were two calls but only one new token, so the second call reused the token from
        // Redis instead of logging in again.
        assertEquals(logins + 1, mes.tokens.size());
    }

    @Test
    void failedLoginCachesNothingAndReturnsRefusal() {
        int logins = mes.tokens.size();
        // This changes the same property bean the client reads when it logs in. The finally block
        // restores it so later tests can still log in.
        mesProperty.setPassword("wrong");
        try {
            MesCommonResponse<MesFoilDistributeResponse> response = mesApiClient.foilDistribute(LINE_L01);
            assertFalse(response.getState());
            assertEquals(401, response.getCode());
        } finally {
            mesProperty.setPassword("mes123");
        }
        // A refused login leaves Redis empty, and the stub issued no token.
        assertFalse(redis.hasKey(TOKEN_KEY));
        assertEquals(logins, mes.tokens.size());
    }
}
