/*
 * Click handler for the dialog's right button: it sends the current reason to the right callback
 * and closes the dialog only when a reason exists or no callback is set.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
        final FeedbackDialog owner;

        SubmitClickListener(FeedbackDialog dialog) {
            owner = dialog;
        }

        public void onClick(View view) {
            if (owner.rightCallback != null) {
                // The callback is called even when selectedReason is null, so it sees the empty
                // case before the early return.
                owner.rightCallback.onItemClicked(owner.selectedReason);

                // Returning here skips dismissSafely, so with a callback set the dialog stays open
                // until a reason is chosen.
                if (owner.selectedReason == null) return;
            }
            owner.dismissSafely();
        }
    }
