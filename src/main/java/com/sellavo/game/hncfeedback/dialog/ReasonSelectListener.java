/*
 * Selection handler that writes the list item the user picked into the dialog's selectedReason,
 * where the button handlers read it.
 */
package com.sellavo.game.hncfeedback.dialog;

import com.sellavo.game.hncfeedback.dialog.bean.OptionItem;
import com.sellavo.game.hncfeedback.dialog.listener.OnOptionSelectedListener;

class ReasonSelectListener implements OnOptionSelectedListener {
    final FeedbackDialog owner;

    ReasonSelectListener(FeedbackDialog dialog) {
        owner = dialog;
    }

    public void onSelected(OptionItem optionItem) {
        // Overwrites any earlier pick and does not close the dialog or call any callback.
        owner.selectedReason = optionItem;
    }
}
