/*
 * Wraps a list of ProductsBean items in a BaseRequestBean subclass; the list stays null until set.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class CollectionBean extends BaseRequestBean {

    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }
}
