/*
 * Models one order as a response returns it: a total, a status code, five lifecycle timestamps,
 * and nested shipping, consignee, promotion and goods entries. Each goods entry points to a
 * product, and each product points to a list of the package's PhotoBean images. OrdersBean and
 * PaySucessResultBean both reuse this class, so a field change here affects both. Money types are
 * mixed: total and shipping price are doubles, while promotion and product prices are strings such
 * as "7499.00" that callers must parse.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

/**
 * 一个订单。status: 0待付款 1待发货 2待收货 3待评价 4已完成 5已关闭; 各时间为秒, 0 表示没有。
 */
public class OrderDetailBean {

    /**
     * id : 168
     * sn : 19809840823478991
     * total : 7499.0
     * status : 0
     * created_at : 1498208013
     * paied_at : 0
     * shipping_at : 0
     * finish_at : 0
     * canceled_at : 0
     * shipping : {"code":"","price":0}
     * consignee : {"name":"张三","tel":"13800000000","regions":"北京 北京市 东城区","address":"滴水湖地铁站"}
     * promos : [{"promo":"cashgift","price":"5.00"}]
     * goods : [{"id":"5","property":"红色","total_amount":1,"product":{"id":"5","name":"大彩电","price":"7499.00","photos":[{"thumb":"http://api.shop.example/uploads/5_s.jpg","large":"http://api.shop.example/uploads/5.jpg"}]}}]
     */

    private String id;
    private String sn;
    private double total;
    /**
     * An int defaults to 0, and the status table above reads 0 as awaiting payment, so an order
     * whose status was never set looks unpaid.
     */
    private int status;
    /**
     * A boxed Long, unlike ScoreBean's primitive long, so a missing value is null rather than 0.
     * Comparing it with == 0 unboxes it and throws NullPointerException when it is null.
     */
    private Long created_at;
    /**
     * Under the 0-means-none rule, a test such as getPaied_at() != null && getPaied_at() > 0 tells
     * whether payment happened; shipping_at, finish_at and canceled_at read the same way.
     */
    private Long paied_at;
    private Long shipping_at;
    private Long finish_at;
    private Long canceled_at;
    /**
     * Refers to the nested OrderDetailBean.ShippingBean below, not the package's top-level
     * ShippingBean, because a nested type shadows a same-named type in the package.
     */
    private ShippingBean shipping;
    private ConsigneeBean consignee;
    /**
     * Each entry's price is a string, so summing discounts needs parsing; for example, "5.00"
     * becomes 5.0.
     */
    private List<PromosBean> promos;
    /**
     * One entry per product line; each line's quantity is its total_amount, not the size of this
     * list.
     */
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public Long getPaied_at() {
        return paied_at;
    }

    public void setPaied_at(Long paied_at) {
        this.paied_at = paied_at;
    }

    public Long getShipping_at() {
        return shipping_at;
    }

    public void setShipping_at(Long shipping_at) {
        this.shipping_at = shipping_at;
    }

    public Long getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(Long finish_at) {
        this.finish_at = finish_at;
    }

    public Long getCanceled_at() {
        return canceled_at;
    }

    public void setCanceled_at(Long canceled_at) {
        this.canceled_at = canceled_at;
    }

    public ShippingBean getShipping() {
        return shipping;
    }

    public void setShipping(ShippingBean shipping) {
        this.shipping = shipping;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeBean consignee) {
        this.consignee = consignee;
    }

    public List<PromosBean> getPromos() {
        return promos;
    }

    public void setPromos(List<PromosBean> promos) {
        this.promos = promos;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * code 是快递单号, price 是运费
     */
    public static class ShippingBean {

        /**
         * The sample shows an empty string here, so test for empty as well as null before showing
         * it.
         */
        private String code;
        /**
         * A double, unlike the string prices in PromosBean and ProductBean, so it needs no parsing
         * but prints in float form, e.g. 10.0 rather than 10.00.
         */
        private double price;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * 收货人, regions 是已拼好的省市区文字
     */
    public static class ConsigneeBean {

        private String name;
        private String tel;
        /**
         * Already joined text, with province, city and district separated by spaces, so show it as
         * it is instead of splitting it.
         */
        private String regions;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getRegions() {
            return regions;
        }

        public void setRegions(String regions) {
            this.regions = regions;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * 优惠, promo 为 cashgift 时 price 是红包抵扣的金额
     */
    public static class PromosBean {

        private String promo;
        /**
         * Held as text like "5.00"; Double.parseDouble or BigDecimal turns it into a number, and a
         * malformed value throws NumberFormatException.
         */
        private String price;

        public String getPromo() {
            return promo;
        }

        public void setPromo(String promo) {
            this.promo = promo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * 订单里的一种商品, total_amount 是数量
     */
    public static class GoodsBean {

        private String id;
        private String property;
        /**
         * Primitive int, so a line with no value set reads as quantity 0.
         */
        private int total_amount;
        private ProductBean product;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public int getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(int total_amount) {
            this.total_amount = total_amount;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public static class ProductBean {

            private String id;
            private String name;
            /**
             * A text price like "7499.00", unlike the order-level total, which is already a
             * double.
             */
            private String price;
            /**
             * Uses the shared top-level PhotoBean; each entry offers a thumb and a large image
             * URL.
             */
            private List<PhotoBean> photos;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<PhotoBean> getPhotos() {
                return photos;
            }

            public void setPhotos(List<PhotoBean> photos) {
                this.photos = photos;
            }
        }
    }
}
