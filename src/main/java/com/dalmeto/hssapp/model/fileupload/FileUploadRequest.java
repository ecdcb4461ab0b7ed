package com.dalmeto.hssapp.model.fileupload;

import com.google.gson.a.c_2;

/**
 * First request of an upload; the completion request repeats these fields and adds tempFileId.
 */
public class FileUploadRequest{

	@c_2(a = "empId")
	private String empId;

	@c_2(a = "fileName")
	private String fileName;

	@c_2(a = "tokenId")
	private String tokenId;

	@c_2(a = "clientFileId")
	private String clientFileId;

	/**
	 * Also sent again in the completion request for the same file.
	 */
	@c_2(a = "fileType")
	private String fileType;

	/**
	 * Argument order is empId, tokenId, clientFileId, fileName, fileType, not field order; all are
	 * Strings, so a mix-up still compiles.
	 */
	public FileUploadRequest(String empId, String tokenId, String clientFileId,
							 String fileName, String fileType) {
		this.empId = empId;
		this.fileName = fileName;
		this.tokenId = tokenId;
		this.clientFileId = clientFileId;
		this.fileType = fileType;
	}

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

	public void setClientFileId(String clientFileId){
		this.clientFileId = clientFileId;
	}

	public String getClientFileId(){
		return clientFileId;
	}

	public void setFileType(String fileType){
		this.fileType = fileType;
	}

	public String getFileType(){
		return fileType;
	}

	@Override
 	public String toString(){
		return 
			"FileUploadRequest{" + 
			"empId = '" + empId + '\'' + 
			",fileName = '" + fileName + '\'' + 
			",tokenId = '" + tokenId + '\'' + 
			",clientFileId = '" + clientFileId + '\'' + 
			",fileType = '" + fileType + '\'' + 
			"}";
		}
}
