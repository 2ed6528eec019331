/*
 * Holds the reply that carries the app's share message: code and message give the outcome, and
 * data holds the title, text, link and image as received strings.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of user/shareInfo: the content of the app's share message.
 */
public class ShareInfoResponse {

    private String code;
    private String message;
    /**
     * Null when the reply has no data, so check it before reading the title or link.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String url;
        /**
         * Named imagePath here, while the Share bean names its image field imgPath. Keep the two
         * names apart when filling one from the other.
         */
        private String imagePath;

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

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
