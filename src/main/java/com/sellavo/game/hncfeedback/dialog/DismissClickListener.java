/*
 * Click handler that closes its dialog without calling any callback or reading the chosen reason.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FeedbackDialog owner;

    DismissClickListener(FeedbackDialog dialog) {
        owner = dialog;
    }

    public void onClick(View view) {
        // Goes through dismissSafely, so nothing happens unless the context is a live Activity.
        owner.dismissSafely();
    }
}
