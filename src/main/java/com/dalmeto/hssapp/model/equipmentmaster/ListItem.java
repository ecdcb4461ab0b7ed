/*
 * One entry of the equipment list in EquipmentMasterResponse, mapped from JSON by Gson through the
 * SerializedName keys. It holds a record type, an equipment number, a numeric id and a
 * description.
 */
package com.dalmeto.hssapp.model.equipmentmaster;

import com.google.gson.annotations.SerializedName;

public class ListItem{

	@SerializedName("recordType")
	private String recordType;

	@SerializedName("equipmentNo")
	private String equipmentNo;

	/**
	 * A primitive int, so an entry missing this key yields 0 rather than null, and callers cannot
	 * tell a missing id from a real 0.
	 */
	@SerializedName("equipmentId")
	private int equipmentId;

	@SerializedName("desc")
	private String desc;

	public void setRecordType(String recordType){
		this.recordType = recordType;
	}

	public String getRecordType(){
		return recordType;
	}

	public void setEquipmentNo(String equipmentNo){
		this.equipmentNo = equipmentNo;
	}

	public String getEquipmentNo(){
		return equipmentNo;
	}

	public void setEquipmentId(int equipmentId){
		this.equipmentId = equipmentId;
	}

	public int getEquipmentId(){
		return equipmentId;
	}

	public void setDesc(String desc){
		this.desc = desc;
	}

	public String getDesc(){
		return desc;
	}

	@Override
 	public String toString(){
		return 
			"ListItem{" + 
			"recordType = '" + recordType + '\'' + 
			",equipmentNo = '" + equipmentNo + '\'' + 
			",equipmentId = '" + equipmentId + '\'' + 
			",desc = '" + desc + '\'' + 
			"}";
		}
}
