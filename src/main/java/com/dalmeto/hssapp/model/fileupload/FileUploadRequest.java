/*
 * Carries the fields that start a file upload; the constructor sets them and Gson writes them
 * under the SerializedName keys. The class has no no-argument constructor, so every instance is
 * built with all five values.
 */
package com.dalmeto.hssapp.model.fileupload;

import com.google.gson.annotations.SerializedName;

public class FileUploadRequest{

	@SerializedName("empId")
	private String empId;

	@SerializedName("fileName")
	private String fileName;

	@SerializedName("tokenId")
	private String tokenId;

	/**
	 * A String here, while FileUploadResponse maps the same key to an int.
	 */
	@SerializedName("clientFileId")
	private String clientFileId;

	@SerializedName("fileType")
	private String fileType;

	/**
	 * Parameter order differs from field order: empId, tokenId, clientFileId, fileName, fileType.
	 * Since all are Strings, swapping two arguments still compiles and fills the wrong fields.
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
