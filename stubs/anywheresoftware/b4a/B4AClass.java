// Stand-in for the B4A runtime's B4AClass (base of class modules); written from this app's callers.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        /** The activity BA of the process this class belongs to, else its own BA. */
        public BA getActivityBA() {
            BA a = ba == null || ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
            return a != null ? a : ba;
        }
    }
}
