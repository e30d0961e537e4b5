// Stand-in for the lovely-dialog library's text input dialog: an EditText whose text goes to the
// confirm listener. Written from this app's callers.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class LovelyTextInputDialog extends LovelyDialogBase<LovelyTextInputDialog> {
    private final EditText input;

    public interface OnTextInputConfirmListener { void onTextInputConfirmed(String text); }

    public LovelyTextInputDialog(Context context) {
        super(context);
        input = new EditText(context);
    }

    public LovelyTextInputDialog setInitialInput(String s) { input.setText(s); return this; }

    public LovelyTextInputDialog setHint(String s) { input.setHint(s); return this; }

    public LovelyTextInputDialog setNegativeButton(String text, View.OnClickListener l) { return negative(text, l); }

    public LovelyTextInputDialog setConfirmButton(String text, OnTextInputConfirmListener l) {
        return positive(text, v -> { if (l != null) l.onTextInputConfirmed(input.getText().toString()); });
    }

    @Override
    protected View content() { return input; }
}
