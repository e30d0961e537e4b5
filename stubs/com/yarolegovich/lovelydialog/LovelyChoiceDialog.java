// Stand-in for the lovely-dialog library's single-choice list dialog; the chosen position and text go
// to onItemSelected. Written from this app's callers.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;

public class LovelyChoiceDialog extends LovelyDialogBase<LovelyChoiceDialog> {
    private String[] items;
    private OnItemSelectedListener<String> listener;

    public interface OnItemSelectedListener<T> { void onItemSelected(int position, T item); }

    public LovelyChoiceDialog(Context context) { super(context); }

    public LovelyChoiceDialog setItems(String[] items, OnItemSelectedListener<String> l) {
        this.items = items;
        this.listener = l;
        return this;
    }

    @Override
    protected void extend(AlertDialog.Builder b) {
        if (items != null) b.setItems(items, (d, which) -> {
            if (listener != null) listener.onItemSelected(which, items[which]);
        });
    }
}
