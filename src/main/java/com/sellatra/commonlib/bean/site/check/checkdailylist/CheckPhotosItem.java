/*
 * Pairs one CheckDailyListItem with its list of photos and an int position, each stored exactly as
 * set.
 */
package com.sellatra.commonlib.bean.site.check.checkdailylist;

import com.sellatra.commonlib.bean.old.PhotoData;

import java.util.List;

/**
 * 一个照片列表项的所有照片
 */
public class CheckPhotosItem {
    /**
     * position is kept without any bounds check and reads 0 until set; photoDataList and item stay
     * null until their setters run.
     */
    private int position;
    private CheckDailyListItem item;
    private List<PhotoData> photoDataList;

    public List<PhotoData> getPhotoDataList() {
        return photoDataList;
    }

    public void setPhotoDataList(List<PhotoData> photoDataList) {
        this.photoDataList = photoDataList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CheckDailyListItem getItem() {
        return item;
    }

    public void setItem(CheckDailyListItem item) {
        this.item = item;
    }
}
