/*
 * Carries the fields for finishing an upload; the constructor sets all of them at once and Gson
 * writes them under the SerializedName keys. It differs from FileUploadRequest only by the
 * tempFileId field. That field has the same String type as the one in FileUploadResponse, so the
 * value can be passed across unchanged.
 */
package com.dalmeto.hssapp.model.fileupload;

import com.google.gson.annotations.SerializedName;

public class FileUploadCompletionRequest{

	@SerializedName("empId")
	private String empId;

	@SerializedName("fileName")
	private String fileName;

	@SerializedName("tokenId")
	private String tokenId;

	@SerializedName("tempFileId")
	private String tempFileId;

	@SerializedName("clientFileId")
	private String clientFileId;

	@SerializedName("fileType")
	private String fileType;

	/**
	 * Parameters come in a different order from the fields: empId, tokenId, clientFileId,
	 * fileName, tempFileId, fileType. All six are Strings, so arguments passed in field order
	 * would compile and silently land in the wrong fields.
	 */
	public FileUploadCompletionRequest(String empId, String tokenId, String clientFileId,
									   String fileName, String tempFileId, String fileType) {
		this.empId = empId;
		this.fileName = fileName;
		this.tokenId = tokenId;
		this.tempFileId = tempFileId;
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

	public void setTempFileId(String tempFileId){
		this.tempFileId = tempFileId;
	}

	public String getTempFileId(){
		return tempFileId;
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
			"FileUploadCompletionRequest{" + 
			"empId = '" + empId + '\'' + 
			",fileName = '" + fileName + '\'' + 
			",tokenId = '" + tokenId + '\'' + 
			",tempFileId = '" + tempFileId + '\'' + 
			",clientFileId = '" + clientFileId + '\'' + 
			",fileType = '" + fileType + '\'' + 
			"}";
		}
}
