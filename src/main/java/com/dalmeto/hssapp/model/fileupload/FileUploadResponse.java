/*
 * Holds a reply to an upload request as Gson reads it from JSON: a GUID, a file name, a temporary
 * file id, a client file id, a server time and a cloud storage URL.
 */
package com.dalmeto.hssapp.model.fileupload;

import com.google.gson.annotations.SerializedName;

public class FileUploadResponse{

	@SerializedName("guid")
	private String guid;

	@SerializedName("fileName")
	private String fileName;

	/**
	 * Same String type as the tempFileId in FileUploadCompletionRequest, so it can be passed there
	 * as is.
	 */
	@SerializedName("tempFileId")
	private String tempFileId;

	/**
	 * An int, unlike the String clientFileId in the requests. Gson reads a plain JSON number here,
	 * and a key missing from the reply leaves 0.
	 */
	@SerializedName("clientFileId")
	private int clientFileId;

	/**
	 * A String here, while the other responses in these files hold serverDateTime as an int.
	 */
	@SerializedName("serverDateTime")
	private String serverDateTime;

	@SerializedName("cloudStorageUrl")
	private String cloudStorageUrl;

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

	public void setCloudStorageUrl(String cloudStorageUrl) {
		this.cloudStorageUrl = cloudStorageUrl;
	}

	public String getCloudStorageUrl() {
		return cloudStorageUrl;
	}

	public void setGuid(String guid){
		this.guid = guid;
	}

	public String getGuid(){
		return guid;
	}

	public void setClientFileId(int clientFileId){
		this.clientFileId = clientFileId;
	}

	public int getClientFileId(){
		return clientFileId;
	}

	public void setServerDateTime(String serverDateTime){
		this.serverDateTime = serverDateTime;
	}

	public String getServerDateTime(){
		return serverDateTime;
	}

	@Override
 	public String toString(){
		return 
			"FileUploadResponse{" + 
			"fileName = '" + fileName + '\'' + 
			",tempFileId = '" + tempFileId + '\'' + 
			",cloudStorageUrl = '" + cloudStorageUrl + '\'' +
			",guid = '" + guid + '\'' + 
			",clientFileId = '" + clientFileId + '\'' + 
			",serverDateTime = '" + serverDateTime + '\'' + 
			"}";
		}
}
