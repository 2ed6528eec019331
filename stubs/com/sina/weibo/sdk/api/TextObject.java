// Stand-in for the Weibo SDK (old 3.x API) TextObject: not the vendor's code.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
