// Stand-in for the shared base of the lovely-dialog library: a coloured top bar with icon and title,
// a title, a message and two buttons, on the platform AlertDialog. Written from this app's callers.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class LovelyDialogBase<T extends LovelyDialogBase<T>> {
    protected final Context context;
    private int topColor = Color.DKGRAY, topTitleColor = Color.WHITE, iconTint, titleGravity = Gravity.START,
            messageGravity = Gravity.START;
    private boolean tinted, cancelable = true;
    private Bitmap icon;
    private String topTitle, title, message, posText, negText;
    private View.OnClickListener posListener, negListener;
    protected AlertDialog dialog;

    LovelyDialogBase(Context context) { this.context = context; }

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    public T setTopColor(int c) { topColor = c; return self(); }
    public T setTopTitle(String s) { topTitle = s; return self(); }
    public T setTopTitleColor(int c) { topTitleColor = c; return self(); }
    public T setIcon(Bitmap b) { icon = b; return self(); }
    public T setIconTintColor(int c) { iconTint = c; tinted = true; return self(); }
    public T setTitle(String s) { title = s; return self(); }
    public T setTitleGravity(int g) { titleGravity = g; return self(); }
    public T setMessage(String s) { message = s; return self(); }
    public T setMessageGravity(int g) { messageGravity = g; return self(); }
    public T setCancelable(boolean b) { cancelable = b; return self(); }

    protected T positive(String text, View.OnClickListener l) { posText = text; posListener = l; return self(); }
    protected T negative(String text, View.OnClickListener l) { negText = text; negListener = l; return self(); }

    /** Extra content below the message (input field, progress bar); null for none. */
    protected View content() { return null; }

    /** Lets a subclass add list items to the builder. */
    protected void extend(AlertDialog.Builder b) {}

    public T show() {
        dismiss();
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topColor);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        top.setPadding(pad, pad, pad, pad);
        if (icon != null) {
            ImageView iv = new ImageView(context);
            iv.setImageBitmap(icon);
            if (tinted) iv.setColorFilter(iconTint);
            top.addView(iv, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        }
        if (topTitle != null) top.addView(text(topTitle, topTitleColor, Gravity.START, pad),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad / 2, pad, 0);
        int mp = LinearLayout.LayoutParams.MATCH_PARENT, wc = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (title != null) body.addView(text(title, Color.BLACK, titleGravity, 0), mp, wc);
        if (message != null) body.addView(text(message, Color.DKGRAY, messageGravity, 0), mp, wc);
        View extra = content();
        if (extra != null) {
            if (extra.getParent() != null) ((ViewGroup) extra.getParent()).removeView(extra);
            body.addView(extra);
        }
        AlertDialog.Builder b = new AlertDialog.Builder(context).setCustomTitle(top).setView(body)
                .setCancelable(cancelable);
        if (posText != null) b.setPositiveButton(posText, null);
        if (negText != null) b.setNegativeButton(negText, null);
        extend(b);
        dialog = b.create();
        dialog.show();
        wire(AlertDialog.BUTTON_POSITIVE, posListener);
        wire(AlertDialog.BUTTON_NEGATIVE, negListener);
        return self();
    }

    // Every button closes the dialog; its listener, if any, runs after that.
    private void wire(int which, View.OnClickListener l) {
        View btn = dialog.getButton(which);
        if (btn != null) btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (l != null) l.onClick(v);
        });
    }

    private TextView text(String s, int color, int gravity, int padStart) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setGravity(gravity);
        tv.setPadding(padStart, 0, 0, 0);
        return tv;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
