// Stand-in for the B4A runtime's B4AActivity (what generated activities implement); written from this app's callers.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
