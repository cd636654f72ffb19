/*
 * Click handler on the close icon: it sends the current reason to the right callback and keeps the
 * dialog open while no reason is chosen.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FeedbackDialog owner;

    CloseClickListener(FeedbackDialog dialog) {
        owner = dialog;
    }

    public void onClick(View view) {
        // With no right callback set, nothing is checked and the dialog always closes.
        if (owner.rightCallback != null) {
            owner.rightCallback.onItemClicked(owner.selectedReason);

            // A callback is set but selectedReason is null, so the callback still fires, but the
            // return skips dismissSafely and the dialog stays on screen.
            if (owner.selectedReason == null) return;
        }
        owner.dismissSafely();
    }
}
