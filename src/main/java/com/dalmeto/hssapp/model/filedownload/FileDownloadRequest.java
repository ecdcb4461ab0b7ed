package com.dalmeto.hssapp.model.filedownload;

import com.google.gson.a.c_2;

/**
 * Request body for a file download; JSON keys come from the annotations, not the field names.
 */
public class FileDownloadRequest{

	@c_2(a = "empId")
	private String empId;

	@c_2(a = "fileName")
	private String fileName;

	/**
	 * Included in toString, so logging this object writes the token out.
	 */
	@c_2(a = "tokenId")
	private String tokenId;

	/**
	 * Sent as a String even though the attachment info reply holds the id as an int, so callers
	 * must convert it.
	 */
	@c_2(a = "attachmentId")
	private String attachmentId;

	@c_2(a = "folderName")
	private String folderName;

	@c_2(a = "clientFileId")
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
