/*
 * Configures the Feign clients that call MES. It logs every request and response in full through
 * the project's own logger and reads Spring MVC annotations unless another contract bean is
 * present. Each call gets a 10 second connect timeout and a 15 second read timeout. An interceptor
 * runs on each outgoing request to add the JSON content type and, when needed, the access token.
 */
package com.branovik.mes.config;

import cn.hutool.core.util.StrUtil;

import com.branovik.base.feign.log.HtLogger;
import com.branovik.mes.properties.MesProperty;
import com.branovik.mes.service.MesTokenService;

import feign.Contract;
import feign.Logger;
import feign.Request;
import feign.RequestInterceptor;

import javax.annotation.Resource;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.cloud.openfeign.DefaultFeignLoggerFactory;
import org.springframework.cloud.openfeign.FeignLoggerFactory;
import org.springframework.cloud.openfeign.clientconfig.FeignClientConfigurer;
import org.springframework.cloud.openfeign.support.SpringMvcContract;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;

/**
 * 调用mes对外接口时需要加载的配置
 */
public class MesApiClientConfig implements FeignClientConfigurer {
    @Resource
    private MesProperty mesProperty;
    @Resource
    private MesTokenService mesTokenService;

    @Bean
    @Primary
    public FeignLoggerFactory feignLoggerFactory() {
        return new DefaultFeignLoggerFactory(new HtLogger());
    }

    @Bean
    public Logger.Level feignLoggerLevel() {
        return Logger.Level.FULL;
    }

    @Bean
    @ConditionalOnMissingBean
    public Contract feignContract() {
        return new SpringMvcContract();
    }

    @Bean
    public Request.Options options() {
        // Both values are milliseconds: 10_000 is the connect timeout of 10 s and 15_000 is the
        // read timeout of 15 s.
        return new Request.Options(10_000, 15_000);
    }

    @Bean
    public RequestInterceptor requestInterceptor() {
        // The mock flag and the token are read anew on each request, not once at startup. A path
        // ending in "/login" is sent without a token. A blank token only leaves out the header,
        // and the request is still sent.
        return requestTemplate -> {
            // 非mock模式下，除登录接口外的请求都带上accessToken
            if (!mesProperty.isMock() && !requestTemplate.path().endsWith("/login")) {
                String token = mesTokenService.getAccessToken();
                if (StrUtil.isNotBlank(token)) {
                    requestTemplate.header("accessToken", token);
                }
            }
            requestTemplate.header("Content-Type", "application/json");
        };
    }
}
