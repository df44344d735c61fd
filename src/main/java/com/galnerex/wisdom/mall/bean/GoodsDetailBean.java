/*
 * Holds the detail of one product: prices, photos, links, and the option model used to pick a
 * variant. PropertiesBean lists the option groups, and the client keeps the selection either in
 * selectnum or in the select flag of each AttrsBean. The chosen single-select attribute ids,
 * joined with | in property order, form the key that picks one StockBean, which carries its own
 * price and stock. This class does none of that matching; it only holds the state the matching
 * needs.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class GoodsDetailBean extends BaseRequestBean {

    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * 商品详情, is_liked 为 0 表示未收藏。
     */
    public static class ProductBean {
        /**
         * name : 大彩电
         * default_photo : {"thumb":"http://api.shop.example/uploads/5_s.jpg","large":"http://api.shop.example/uploads/5.jpg"}
         * photos : [{"thumb":"http://api.shop.example/uploads/5_s.jpg","large":"http://api.shop.example/uploads/5.jpg"}]
         * share_url : http://api.shop.example/product/5
         * intro_url : http://api.shop.example/product/5/intro
         * current_price : 7499.00
         * price : 10000.00
         * good_stock : 100
         * is_liked : 0
         * comment_count : 3
         * properties : [{"name":"颜色","is_multiselect":false,"attrs":[{"id":"12","attr_name":"红色"}]}]
         * stock : [{"goods_attr":"12|35","goods_attr_price":"7499.00","stock_number":20}]
         */

        private String name;
        /**
         * default_photo is a separate field from photos. The sample repeats it as the first photo,
         * but nothing here guarantees that.
         */
        private PhotoBean default_photo;
        private List<PhotoBean> photos;
        private String share_url;
        private String intro_url;
        /**
         * current_price and price are both strings. With the sample, 10000.00 minus 7499.00 is
         * 2501.00, and BigDecimal keeps that result exact.
         */
        private String current_price;
        private String price;
        private int good_stock;
        /**
         * is_liked is an int rather than a boolean, and only 0 has a stated meaning.
         */
        private int is_liked;
        private int comment_count;
        /**
         * The order of properties fixes the order of the ids in each goods_attr key.
         */
        private List<PropertiesBean> properties;
        private List<StockBean> stock;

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

        public List<PhotoBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotoBean> photos) {
            this.photos = photos;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getIntro_url() {
            return intro_url;
        }

        public void setIntro_url(String intro_url) {
            this.intro_url = intro_url;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getGood_stock() {
            return good_stock;
        }

        public void setGood_stock(int good_stock) {
            this.good_stock = good_stock;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        public List<StockBean> getStock() {
            return stock;
        }

        public void setStock(List<StockBean> stock) {
            this.stock = stock;
        }

        /**
         * 一个规格(如颜色)。单选规格选中的下标存在 selectnum, -1 为未选;
         * 多选规格的选中状态存在各 AttrsBean 的 select。
         */
        public static class PropertiesBean {

            private String name;
            private boolean is_multiselect;
            private List<AttrsBean> attrs;
            /**
             * selectnum is client state that starts at -1 when the object is built through its
             * constructor. It indexes into attrs, so a chosen value runs from 0 to attrs.size() -
             * 1.
             */
            private int selectnum = -1;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isIs_multiselect() {
                return is_multiselect;
            }

            public void setIs_multiselect(boolean is_multiselect) {
                this.is_multiselect = is_multiselect;
            }

            public List<AttrsBean> getAttrs() {
                return attrs;
            }

            public void setAttrs(List<AttrsBean> attrs) {
                this.attrs = attrs;
            }

            public int getSelectnum() {
                return selectnum;
            }

            /**
             * The value is stored without checking, so callers must pass either -1 or an index
             * below attrs.size().
             */
            public void setSelectnum(int selectnum) {
                this.selectnum = selectnum;
            }

            public static class AttrsBean {

                /**
                 * This id, not attr_name, is what goes into a StockBean goods_attr key.
                 */
                private String id;
                private String attr_name;
                /**
                 * select starts false and is only set by the client. In single-select groups the
                 * chosen entry is tracked by selectnum instead, so this flag can stay false there.
                 */
                private boolean select;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAttr_name() {
                    return attr_name;
                }

                public void setAttr_name(String attr_name) {
                    this.attr_name = attr_name;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }

        /**
         * 一种规格组合的库存, goods_attr 是各单选规格选中值的 id 按规格顺序用 | 连接, 如 12|35。
         */
        public static class StockBean {

            /**
             * To find a stock row, go through the single-select properties in order. For each one,
             * take attrs.get(selectnum).getId(), join the ids with |, and compare the result with
             * goods_attr using equals. With the sample, a first group choosing id 12 and a second
             * choosing 35 give "12|35", which matches the sample row with 20 in stock. Any group
             * still at -1 leaves the key incomplete.
             */
            private String goods_attr;
            /**
             * The price of this combination, as a string in the same 7499.00 form as
             * current_price.
             */
            private String goods_attr_price;
            /**
             * stock_number is per combination: 20 in the sample, against a good_stock of 100.
             * Nothing here ties the sum of the rows to good_stock.
             */
            private int stock_number;

            public String getGoods_attr() {
                return goods_attr;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public String getGoods_attr_price() {
                return goods_attr_price;
            }

            public void setGoods_attr_price(String goods_attr_price) {
                this.goods_attr_price = goods_attr_price;
            }

            public int getStock_number() {
                return stock_number;
            }

            public void setStock_number(int stock_number) {
                this.stock_number = stock_number;
            }
        }
    }
}
