/*
 * Carries a parsed reply holding two lists, companyList of CompanyListItem and companyTypes of
 * CompanyTypesItem, along with a messageText, a code and a serverDateTime. Gson fills each field
 * from the JSON key in its @SerializedName, and the accessors read or replace them one at a time.
 */
package com.dalmeto.hssapp.model.supportcompanymaster;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportCompanyMasterResponse{

	@SerializedName("messageText")
	private String messageText;

	@SerializedName("companyList")
	private List<CompanyListItem> companyList;

	@SerializedName("companyTypes")
	private List<CompanyTypesItem> companyTypes;

	/**
	 * The key is Code with a capital C, and Gson matches keys by exact case, so a reply with a
	 * lowercase code key would leave this field null.
	 */
	@SerializedName("Code")
	private String code;

	@SerializedName("serverDateTime")
	private int serverDateTime;

	public void setMessageText(String messageText){
		this.messageText = messageText;
	}

	public String getMessageText(){
		return messageText;
	}

	public void setCompanyList(List<CompanyListItem> companyList){
		this.companyList = companyList;
	}

	public List<CompanyListItem> getCompanyList(){
		return companyList;
	}

	public void setCompanyTypes(List<CompanyTypesItem> companyTypes){
		this.companyTypes = companyTypes;
	}

	public List<CompanyTypesItem> getCompanyTypes(){
		return companyTypes;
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
			"SupportCompanyMasterResponse{" + 
			"messageText = '" + messageText + '\'' + 
			",companyList = '" + companyList + '\'' + 
			",companyTypes = '" + companyTypes + '\'' + 
			",code = '" + code + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
