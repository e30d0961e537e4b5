/*
 * Returns the clipboard's first item as text. _initialize must run first, because
 * _getclipboardtext takes its context from the BA built there.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Reads the clipboard. */
public class clsbc extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.clsbc");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Always raised, unlike in the view classes; here _class_globals has nothing to reset.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    /** The clipboard's text, "" when it holds none. */
    public String _getclipboardtext() throws Exception {
        ClipboardManager _cm = (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service and an empty clip both end in "".
        ClipData _clip = _cm == null ? null : _cm.getPrimaryClip();
        if (_clip == null || _clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; coerceToText also gives text for an item holding a URI or
        // an intent instead of plain text.
        CharSequence _text = _clip.getItemAt(0).coerceToText(ba.context);
        return _text == null ? "" : _text.toString();
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Only records the sender; no sub is dispatched by name.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
