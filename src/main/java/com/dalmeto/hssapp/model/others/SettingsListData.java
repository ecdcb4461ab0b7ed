package com.dalmeto.hssapp.model.others;

/**
 * One row of the settings list: icon and title.
 */
public class SettingsListData{

	/**
	 * Both fields are set once in the constructor, and there are no setters.
	 */
	private int icon;

	private String title;

	public SettingsListData(int icon, String title){
		this.icon = icon;
		this.title = title;
	}

	public int getIcon(){
		return icon;
	}

	public String getTitle(){
		return title;
	}
}
