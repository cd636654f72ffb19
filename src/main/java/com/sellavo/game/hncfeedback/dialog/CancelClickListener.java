/*
 * Click handler for the dialog's left button: it passes the current reason to the left callback,
 * then closes the dialog.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.view.View;

/**
 * Holds the dialog it belongs to and reads that dialog's callback and selection at click time, not
 * when it is built.
 */
class CancelClickListener implements View.OnClickListener {
    final FeedbackDialog owner;

    CancelClickListener(FeedbackDialog dialog) {
        owner = dialog;
    }

    public void onClick(View view) {
        // The reason passed can be null if nothing in the list was picked, and the dialog closes
        // either way.
        if (owner.leftCallback != null) {
            owner.leftCallback.onItemClicked(owner.selectedReason);
        }
        owner.dismissSafely();
    }
}
