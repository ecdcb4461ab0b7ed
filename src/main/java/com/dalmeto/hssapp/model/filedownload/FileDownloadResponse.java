/*
 * Holds a download reply: a nested AttachmentInfo, a message, a code and a numeric server time. It
 * has no SerializedName annotations, so under Gson's default naming the keys must equal the field
 * names, including "message" where EquipmentMasterResponse uses "messageText".
 */
package com.dalmeto.hssapp.model.filedownload;

public class FileDownloadResponse{

	private AttachmentInfo attachmentInfo;

	private String message;

	private String code;

	private int serverDateTime;

	public void setAttachmentInfo(AttachmentInfo attachmentInfo){
		this.attachmentInfo = attachmentInfo;
	}

	public AttachmentInfo getAttachmentInfo(){
		return attachmentInfo;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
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

	/**
	 * Nests AttachmentInfo.toString, or prints null when no attachment was set.
	 */
	@Override
 	public String toString(){
		return 
			"FileDownloadResponse{" + 
			"attachmentInfo = '" + attachmentInfo + '\'' + 
			",message = '" + message + '\'' + 
			",code = '" + code + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
