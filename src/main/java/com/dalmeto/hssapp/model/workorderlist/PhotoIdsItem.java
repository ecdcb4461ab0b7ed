package com.dalmeto.hssapp.model.workorderlist;

/**
 * Attachment id of one picture of the work order notes.
 */
public class PhotoIdsItem{

	/**
	 * This has the same shape as the crewnotes PhotoIdsItem but is kept separate in this package.
	 */
	private long id;

	public void setId(long id){
		this.id = id;
	}

	public long getId(){
		return id;
	}
}
