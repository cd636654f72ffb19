/*
 * Caches a row's title and checkbox views so that recycled rows skip findViewById.
 */
package com.sellavo.game.hncfeedback.dialog.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class ViewHolder {

    final OptionListAdapter  adapter;

    TextView title;
    CheckBox checkBox;

    protected ViewHolder(OptionListAdapter adapter) {
        this.adapter = adapter;
    }
}
