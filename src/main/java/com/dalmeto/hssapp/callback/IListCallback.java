/*
 * Interface that declares no methods of its own and only inherits those of
 * CrewEmployeeListCallback.
 */
package com.dalmeto.hssapp.callback;

public interface IListCallback extends CrewEmployeeListCallback {
}
