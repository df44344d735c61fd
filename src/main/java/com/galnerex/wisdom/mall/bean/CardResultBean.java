/*
 * Holds a list of card floors, each made of one ad item, a template number, a title icon and a
 * list of cell items, plus an on/off switch.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class CardResultBean extends BaseRequestBean {

    private List<CardFloorBean> cards;

    public List<CardFloorBean> getCards() {
        return cards;
    }

    public void setCards(List<CardFloorBean> cards) {
        this.cards = cards;
    }

    /**
     * Static nested class, so an instance needs no outer CardResultBean, unlike the inner item
     * class in BindAccountStateBean.
     */
    public static class CardFloorBean {

        private CardItemBean ad;
        private int template;
        private String title_icon;
        private List<CardItemBean> cells;
        /**
         * Starts true, so a floor only switches off when false is set explicitly.
         */
        private boolean on_off = true;

        public boolean isOn_off() {
            return on_off;
        }

        public void setOn_off(boolean on_off) {
            this.on_off = on_off;
        }

        public CardItemBean getAd() {
            return ad;
        }

        public void setAd(CardItemBean ad) {
            this.ad = ad;
        }

        public List<CardItemBean> getCells() {
            return cells;
        }

        public void setCells(List<CardItemBean> cells) {
            this.cells = cells;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public String getTitle_icon() {
            return title_icon;
        }

        public void setTitle_icon(String title_icon) {
            this.title_icon = title_icon;
        }

    }
}
