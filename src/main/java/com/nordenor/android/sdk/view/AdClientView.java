/*
 * The concrete ad container, which adds nothing to AbstractAdClientView.
 */
package com.nordenor.android.sdk.view;

import android.content.Context;

public class AdClientView extends AbstractAdClientView {
    public AdClientView(Context context) {
        super(context);
    }
}
