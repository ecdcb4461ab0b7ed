package com.dalmeto.hssapp.model.workorderlist;

/**
 * One map pin of the work order route.
 */
public class PinLocation{

	/**
	 * Unlike PinLocationEntity, lat comes before lon here.
	 */
	private double lat;

	private double lon;

	public void setLat(double lat){
		this.lat = lat;
	}

	public double getLat(){
		return lat;
	}

	public void setLon(double lon){
		this.lon = lon;
	}

	public double getLon(){
		return lon;
	}
}
