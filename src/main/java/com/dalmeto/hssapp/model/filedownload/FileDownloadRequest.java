/*
 * Holds the fields of a file download request, which Gson writes under the SerializedName keys.
 * Every field is a String set through its setter, since the class has only the implicit
 * constructor. Under Gson's defaults, a field left null is dropped from the output.
 */
package com.dalmeto.hssapp.model.filedownload;

import com.google.gson.annotations.SerializedName;

public class FileDownloadRequest{

	@SerializedName("empId")
	private String empId;

	@SerializedName("fileName")
	private String fileName;

	@SerializedName("tokenId")
	private String tokenId;

	/**
	 * A String, while AttachmentInfo stores the same-named value as an int, so a value taken from
	 * there must be converted first.
	 */
	@SerializedName("attachmentId")
	private String attachmentId;

	@SerializedName("folderName")
	private String folderName;

	/**
	 * Also a String in both upload requests, but an int in FileUploadResponse.
	 */
	@SerializedName("clientFileId")
	private String clientFileId;

	public void setEmpId(String empId){
		this.empId = empId;
	}

	public String getEmpId(){
		return empId;
	}

	public void setFileName(String fileName){
		this.fileName = fileName;
	}

	public String getFileName(){
		return fileName;
	}

	public void setTokenId(String tokenId){
		this.tokenId = tokenId;
	}

	public String getTokenId(){
		return tokenId;
	}

	public void setAttachmentId(String attachmentId){
		this.attachmentId = attachmentId;
	}

	public String getAttachmentId(){
		return attachmentId;
	}

	public void setFolderName(String folderName){
		this.folderName = folderName;
	}

	public String getFolderName(){
		return folderName;
	}

	public void setClientFileId(String clientFileId){
		this.clientFileId = clientFileId;
	}

	public String getClientFileId(){
		return clientFileId;
	}

	@Override
 	public String toString(){
		return 
			"FileDownloadRequest{" + 
			"empId = '" + empId + '\'' + 
			",fileName = '" + fileName + '\'' + 
			",tokenId = '" + tokenId + '\'' + 
			",attachmentId = '" + attachmentId + '\'' + 
			",folderName = '" + folderName + '\'' + 
			",clientFileId = '" + clientFileId + '\'' + 
			"}";
		}
}
