/*
 * Mutable record pairing an index number with two text values, a page text and an index text. The
 * constructor sets all three, and each has a plain getter and setter with no checks on null or
 * range.
 */
package com.talbetro.learnhadith.model;

public class BookMarkIndex {
    private int indexNo;
    private String pageText;
    private String indexText;

    public BookMarkIndex(int indexNo, String pageText, String indexText){
        this.indexNo = indexNo;
        this.pageText = pageText;
        this.indexText = indexText;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public String getPageText() {
        return pageText;
    }

    public void setPageText(String pageText) {
        this.pageText = pageText;
    }

    public String getIndexText() {
        return indexText;
    }

    public void setIndexText(String indexText) {
        this.indexText = indexText;
    }
}
