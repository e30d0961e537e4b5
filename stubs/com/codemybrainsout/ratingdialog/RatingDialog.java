// Stand-in for the rating-prompt library: counts sessions, asks for stars, sends good ratings to the
// app's market page and low ones to a feedback form. Written from this app's callers.
package com.codemybrainsout.ratingdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * show() counts a session (SharedPreferences "ratingdialog") and opens the prompt on every
 * session-th call until a rating was given or "never" was pressed. The prompt is an AlertDialog with
 * a RatingBar. Positive button: no stars = later; stars >= threshold = open
 * market://details?id=<package>; fewer = feedback form (AlertDialog with an EditText;
 * its positive button hands the text to onFormSubmitted). Negative button = never again.
 * Tapping a star as a user goes on at once, like the positive button.
 */
public class RatingDialog {
    private static final String PREFS = "ratingdialog";
    private final Builder b;
    private AlertDialog dialog;

    private RatingDialog(Builder b) { this.b = b; }

    public void show() {
        SharedPreferences p = b.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (p.getBoolean("off", false)) return;
        int count = p.getInt("session", 0) + 1;
        if (count < b.session) {
            p.edit().putInt("session", count).apply();
            return;
        }
        p.edit().putInt("session", 0).apply();
        RatingBar bar = new RatingBar(b.context);
        bar.setNumStars(5);
        bar.setStepSize(1f);
        LinearLayout box = new LinearLayout(b.context);
        box.addView(bar, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog = new AlertDialog.Builder(b.context).setTitle(b.title).setView(box)
                .setPositiveButton(b.positiveText, (d, w) -> rated(p, bar.getRating()))
                .setNegativeButton(b.negativeText, (d, w) -> p.edit().putBoolean("off", true).apply())
                .create();
        bar.setOnRatingBarChangeListener((r, rating, fromUser) -> {
            if (fromUser) {
                dialog.dismiss();
                rated(p, rating);
            }
        });
        dialog.show();
    }

    private void rated(SharedPreferences p, float rating) {
        if (rating <= 0) return;
        p.edit().putBoolean("off", true).apply();
        if (rating >= b.threshold) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + b.context.getPackageName()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                b.context.startActivity(i);
            } catch (RuntimeException e) {
                // no market app
            }
            return;
        }
        EditText input = new EditText(b.context);
        input.setHint(b.formHint);
        new AlertDialog.Builder(b.context).setTitle(b.formTitle).setView(input)
                .setPositiveButton(b.formSubmitText, (d, w) -> {
                    if (b.formListener != null) b.formListener.onFormSubmitted(input.getText().toString());
                })
                .setNegativeButton(b.formCancelText, null).show();
    }

    public static class Builder {
        private final Context context;
        private float threshold = 1;
        private int session = 1;
        private String title, positiveText, negativeText, formTitle, formHint, formSubmitText, formCancelText;
        private RatingDialogFormListener formListener;

        public interface RatingDialogFormListener { void onFormSubmitted(String feedback); }

        public Builder(Context context) { this.context = context; }

        public Builder threshold(float t) { threshold = t; return this; }
        public Builder session(int s) { session = s; return this; }
        public Builder title(String s) { title = s; return this; }
        public Builder positiveButtonText(String s) { positiveText = s; return this; }
        public Builder negativeButtonText(String s) { negativeText = s; return this; }
        public Builder formTitle(String s) { formTitle = s; return this; }
        public Builder formHint(String s) { formHint = s; return this; }
        public Builder formSubmitText(String s) { formSubmitText = s; return this; }
        public Builder formCancelText(String s) { formCancelText = s; return this; }
        public Builder onRatingBarFormSumbit(RatingDialogFormListener l) { formListener = l; return this; }

        public RatingDialog build() { return new RatingDialog(this); }
    }
}
