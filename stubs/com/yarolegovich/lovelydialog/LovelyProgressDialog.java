// Stand-in for the lovely-dialog library's progress dialog (indeterminate spinner); written from this
// app's callers.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class LovelyProgressDialog extends LovelyDialogBase<LovelyProgressDialog> {
    public LovelyProgressDialog(Context context) { super(context); }

    @Override
    protected View content() {
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        return bar;
    }
}
