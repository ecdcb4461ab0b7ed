/*
 * Carries a parsed sync reply: a Message and Code pair, the three clockinMesg strings, a server
 * time and a list of WOListItem entries. Gson fills each field from the key in its
 * @SerializedName, and the accessors read or replace fields one at a time.
 */
package com.dalmeto.hssapp.model.syncinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncInfoResponse{

	/**
	 * Message, ServerDateTime and Code are matched with a capital first letter, unlike the
	 * camel-case keys beside them, and Gson compares keys by exact case.
	 */
	@SerializedName("Message")
	private String message;

	@SerializedName("clockinMesgStr")
	private String clockinMesgStr;

	@SerializedName("ServerDateTime")
	private int serverDateTime;

	@SerializedName("clockinMesgUrl")
	private String clockinMesgUrl;

	@SerializedName("clockinMesgUrlTxt")
	private String clockinMesgUrlTxt;

	/**
	 * Each array element becomes a WOListItem; a reply without a list key leaves this null, so
	 * code that iterates it has to check for null first.
	 */
	@SerializedName("list")
	private List<WOListItem> list;

	@SerializedName("Code")
	private String code;

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setClockinMesgStr(String clockinMesgStr){
		this.clockinMesgStr = clockinMesgStr;
	}

	public String getClockinMesgStr(){
		return clockinMesgStr;
	}

	public void setServerDateTime(int serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public int getServerDateTime(){
		return serverDateTime;
	}

	public void setClockinMesgUrl(String clockinMesgUrl){
		this.clockinMesgUrl = clockinMesgUrl;
	}

	public String getClockinMesgUrl(){
		return clockinMesgUrl;
	}

	public void setClockinMesgUrlTxt(String clockinMesgUrlTxt){
		this.clockinMesgUrlTxt = clockinMesgUrlTxt;
	}

	public String getClockinMesgUrlTxt(){
		return clockinMesgUrlTxt;
	}

	public void setList(List<WOListItem> list){
		this.list = list;
	}

	public List<WOListItem> getList(){
		return list;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	@Override
 	public String toString(){
		return 
			"SyncInfoResponse{" + 
			"message = '" + message + '\'' + 
			",clockinMesgStr = '" + clockinMesgStr + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			",clockinMesgUrl = '" + clockinMesgUrl + '\'' + 
			",clockinMesgUrlTxt = '" + clockinMesgUrlTxt + '\'' + 
			",list = '" + list + '\'' + 
			",code = '" + code + '\'' + 
			"}";
		}
}
