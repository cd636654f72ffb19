/*
 * Callback interface that receives an OptionItem when an option is clicked.
 */
package com.sellavo.game.hncfeedback.dialog.listener;

import com.sellavo.game.hncfeedback.dialog.bean.OptionItem;

public interface OnOptionClickListener {
    void onItemClicked(OptionItem item);
}
