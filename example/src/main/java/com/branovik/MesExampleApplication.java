/*
 * On startup, queues PushMesTaskJob on Quartz, finds a MesApiClient method by name through
 * reflection, builds its one argument from JSON and prints the JSON result; main exits the JVM
 * once run returns.
 */
package com.branovik;

import com.branovik.mes.feignclient.MesApiClient;
import com.branovik.mes.job.PushMesTaskJob;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.quartz.JobBuilder;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用：以JSON参数调用MesApiClient的一个方法并打印返回结果，同时由Quartz执行一次PushMesTaskJob。
 * 用法：java -jar example.jar 方法名 'JSON参数' [--mes.mock=true]
 */
@SpringBootApplication
public class MesExampleApplication implements ApplicationRunner {
    @Resource
    private MesApiClient mesApiClient;
    @Resource
    private Scheduler scheduler;
    @Resource
    private ObjectMapper objectMapper;

    public static void main(String[] args) {
        System.exit(SpringApplication.exit(SpringApplication.run(MesExampleApplication.class, args)));
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        // A trigger with no schedule fires only once.
        scheduler.scheduleJob(JobBuilder.newJob(PushMesTaskJob.class).build(),
                TriggerBuilder.newTrigger().startNow().build());
        // Options such as --mes.mock=true are left out, so index 0 is the method name and index 1
        // the JSON; fewer than two plain arguments throw.
        List<String> call = args.getNonOptionArgs();
        Method method = Arrays.stream(MesApiClient.class.getMethods())
                .filter(m -> m.getName().equals(call.get(0))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("MesApiClient没有方法：" + call.get(0)));
        // The generic type keeps its type arguments, so a JSON array for a List<StockPushDTO>
        // parameter becomes StockPushDTO objects rather than maps.
        Object param = objectMapper.readValue(call.get(1),
                objectMapper.constructType(method.getGenericParameterTypes()[0]));
        System.out.println(objectMapper.writeValueAsString(method.invoke(mesApiClient, param)));
    }
}
