/*
 * Obtains the MES login token and caches it in Redis under a fixed key for 24 hours.
 * getAccessToken returns the cached value when present; otherwise requestTokenFromMes posts the
 * configured credentials as JSON to clientUrl + "/login" with Hutool and extracts the token from a
 * MesCommonResponse<MesLoginResponse>. Any failure yields null and nothing is cached, so the next
 * call tries to log in again. The synchronized lock serializes refreshes only inside one JVM;
 * separate instances sharing the Redis key may each log in.
 */
package com.branovik.mes.service;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.fasterxml.jackson.core.type.TypeReference;
import com.branovik.base.util.JsonUtil;
import com.branovik.mes.dto.MesCommonResponse;
import com.branovik.mes.dto.MesLoginRequest;
import com.branovik.mes.dto.MesLoginResponse;
import com.branovik.mes.properties.MesProperty;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * MES Token管理服务
 * 负责从MES系统获取access_token并缓存到Redis
 */
@Component
public class MesTokenService {

    private static final Logger log = LoggerFactory.getLogger(MesTokenService.class);

    /**
     * Redis缓存Token的key
     */
    private static final String REDIS_KEY = "eip:mes:accessToken";

    /**
     * Token缓存过期时间（秒）：24小时
     */
    private static final long TOKEN_TTL_SECONDS = 60 * 60 * 24L;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private MesProperty mesProperty;

    /**
     * 获取MES access_token
     * 优先从Redis缓存获取，未命中则请求MES登录接口获取新Token
     * @return access_token字符串
     */
    public synchronized String getAccessToken() {
        // 1. 尝试从Redis获取缓存的token
        String token = stringRedisTemplate.opsForValue().get(REDIS_KEY);
        // A blank cached value is treated as a miss.
        if (StrUtil.isNotBlank(token)) {
            return token;
        }

        // 2. 请求MES登录接口获取新token
        token = requestTokenFromMes();
        // Only a non-blank token is stored; a null result goes back to the caller uncached, so
        // every later call repeats the login until one succeeds.
        if (StrUtil.isNotBlank(token)) {
            // 3. 将新token存入Redis
            stringRedisTemplate.opsForValue().set(REDIS_KEY, token, TOKEN_TTL_SECONDS, TimeUnit.SECONDS);
        }
        // May be null when login failed; callers must handle that.
        return token;
    }

    /**
     * 向MES系统请求登录获取access_token
     * 直接使用HTTP请求调用MES登录接口
     * @return access_token字符串，失败返回null
     */
    private String requestTokenFromMes() {
        // Plain concatenation: a clientUrl ending in "/" gives a double slash before "login".
        String url = mesProperty.getClientUrl() + "/login";
        MesLoginRequest loginRequest = new MesLoginRequest(
                mesProperty.getUsername(),
                mesProperty.getPassword()
        );

        try {
            // Hutool's timeout of 10000 ms is applied to both connecting and reading.
            HttpResponse response = HttpRequest.post(url)
                    .body(JsonUtil.toJsonString(loginRequest))
                    .contentType("application/json")
                    .timeout(10000)
                    .execute();

            String body = response.body();
            // Non-success HTTP statuses and empty bodies go to the else branch, which logs the
            // status and raw body.
            if (response.isOk() && StrUtil.isNotBlank(body)) {
                MesCommonResponse<MesLoginResponse> loginResponse = JsonUtil.getMapper().readValue(body,
                        new TypeReference<MesCommonResponse<MesLoginResponse>>() {});
                if (loginResponse.getState() && loginResponse.getData() != null) {
                    String token = loginResponse.getData().getToken();
                    if (StrUtil.isNotBlank(token)) {
                        return token;
                    }
                }
                // Reached both when state is false and when state is true but the data or token is
                // missing or blank.
                log.error("MES登录接口返回失败, code:{}, message:{}", loginResponse.getCode(), loginResponse.getMessage());
            } else {
                log.error("MES登录接口请求失败, httpStatus:{}, body:{}", response.getStatus(), body);
            }
        } catch (Exception e) {
            // JSON parse errors and connection failures both land here, with the stack trace
            // logged.
            log.error("MES登录接口调用异常: {}", e.getMessage(), e);
        }
        // null is the single failure signal for all paths above.
        return null;
    }
}
