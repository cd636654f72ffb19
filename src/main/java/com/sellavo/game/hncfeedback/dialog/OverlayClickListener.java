/*
 * Click handler on the dialog's full-screen root layout: it closes the dialog when the background
 * is tapped, if the dialog allows that.
 */
package com.sellavo.game.hncfeedback.dialog;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
    final OverlayDialog owner;

    OverlayClickListener(OverlayDialog dialog) {
        owner = dialog;
    }

    public void onClick(View view) {
        // The flag starts false and only setOutsideTouchDismiss changes it, so by default
        // background taps do nothing here.
        if (owner.outsideTouchDismiss) {
            owner.dismiss();
        }
    }
}
