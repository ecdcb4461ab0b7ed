/*
 * Holds the reply to an upload completion, mapped from JSON by Gson: a GUID, the file name, the
 * temporary and client file ids, an attachment id and a numeric server time.
 */
package com.dalmeto.hssapp.model.fileupload;

import com.google.gson.annotations.SerializedName;

public class FileUploadCompletionResponse{

	@SerializedName("guid")
	private String guid;

	@SerializedName("fileName")
	private String fileName;

	@SerializedName("tempFileId")
	private String tempFileId;

	/**
	 * A String here, whereas AttachmentInfo holds attachmentId as an int. FileDownloadRequest also
	 * takes it as a String, so it can go there without conversion.
	 */
	@SerializedName("attachmentId")
	private String attachmentId;

	@SerializedName("clientFileId")
	private String clientFileId;

	/**
	 * An int here but a String in FileUploadResponse, so the two server time values cannot be
	 * compared without parsing one of them.
	 */
	@SerializedName("serverDateTime")
	private int serverDateTime;

	public void setFileName(String fileName){
		this.fileName = fileName;
	}

	public String getFileName(){
		return fileName;
	}

	public void setTempFileId(String tempFileId){
		this.tempFileId = tempFileId;
	}

	public String getTempFileId(){
		return tempFileId;
	}

	public void setGuid(String guid){
		this.guid = guid;
	}

	public String getGuid(){
		return guid;
	}

	public void setAttachmentId(String attachmentId){
		this.attachmentId = attachmentId;
	}

	public String getAttachmentId(){
		return attachmentId;
	}

	public void setClientFileId(String clientFileId){
		this.clientFileId = clientFileId;
	}

	public String getClientFileId(){
		return clientFileId;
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
			"FileUploadCompletionResponse{" + 
			"fileName = '" + fileName + '\'' + 
			",tempFileId = '" + tempFileId + '\'' + 
			",guid = '" + guid + '\'' + 
			",attachmentId = '" + attachmentId + '\'' + 
			",clientFileId = '" + clientFileId + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
