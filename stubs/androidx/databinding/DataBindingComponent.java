// Stand-in for androidx.databinding's runtime (not served): the component that binding adapters
// come from; the app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
