// Stand-in for the lovely-dialog library's info dialog (message with one confirm button); written from
// this app's callers.
package com.yarolegovich.lovelydialog;

import android.content.Context;

public class LovelyInfoDialog extends LovelyDialogBase<LovelyInfoDialog> {
    public LovelyInfoDialog(Context context) { super(context); }

    public LovelyInfoDialog setConfirmButtonText(String text) { return positive(text, null); }
}
