/*
 * Response with a tabstatus object whose string values are keyed home, forum, shop, my and pano.
 */
package com.galnerex.wisdom.mall.bean;

public class TabBean extends BaseRequestBean {
    /**
     * tabstatus : {"home":"home","forum":"echo this","shop":"news","my":"pano"}
     */

    private TabstatusBean tabstatus;

    public TabstatusBean getTabstatus() {
        return tabstatus;
    }

    public void setTabstatus(TabstatusBean tabstatus) {
        this.tabstatus = tabstatus;
    }

    public static class TabstatusBean {
        /**
         * home : home
         * forum : echo this
         * shop : news
         * my : pano
         */

        private String home;
        /**
         * pano is the only key missing from the sample above, so it stays null when the response
         * leaves it out.
         */
        private String pano;
        private String forum;
        private String shop;
        private String my;

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getPano() {
            return pano;
        }

        public void setPano(String pano) {
            this.pano = pano;
        }


        public String getForum() {
            return forum;
        }

        public void setForum(String forum) {
            this.forum = forum;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getMy() {
            return my;
        }

        public void setMy(String my) {
            this.my = my;
        }
    }
}
