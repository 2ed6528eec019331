package com.sysavex.huangshi.bean;

/**
 * One tile of the function grid: index picks the icon (FunctionIconMapper), itemText is the label.
 */
public class GridViewItem {

    /**
     * This is a primitive, so an item built without setIndex has index 0 and gets whatever icon 0
     * maps to.
     */
    private int index;
    private String itemText;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}
