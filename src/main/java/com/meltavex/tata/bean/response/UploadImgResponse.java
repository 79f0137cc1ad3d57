/*
 * Holds the two addresses returned after an image upload, thumb_url and url, as plain strings with
 * no check on format or presence.
 */
package com.meltavex.tata.bean.response;

public class UploadImgResponse {

    /**
     * thumb_url : 缩略图
     * url : 完整地址
     */

    public String thumb_url;
    public String url;

    public String getThumb_url() {
        return thumb_url;
    }

    public String getUrl() {
        return url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
