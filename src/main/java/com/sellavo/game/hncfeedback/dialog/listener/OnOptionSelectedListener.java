/*
 * Callback that OptionListAdapter calls with the item a tap newly selects.
 */
package com.sellavo.game.hncfeedback.dialog.listener;

import com.sellavo.game.hncfeedback.dialog.bean.OptionItem;

public interface OnOptionSelectedListener {

    void onSelected(OptionItem item);
}
