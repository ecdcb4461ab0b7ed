/*
 * Describes one attachment nested in FileDownloadResponse: file and folder names, a numeric id, a
 * GUID string and a path. It has no SerializedName annotations, so under Gson's default naming the
 * JSON keys must match the field names exactly.
 */
package com.dalmeto.hssapp.model.filedownload;

public class AttachmentInfo{

	private String fileName;

	private String folderName;

	/**
	 * An int here, while FileDownloadRequest carries attachmentId as a String, so moving the value
	 * between them needs a conversion such as String.valueOf.
	 */
	private int attachmentId;

	private String attachmentGUID;

	private String attachmentPath;

	public void setFileName(String fileName){
		this.fileName = fileName;
	}

	public String getFileName(){
		return fileName;
	}

	public void setFolderName(String folderName){
		this.folderName = folderName;
	}

	public String getFolderName(){
		return folderName;
	}

	public void setAttachmentId(int attachmentId){
		this.attachmentId = attachmentId;
	}

	public int getAttachmentId(){
		return attachmentId;
	}

	public void setAttachmentGUID(String attachmentGUID){
		this.attachmentGUID = attachmentGUID;
	}

	public String getAttachmentGUID(){
		return attachmentGUID;
	}

	public void setAttachmentPath(String attachmentPath){
		this.attachmentPath = attachmentPath;
	}

	public String getAttachmentPath(){
		return attachmentPath;
	}

	@Override
 	public String toString(){
		return 
			"AttachmentInfo{" + 
			"fileName = '" + fileName + '\'' + 
			",folderName = '" + folderName + '\'' + 
			",attachmentId = '" + attachmentId + '\'' + 
			",attachmentGUID = '" + attachmentGUID + '\'' + 
			",attachmentPath = '" + attachmentPath + '\'' + 
			"}";
		}
}
