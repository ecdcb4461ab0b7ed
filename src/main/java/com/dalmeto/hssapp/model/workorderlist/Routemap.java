/*
 * Wraps one PinLocation that Gson reads from the pinLocation key. It is null when the key is
 * missing, and toString prints that object's own text in quotes.
 */
package com.dalmeto.hssapp.model.workorderlist;

import com.google.gson.annotations.SerializedName;

public class Routemap{

	@SerializedName(value="pinLocation")
	private PinLocation pinLocation;

	public void setPinLocation(PinLocation pinLocation){
		this.pinLocation = pinLocation;
	}

	public PinLocation getPinLocation(){
		return pinLocation;
	}

	@Override
 	public String toString(){
		return 
			"Routemap{" + 
			"pinLocation = '" + pinLocation + '\'' + 
			"}";
		}
}
