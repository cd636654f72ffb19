/*
 * Looks up layout and view ids by resource name in the context's own package.
 */
package com.sellavo.game.hncfeedback.dialog.util;

import android.content.Context;

/**
 * Finds resources by name among those of the context's package, so the library needs no R class.
 */
public class ResourceLookup {

    public static int getLayoutId(Context context, String name) {
        // getIdentifier returns 0 when no resource has that name, so callers get 0 rather than an
        // exception.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
