/*
 * Eight picture kinds, from profile pictures to truck photos, as enum constants.
 */
package com.dalmeto.hssapp.Utills;

public enum PictureType {

    profilePic, jobBillReceipt, policeSign, customerSign, pictureNote, crewPictureNote, locationSheet, truckPhoto

}
