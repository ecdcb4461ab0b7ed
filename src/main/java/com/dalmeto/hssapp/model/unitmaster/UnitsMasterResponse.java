package com.dalmeto.hssapp.model.unitmaster;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Wraps the unit list held under the key "list", together with a message and a code.
 */
public class UnitsMasterResponse{

	@c_2(a = "messageText")
	private String messageText;

	/**
	 * Holds unitmaster.ListItem objects, not the truckmaster ListItem.
	 */
	@c_2(a = "list")
	private List<ListItem> list;

	@c_2(a = "Code")
	private String code;

	/**
	 * The only long serverDateTime among these responses, so it can hold values beyond the int
	 * range the others can.
	 */
	@c_2(a = "serverDateTime")
	private long serverDateTime;

	public void setMessageText(String messageText){
		this.messageText = messageText;
	}

	public String getMessageText(){
		return messageText;
	}

	public void setList(List<ListItem> list){
		this.list = list;
	}

	public List<ListItem> getList(){
		return list;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setServerDateTime(long serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public long getServerDateTime(){
		return serverDateTime;
	}

	@Override
 	public String toString(){
		return 
			"UnitsMasterResponse{" + 
			"messageText = '" + messageText + '\'' + 
			",list = '" + list + '\'' + 
			",code = '" + code + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
