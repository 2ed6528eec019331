/*
 * Gson type token that lets saveTempPayHistory parse the stored history JSON before it adds an
 * entry.
 */
package com.sysavex.huangshi.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.sysavex.huangshi.bean.TempPayHistoryBean;

import java.util.ArrayList;

final class SavedHistoryType extends TypeToken<ArrayList<TempPayHistoryBean>> {
}
