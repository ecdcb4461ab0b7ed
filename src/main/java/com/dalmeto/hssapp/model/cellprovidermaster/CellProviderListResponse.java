package com.dalmeto.hssapp.model.cellprovidermaster;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Reply listing cell providers.
 */
public class CellProviderListResponse{

	@c_2(a = "messageText")
	private String messageText;

	/**
	 * Stays null when the key is absent from the reply, so callers should check before iterating.
	 */
	@c_2(a = "prvdrsList")
	private List<PrvdrsListItem> prvdrsList;

	/**
	 * The JSON key is "Code" with a capital C, unlike the lowercase "code" in the other responses;
	 * matching is case-sensitive, so lowercasing it would leave code null.
	 */
	@c_2(a = "Code")
	private String code;

	@c_2(a = "serverDateTime")
	private int serverDateTime;

	public void setMessageText(String messageText){
		this.messageText = messageText;
	}

	public String getMessageText(){
		return messageText;
	}

	public void setPrvdrsList(List<PrvdrsListItem> prvdrsList){
		this.prvdrsList = prvdrsList;
	}

	public List<PrvdrsListItem> getPrvdrsList(){
		return prvdrsList;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setServerDateTime(int serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public int getServerDateTime(){
		return serverDateTime;
	}

	@Override
 	public String toString(){
		return 
			"CellProviderListResponse{" + 
			"messageText = '" + messageText + '\'' + 
			",prvdrsList = '" + prvdrsList + '\'' + 
			",code = '" + code + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
