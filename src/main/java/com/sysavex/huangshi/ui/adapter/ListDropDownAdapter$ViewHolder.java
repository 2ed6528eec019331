/*
 * Declares an empty package-private holder type with no fields or behaviour.
 */
package com.sysavex.huangshi.ui.adapter;

class ListDropDownAdapter$ViewHolder {
}
