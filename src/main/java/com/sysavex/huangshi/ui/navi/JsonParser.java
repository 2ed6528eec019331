package com.sysavex.huangshi.ui.navi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the JSON results of the speech recogniser. A result holds "ws" (words), each with "cw"
 * (candidates) carrying the text "w" and, for grammar results, the score "sc".
 */
public final class JsonParser {

    private JsonParser() {
    }

    /**
     * Lists the candidates of a grammar recognition as "【结果】text【置信度】score" lines. A
     * "nomatch" result gives "没有匹配结果."; malformed JSON gives "没有匹配结果.".
     */
    public static String parseGrammarResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject obj = items.getJSONObject(j);
                    String word = obj.optString("w");
                    // A "nomatch" candidate discards all candidates collected before it.
                    if (word.contains("nomatch")) {
                        return "没有匹配结果.";
                    }
                    ret.append("【结果】").append(word);
                    // A missing score is written as 0.
                    ret.append("【置信度】").append(obj.optInt("sc"));
                    ret.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "没有匹配结果.";
        }
        // A result with no words gives an empty string.
        return ret.toString();
    }
}
