/*
 * Gson type token that lets loadHistory parse stored JSON into ArrayList<TempPayHistoryBean>.
 */
package com.sysavex.huangshi.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.sysavex.huangshi.bean.TempPayHistoryBean;

import java.util.ArrayList;

final class LoadedHistoryType extends TypeToken<ArrayList<TempPayHistoryBean>> {
}
