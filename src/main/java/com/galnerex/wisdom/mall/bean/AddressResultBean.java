/*
 * Wraps the single consignee address returned by a request, reusing the consignee type from
 * AddressListBean so a returned address and a listed one share one shape.
 */
package com.galnerex.wisdom.mall.bean;

public class AddressResultBean extends BaseRequestBean {

    /**
     * consignee : {"id":12,"user_id":3,"surname":"张","name":"三","mobile":"13800000000","province":110000,"city":"110000","address":"滴水湖地铁站","is_active":1,"created_at":"","updated_at":"","email":"","zipcode":"","tel":""}
     */

    private AddressListBean.ConsigneesBean consignee;

    public AddressListBean.ConsigneesBean getConsignee() {
        return consignee;
    }

    public void setConsignee(AddressListBean.ConsigneesBean consignee) {
        this.consignee = consignee;
    }

}
