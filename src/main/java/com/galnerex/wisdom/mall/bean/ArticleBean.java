/*
 * Holds a list of help articles, each either a link to open or an entry that leads to more
 * articles.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class ArticleBean extends BaseRequestBean {

    /**
     * The list comes under the key "articles".
     */
    private List<ArticlesBean> articles;

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticlesBean> articles) {
        this.articles = articles;
    }

    /**
     * more 为 true 时下面还有子文章, 否则打开 url。
     */
    public static class ArticlesBean {
        /**
         * id : 3
         * title : 如何下单
         * more : false
         * url : http://api.shop.example/article/3
         */

        private int id;
        private String title;
        private boolean more;
        /**
         * Used when more is false, per the class comment.
         */
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
