/*
 * String codes for a job's trigger type, as set on QuartzJobVo.
 */
package com.pelnetra.manager;

public class QuartzConstants {

	/**
	 * trigger为cron类型
	 */
	public static final String CRON_TYPE = "1";

	/**
	 * 触发器的triggerBean，simpleTrigger
	 */
	public static final String SIMPLE_TYPE = "2";

}
