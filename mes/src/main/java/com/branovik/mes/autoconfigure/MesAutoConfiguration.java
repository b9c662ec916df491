package com.branovik.mes.autoconfigure;

import com.branovik.mes.feignclient.MesApiClient;
import com.branovik.mes.properties.MesProperty;
import com.branovik.mes.service.MesTokenService;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

/**
 * 调用mes对外接口需要加载的配置
 */
@AutoConfiguration
@EnableFeignClients(clients = MesApiClient.class)
@EnableConfigurationProperties(MesProperty.class)
@Import(MesTokenService.class)
public class MesAutoConfiguration {

}
