/*
 * Forum board detail response: the board's data plus a separate icon path.
 */
package com.galnerex.wisdom.mall.bean;

public class ForumDetailBean extends BaseRequestBean {

    /**
     * forum : {"id":6,"sub_id":0,"name":"行业新闻","is_nav":1,"board_style":1,"cat_name":"公告","cat_id":1,"display_order":1,"last_post":1497415946,"last_poster":"系统管理员","allow_smilies":1,"allow_htmltags":1,"allow_bbcode":1,"allow_imgcode":1,"alloweditrules":1,"postcredits":"0","description":""}
     * icon : /uploads/icon/20160614-1178-s.png
     */

    private ForumBean forum;
    private String icon;

    public ForumBean getForum() {
        return forum;
    }

    public void setForum(ForumBean forum) {
        this.forum = forum;
    }

    /**
     * Returns the path as received; in the sample it starts with /uploads and has no host, and
     * nothing here adds one.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
