/*
 * Immutable set of rate, laborRate and fringe strings, fixed by the constructor. WorkOrderPushTask
 * builds one from stored row fields for the push.
 */
package com.dalmeto.hssapp.model.workorderlist;

/**
 * Prevailing wage rates of the work order.
 */
public class PrevailWage{

	private String rate;

	private String laborRate;

	private String fringe;

	public PrevailWage(String rate, String laborRate, String fringe){
		this.rate = rate;
		this.laborRate = laborRate;
		this.fringe = fringe;
	}

	public String getRate(){
		return rate;
	}

	public String getLaborRate(){
		return laborRate;
	}

	public String getFringe(){
		return fringe;
	}
}
