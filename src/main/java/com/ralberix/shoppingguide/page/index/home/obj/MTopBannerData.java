/*
 * Gson matches the JSON keys bannerItemList, bannerImgUrl and jumpBean to these private fields by
 * name. A key missing from the JSON leaves its field null.
 */
package com.ralberix.shoppingguide.page.index.home.obj;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * A banner module's data, read with Gson from HomePickData's JSON.
 */
public class MTopBannerData {
    private List<BannerItem> bannerItemList;

    public List<BannerItem> getBannerItemList() {
        return bannerItemList;
    }

    /**
     * Static so that Gson can create it without an enclosing instance.
     */
    public static class BannerItem {
        private String bannerImgUrl;
        private JumpBean jumpBean;

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public JumpBean getJumpBean() {
            return jumpBean;
        }
    }
}
