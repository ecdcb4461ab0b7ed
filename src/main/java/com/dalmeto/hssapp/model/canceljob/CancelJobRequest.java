/*
 * Carries one cancel-job submission: who is sending it (empId, tokenId), the work orders being
 * cancelled (woList) and a lastUpdatedTime value. Gson turns it into JSON using the
 * @SerializedName keys. Callers fill it through the setters before sending. Nothing here checks or
 * copies the values.
 */
package com.dalmeto.hssapp.model.canceljob;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelJobRequest{

	@SerializedName("empId")
	private String empId;

	@SerializedName("tokenId")
	private String tokenId;

	@SerializedName("woList")
	private List<WoListItem> woList;

	@SerializedName("lastUpdatedTime")
	private long lastUpdatedTime;

	public void setEmpId(String empId){
		this.empId = empId;
	}

	public String getEmpId(){
		return empId;
	}

	public void setTokenId(String tokenId){
		this.tokenId = tokenId;
	}

	public String getTokenId(){
		return tokenId;
	}

	public void setWoList(List<WoListItem> woList){
		this.woList = woList;
	}

	public List<WoListItem> getWoList(){
		return woList;
	}

	public void setLastUpdatedTime(long lastUpdatedTime){
		this.lastUpdatedTime = lastUpdatedTime;
	}

	public long getLastUpdatedTime(){
		return lastUpdatedTime;
	}

	@Override
 	public String toString(){
		return 
			"CancelJobRequest{" + 
			"empId = '" + empId + '\'' + 
			",tokenId = '" + tokenId + '\'' + 
			",woList = '" + woList + '\'' + 
			",lastUpdatedTime = '" + lastUpdatedTime + '\'' + 
			"}";
		}
}
