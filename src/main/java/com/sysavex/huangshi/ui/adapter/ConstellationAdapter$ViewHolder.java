package com.sysavex.huangshi.ui.adapter;

class ConstellationAdapter$ViewHolder {
}
