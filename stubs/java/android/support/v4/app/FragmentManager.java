// Stand-in for the support library's FragmentManager: wraps android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** The fragment held by the container with this id, or null. */
    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }
}
