// Stand-in for the B4A runtime's Msgbox (dialog state kept across activity pauses); written from this app's callers.
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

public class Msgbox {
    public static boolean isDismissing;

    /** Called when an activity pauses: closes the progress dialog (async message boxes stay open). */
    public static void dismiss(boolean includeProgressDialog) {
        isDismissing = true;
        if (includeProgressDialog) Common.ProgressDialogHide();
        isDismissing = false;
    }
}
