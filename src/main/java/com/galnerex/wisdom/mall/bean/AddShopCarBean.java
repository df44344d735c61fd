/*
 * Adds the goods answer of an add-to-cart call to the common status fields.
 */
package com.galnerex.wisdom.mall.bean;

public class AddShopCarBean extends BaseRequestBean {

    /**
     * goods : {"goods_id":"5","goods_attr_id":"12,35"}
     */

    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Both ids are strings; goods_attr_id carries several attribute ids in one comma-separated
     * value, as "12,35" in the sample.
     */
    public static class GoodsBean {
        /**
         * goods_id : 5
         * goods_attr_id : 12,35
         */

        private String goods_id;
        private String goods_attr_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_attr_id() {
            return goods_attr_id;
        }

        public void setGoods_attr_id(String goods_attr_id) {
            this.goods_attr_id = goods_attr_id;
        }
    }
}
