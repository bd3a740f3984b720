// Stand-in for the support library's RecyclerView.ViewHolder: a row view and its adapter position.
package android.support.v7.widget;

import android.view.View;

public class fh {

    public final View itemView;
    // Set by RecyclerView when it makes the holder.
    int position = -1;

    public fh(View itemView) {
        this.itemView = itemView;
    }

    /** The adapter position. */
    public int e() {
        return position;
    }
}
