package com.dalmeto.hssapp.model.workorderlist;

/**
 * Hotel details sent with a work order; not read by the app.
 */
public class DetailHotel{
}
