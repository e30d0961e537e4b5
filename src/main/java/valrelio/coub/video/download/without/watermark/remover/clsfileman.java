/*
 * Works on saved download files through the BA built by _initialize, which every member needs.
 * _listfiles starts a resumable sub that yields once, then completes with a sorted List of
 * _filenamedate. _addtogallery calls the media scanner and posts an event to the main handler.
 * _openorsharefile starts an intent for a file in starter._downloaddir, and _getmimetype picks
 * that intent's type from the extension through mdlcolor._getextension.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.StrictMode;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

/** The saved files: listing, media scanning, opening and sharing. */
public class clsfileman extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static: filled by the first instance's loadHtSubs and then shared.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;

    /** A file name with its last-modified time (ms). */
    public static class _filenamedate {
        public boolean IsInitialized;
        public String fm;
        /**
         * From File.lastModified, which gives 0 when the time cannot be read.
         */
        public long ts;

        public void Initialize() {
            IsInitialized = true;
            fm = "";
            ts = 0L;
        }

        @Override
        public String toString() {
            return "[fm=" + fm + ", ts=" + ts + "]";
        }
    }

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.clsfileman");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    /** Completes with a List of _filenamedate for the files in _dir, newest first unless _ascending. */
    public Common.ResumableSubWrapper _listfiles(String _dir, boolean _ascending) throws Exception {
        ResumableSub_ListFiles rsub = new ResumableSub_ListFiles(this, _dir, _ascending);
        // This first resume only runs state 0 and returns at the Sleep, so the wrapper goes back
        // to the caller before any file is read.
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_ListFiles extends BA.ResumableSub {
        clsfileman parent;
        String _dir;
        boolean _ascending;
        List _result = null;
        java.util.ArrayList<_filenamedate> _items = null;
        _filenamedate _fn = null;

        public ResumableSub_ListFiles(clsfileman parent, String _dir, boolean _ascending) {
            this.parent = parent;
            this._dir = _dir;
            this._ascending = _ascending;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // Yield once, so the caller's WaitFor("complete") is in place before the result comes.
                        state = 1;
                        Common.Sleep(ba, this, 0);
                        return;
                    case 1:
                        state = -1;
                        _items = new java.util.ArrayList<>();
                        // listFiles gives null for a missing path or a non-folder; the list then
                        // completes empty.
                        java.io.File[] _files = new java.io.File(_dir).listFiles();
                        if (_files != null) {
                            for (java.io.File _f : _files) {
                                // Subfolders are left out; only plain files are listed.
                                if (_f.isFile()) {
                                    _fn = new _filenamedate();
                                    _fn.Initialize();
                                    _fn.fm = _f.getName();
                                    _fn.ts = _f.lastModified();
                                    _items.add(_fn);
                                }
                            }
                        }
                        // Oldest first when _ascending, else newest first; for example, times 100,
                        // 300, 200 become 300, 200, 100. ArrayList.sort is stable, so equal times
                        // keep their listing order.
                        _items.sort((a, b) -> _ascending ? Long.compare(a.ts, b.ts) : Long.compare(b.ts, a.ts));
                        // Copied into a framework List, the type the completion hands to callers.
                        _result = new List();
                        _result.Initialize();
                        for (_filenamedate _i : _items) {
                            _result.Add((Object) _i);
                        }
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /** Hands the file to the media scanner, then raises addtogallery_complete on the process BA. */
    public String _addtogallery(String _dir, String _filename) throws Exception {
        // No MIME types and no callback are passed, so the event below is raised without waiting
        // for the scan to finish.
        MediaScannerConnection.scanFile(ba.context, new String[]{new java.io.File(_dir, _filename).getAbsolutePath()}, null, null);
        // Uses the process BA when there is one, else this class's own BA.
        final BA _target = ba.processBA != null ? ba.processBA : ba;
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                // Raised with this clsfileman as the sender.
                _target.raiseEvent(clsfileman.this, "addtogallery_complete");
            }
        });
        return "";
    }

    /** Opens (ACTION_VIEW) or shares (ACTION_SEND) a file of starter._downloaddir. */
    public String _openorsharefile(boolean _open, String _filename, String _mime) throws Exception {
        // A file:// Uri leaves the app: lift the VM policy's FileUriExposed check.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The file is always looked up in starter._downloaddir; only its name is a parameter.
        Uri _uri = Uri.fromFile(new java.io.File(starter._downloaddir, _filename));
        Intent _in;
        if (_open) {
            _in = new Intent(Intent.ACTION_VIEW);
            // Opening sets data and type together. Sharing, below, sets only the type and passes
            // the file as EXTRA_STREAM.
            _in.setDataAndType(_uri, _mime);
        } else {
            _in = new Intent(Intent.ACTION_SEND);
            _in.setType(_mime);
            _in.putExtra(Intent.EXTRA_STREAM, _uri);
        }
        // Lets the receiving app read the file through the Uri.
        _in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Common.StartActivity(ba, _in);
        return "";
    }

    public String _getmimetype(String _filename) throws Exception {
        String _ext = mdlcolor._getextension(ba, _filename).toLowerCase(BA.cul);
        switch (_ext) {
            case "mp4":
                return "video/mp4";
            case "mp3":
                return "audio/mpeg";
            case "gif":
                return "image/gif";
            default:
                return "*/*";
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Only records the sender; every name is reported as not found.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
