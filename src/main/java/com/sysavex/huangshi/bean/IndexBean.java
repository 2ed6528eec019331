package com.sysavex.huangshi.bean;

/**
 * One tile of the home grid: img is a drawable resource id, text the label.
 */
public class IndexBean {

    /**
     * Stays 0 when never set, and 0 is never a valid Android resource id, so set it before
     * binding.
     */
    private int img;
    private String text;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
