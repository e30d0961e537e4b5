// Stand-in for the B4A runtime's Colors constants; written from this app's callers.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int White = 0xFFFFFFFF, Transparent = 0, Gray = 0xFF888888, Red = 0xFFFF0000, Magenta = 0xFFFF00FF,
            LightGray = 0xFFCCCCCC, Green = 0xFF00FF00;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
