/*
 * Models the shopping cart response as a list of groups, each with a total item count and its cart
 * lines. Each line pairs a product with its chosen spec values, unit price, quantity and spec
 * stock, plus a local selected flag. The nested GoodsBean and ProductBean here are separate from
 * same-named types elsewhere in the package, and ProductBean reuses the top-level PhotoBean for
 * its picture.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class ShopCarBean extends BaseRequestBean {

    /**
     * goods_groups : [{"total_amount":3,"goods":[{"id":"31","property":"红色 XL","attrs":"12,15","price":99.0,"amount":1,"attr_stock":20,"product":{"id":"5","name":"T恤","default_photo":{"thumb":"http://api.shop.example/uploads/5_s.jpg","large":"http://api.shop.example/uploads/5.jpg"}}}]}]
     */

    private List<GoodsGroupsBean> goods_groups;

    public List<GoodsGroupsBean> getGoods_groups() {
        return goods_groups;
    }

    public void setGoods_groups(List<GoodsGroupsBean> goods_groups) {
        this.goods_groups = goods_groups;
    }

    /**
     * total_amount 是购物车里的商品总件数
     */
    public static class GoodsGroupsBean {

        /**
         * Stored as received; nothing here recomputes it from the lines' amount values, so
         * changing an amount leaves this count unchanged until it is set again.
         */
        private int total_amount;
        private List<GoodsBean> goods;

        public int getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(int total_amount) {
            this.total_amount = total_amount;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * 购物车里的一行: id 是这一行的 id, attrs 是选中规格值的 id 用逗号连接,
         * attr_stock 是这种规格的库存; sel 是界面上的勾选状态。
         */
        public static class GoodsBean {

            private String id;
            private ProductBean product;
            private String property;
            private String attrs;
            /**
             * A double here, unlike the string prices in OrderDetailBean, so it can be multiplied
             * directly, e.g. 99.0 × 2 = 198.0.
             */
            private double price;
            /**
             * Nothing here keeps amount within attr_stock; with the sample's stock of 20, a
             * setAmount call with 21 is stored as it is.
             */
            private int amount;
            private int attr_stock;
            /**
             * Not in the response sample, so it starts false and changes only through setSel.
             */
            private boolean sel;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public String getAttrs() {
                return attrs;
            }

            public void setAttrs(String attrs) {
                this.attrs = attrs;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getAttr_stock() {
                return attr_stock;
            }

            public void setAttr_stock(int attr_stock) {
                this.attr_stock = attr_stock;
            }

            public boolean isSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }

            public static class ProductBean {

                private String id;
                private String name;
                private PhotoBean default_photo;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public PhotoBean getDefault_photo() {
                    return default_photo;
                }

                public void setDefault_photo(PhotoBean default_photo) {
                    this.default_photo = default_photo;
                }
            }
        }
    }
}
