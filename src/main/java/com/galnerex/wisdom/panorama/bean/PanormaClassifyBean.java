/*
 * Response bean whose catlist holds panorama categories, each an int id with a display name. It
 * adds only this list to what BaseRequestBean declares.
 */
package com.galnerex.wisdom.panorama.bean;

import com.galnerex.wisdom.mall.bean.BaseRequestBean;

import java.util.List;

public class PanormaClassifyBean extends BaseRequestBean {

    private List<CatlistBean> catlist;

    public List<CatlistBean> getCatlist() {
        return catlist;
    }

    public void setCatlist(List<CatlistBean> catlist) {
        this.catlist = catlist;
    }

    /**
     * 全景分类
     */
    public static class CatlistBean {
        /**
         * id : 1
         * name : 风景
         */

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
