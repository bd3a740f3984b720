// Stand-in for the support library's RecyclerView.Adapter: makes and binds rows for the RecyclerView stand-in.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class ed<VH extends fh> {

    // The RecyclerView showing this adapter, if any.
    RecyclerView recyclerView;

    /** Item count. */
    public abstract int a();

    /** View type of a position. */
    public int a(int position) {
        return 0;
    }

    /** Creates a holder. */
    public abstract VH a(ViewGroup parent, int viewType);

    /** Binds a holder to a position. */
    public abstract void a(VH holder, int position);

    /** One row changed. */
    public void c(int position) {
        if (recyclerView != null) {
            recyclerView.rebind(position);
        }
    }

    public void notifyItemChanged(int position) {
        c(position);
    }

    /** All rows changed. */
    public void c() {
        if (recyclerView != null) {
            recyclerView.rebindAll();
        }
    }
}
