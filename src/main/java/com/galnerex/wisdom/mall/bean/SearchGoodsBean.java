/*
 * Wraps search results as a list of the package's top-level GoodsBean, not the nested GoodsBean
 * types inside OrderDetailBean or ShopCarBean.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class SearchGoodsBean extends BaseRequestBean {

    private List<GoodsBean> products;

    public List<GoodsBean> getProducts() {
        return products;
    }

    public void setProducts(List<GoodsBean> products) {
        this.products = products;
    }
}
