/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.job.model;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务基类
 */
public abstract class BaseJob implements Job {
    private static final Logger log = LoggerFactory.getLogger(BaseJob.class);

    public abstract void executeJob(JobExecutionContext context) throws Exception;

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        String name = getClass().getSimpleName();
        log.info("任务[{}]开始执行", name);
        try {
            executeJob(context);
        } catch (Exception e) {
            throw new JobExecutionException(e);
        } finally {
            log.info("任务[{}]执行结束", name);
        }
    }
}
