/*
 * Sign categories, each paired with a readable label string.
 */
package com.dalmeto.hssapp.Utills;

public enum  SignType {
    Signs("Signs"),
    Signs_NonRoad("Signs Non Road"),
    Sign_Manufacturing("Sign Manufacturing"),
    Delivery_By_HSS("Delivery by HSS"),
    HSS_Pickup("HSS Pickup");

    public final String label;

    SignType(String label) {
        this.label = label;
    }
}
