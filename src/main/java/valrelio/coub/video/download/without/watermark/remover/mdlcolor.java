package valrelio.coub.video.download.without.watermark.remover;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

/** Code module: shared helpers (static subs taking the caller's BA first). */
public class mdlcolor {
    public Common __c = null;

    public static String _process_globals() throws Exception {
        return "";
    }

    /** The remove-ads purchase is on record: main._setvipstate writes vip.txt on purchase and deletes it on loss. */
    public static boolean _isvip(BA _ba) throws Exception {
        return File.Exists(File.getDirInternal(), "vip.txt");
    }

    public static boolean _isadfree(BA _ba) throws Exception {
        return _isvip(_ba);
    }

    /** A Coub video link, https://coub.com/view/<id>; main takes the id as field 4 of Regex.Split("/"). */
    public static boolean _isvalidatorlink(BA _ba, String _link) throws Exception {
        return _link != null && _link.trim().matches("(?i)https?://(www\\.)?coub\\.com/view/[a-z0-9]+([/?#].*)?");
    }

    /** The links in a text, in order (without a sentence's closing punctuation); an initialized (maybe empty) list also for empty or null text. */
    public static List _extracturls(BA _ba, String _text) throws Exception {
        List _urls = new List();
        _urls.Initialize();
        if (_text != null) {
            java.util.regex.Matcher _m = java.util.regex.Pattern.compile("(?i)https?://[^\\s\"'<>]*[^\\s\"'<>.,;:!?)]").matcher(_text);
            while (_m.find()) {
                _urls.Add((Object) _m.group());
            }
        }
        return _urls;
    }

    public static int _getthemecolor(BA _ba) throws Exception {
        return Colors.RGB(40, 43, 51);
    }

    /** The tab-header labels (TextView objects) of a TabStripViewPager: the children of its first view's first view. */
    public static List _getalllabels(BA _ba, TabStripViewPager _tabstrip) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.setObject(_tabstrip.getObject());
        JavaObject _strip = _jo.RunMethodJO("getChildAt", new Object[]{(Object) 0}).RunMethodJO("getChildAt", new Object[]{(Object) 0});
        List _labels = new List();
        _labels.Initialize();
        int _n = (Integer) _strip.RunMethod("getChildCount", null);
        for (int _i = 0; _i < _n; _i++) {
            _labels.Add(_strip.RunMethod("getChildAt", new Object[]{(Object) _i}));
        }
        return _labels;
    }

    /** Opens a feedback e-mail with the given subject and body. */
    public static String _sendfeedback(BA _ba, String _subject, String _body) throws Exception {
        Intent _mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        _mail.putExtra(Intent.EXTRA_SUBJECT, _subject);
        _mail.putExtra(Intent.EXTRA_TEXT, _body);
        Common.StartActivity(_ba, _mail);
        return "";
    }

    /** The file name without its extension. */
    public static String _getbasename(BA _ba, String _filename) throws Exception {
        int _i = _filename.lastIndexOf(".");
        return _i > 0 ? _filename.substring(0, _i) : _filename;
    }

    /** The extension without its dot ("" when there is none). */
    public static String _getextension(BA _ba, String _filename) throws Exception {
        int _i = _filename.lastIndexOf(".");
        return _i > 0 ? _filename.substring(_i + 1) : "";
    }
}
