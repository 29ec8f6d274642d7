/*
 * Couples an index number with an image resource id, which IndexAdapter passes to setImageResource
 * to draw a row. An optional second number is carried alongside.
 */
package com.talbetro.learnhadith.model;

public class Index {
    private int indexNo;
    private int hIndexNo;
    private int indexImageId;

    /**
     * This form leaves hIndexNo at the int default of 0.
     */
    public Index(int iIndexNo, int iIndexImageId){
        indexNo = iIndexNo;
        indexImageId = iIndexImageId;
    }

    public Index(int iIndexNo, int iHIndexNo, int iIndexImageId){
        indexNo = iIndexNo;
        hIndexNo = iHIndexNo;
        indexImageId = iIndexImageId;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public int getHIndexNo() {
        return hIndexNo;
    }

    public void setHIndexNo(int hIndexNo) {
        this.hIndexNo = hIndexNo;
    }

    public int getIndexImageId() {
        return indexImageId;
    }

    public void setIndexImageId(int indexImageId) {
        this.indexImageId = indexImageId;
    }
}
