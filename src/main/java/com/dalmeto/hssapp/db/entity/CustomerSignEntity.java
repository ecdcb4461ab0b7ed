/*
 * Holds a customer sign-off for one woNo: a fileId, an imageName, two confirmation flags, an int
 * jobRating and a long ratingDate.
 */
package com.dalmeto.hssapp.db.entity;

public final class CustomerSignEntity {
    public String woNo;
    public int fileId;
    public boolean jobCompleted;
    public boolean resiEnggConfirm;
    public int jobRating;
    public String imageName;
    public long ratingDate;

    public CustomerSignEntity(String woNo, int fileId, boolean jobCompleted, boolean resiEnggConfirm, int jobRating, String imageName, long ratingDate) {
        this.woNo = woNo;
        this.fileId = fileId;
        this.jobCompleted = jobCompleted;
        this.resiEnggConfirm = resiEnggConfirm;
        this.jobRating = jobRating;
        this.imageName = imageName;
        this.ratingDate = ratingDate;
    }
}
