/*
 * Holds a two-level category tree: named top-level groups, each with child categories that have an
 * id, name and icon.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class ClassifyBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一级分类, children 是它的二级分类。
     */
    public static class DataBean {

        /**
         * Top-level groups carry only a name; only children have ids.
         */
        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {
            /**
             * id : 12
             * name : 手机
             * icon : http://scrm.shop.example/uploads/cate/12.png
             */

            private int id;
            /**
             * Child name, with the numeric id above.
             */
            private String name;
            /**
             * Icon image URL.
             */
            private String icon;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
