/*
 * Vehicle areas, each paired with a readable label such as "Driver Side".
 */
package com.dalmeto.hssapp.Utills;

public enum VehicleSide {

    DriverSide("Driver Side"),
    FrontSide("Front Side"),
    PassengerSide("Passenger Side"),
    RearSide("Rear Side"),
    InsideCab("Inside Cab"),
    BackofTruck("Back of Truck");

    public final String label;

    VehicleSide(String label) {
        this.label = label;
    }
}
