package com.dalmeto.hssapp.model.workorderlist;

/**
 * Master material entry sent with a work order; not read by the app.
 */
public class MaterialsMasterItem{
}
