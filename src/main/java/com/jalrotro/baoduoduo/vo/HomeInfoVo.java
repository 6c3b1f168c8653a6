/*
 * Holds a list of BannerVo and a list of strings, and never hands out null for either.
 */
package com.jalrotro.baoduoduo.vo;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoVo {
    private List<BannerVo> bannerList;
    private List<String> borrowOrderList;

    /**
     * When the field is null, a new empty list is built on each call and not stored, so items
     * added to it are lost; getBorrowOrderList behaves the same way.
     */
    public List<BannerVo> getBannerList() {
        if (bannerList == null) {
            return new ArrayList<>();
        }
        return bannerList;
    }

    public void setBannerList(List<BannerVo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<String> getBorrowOrderList() {
        if (borrowOrderList == null) {
            return new ArrayList<>();
        }
        return borrowOrderList;
    }

    public void setBorrowOrderList(List<String> borrowOrderList) {
        this.borrowOrderList = borrowOrderList;
    }
}
