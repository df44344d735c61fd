/*
 * Holds one image's file path and its selected flag; the grid adapter reads and flips the flag on
 * each tap.
 */
package com.solrebex.mytoolslibrary.library.pictureutil;

public class PhotoPathsBean {

    private String path;
    private boolean isCheck;

    public void setPath(String path) {
        this.path = path;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
