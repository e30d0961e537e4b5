// Stand-in for the lovely-dialog library's standard dialog (message with positive/negative buttons);
// written from this app's callers.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;

public class LovelyStandardDialog extends LovelyDialogBase<LovelyStandardDialog> {
    public enum ButtonLayout { VERTICAL }

    public LovelyStandardDialog(Context context, ButtonLayout layout) { super(context); }

    public LovelyStandardDialog setPositiveButton(String text, View.OnClickListener l) { return positive(text, l); }

    public LovelyStandardDialog setNegativeButton(String text, View.OnClickListener l) { return negative(text, l); }
}
