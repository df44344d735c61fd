/*
 * Balance response; amount stays a String so a value like 0.00 keeps both decimals.
 */
package com.galnerex.wisdom.mall.bean;

public class BalanceBean extends BaseRequestBean {

    /**
     * amount : 0.00
     */

    public String amount;

}
