package b4a.example;

/** Code module (date helpers); the app calls only its process globals. */
public class dateutils {
    public anywheresoftware.b4a.keywords.Common __c = null;

    public static String _process_globals() throws Exception {
        return "";
    }
}
