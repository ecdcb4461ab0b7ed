package com.dalmeto.hssapp.model.crewnotes;

/**
 * Attachment id of one crew picture sent with the crew notes.
 */
public class PhotoIdsItem{

	/**
	 * The id is a long, wider than the int attachment ids FileUploader stores.
	 */
	private long id;

	public void setId(long id){
		this.id = id;
	}

	public long getId(){
		return id;
	}
}
