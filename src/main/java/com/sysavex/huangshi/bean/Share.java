package com.sysavex.huangshi.bean;

/**
 * What the share screen sends to WeChat, QQ or Weibo: title, text, link and image.
 */
public class Share {

    private String title;
    private String content;
    private String url;
    /**
     * Named imgPath here but imagePath in ShareInfoResponse, so copy the value by hand when
     * building a Share from that reply.
     */
    private String imgPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
