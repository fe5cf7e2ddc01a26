/*
 * Quartz job that prints one bracketed console line each time it fires, holding the current time,
 * the firing trigger's name, and the name and age values from the job's data map.
 */
package com.pelnetra.sample;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class HelloJob implements Job {

	/**
	 * 使用JobDetail中的数据
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException {
		JobDataMap map = context.getJobDetail().getJobDataMap();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(new Date());
		sb.append("]");
		sb.append("[");
		sb.append(context.getTrigger().getName());
		sb.append("]");
		sb.append("[");
		// Both keys are read with getString, so each value must be stored as a String on the
		// JobDetail.
		sb.append(map.getString("name"));
		sb.append("]");
		sb.append("[");
		sb.append(map.getString("age"));
		sb.append("]");
		System.out.println(sb.toString());
	}
}
