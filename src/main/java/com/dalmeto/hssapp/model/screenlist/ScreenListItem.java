package com.dalmeto.hssapp.model.screenlist;

import java.util.ArrayList;
import java.util.List;

/**
 * Rights for one screen: the role ids that may read it and those that may edit it.
 */
public class ScreenListItem{

	private int screenId;

	private String screenName;

	private List<Integer> readAccess;

	private ArrayList<Integer> writeAccess;

	public int getScreenId(){
		return screenId;
	}

	public String getScreenName(){
		return screenName;
	}

	/**
	 * The getters return the lists themselves, not copies, so a caller's changes show through.
	 */
	public List<Integer> getReadAccess(){
		return readAccess;
	}

	public ArrayList<Integer> getWriteAccess(){
		return writeAccess;
	}
}
