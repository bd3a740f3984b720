// Stand-in for the support library's fragment class that ActionFragment extends.
package android.support.v4.app;

public class s extends Fragment {
}
