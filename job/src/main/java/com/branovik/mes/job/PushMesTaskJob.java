/*
 * Declares a BaseJob subclass whose executeJob hook receives Quartz's JobExecutionContext.
 */
package com.branovik.mes.job;

import com.branovik.job.model.BaseJob;

import org.quartz.JobExecutionContext;

public class PushMesTaskJob extends BaseJob {

	@Override
	public void executeJob(JobExecutionContext context) throws Exception {
	}

}
