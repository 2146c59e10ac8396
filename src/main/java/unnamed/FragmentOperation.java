package unnamed;

/** A fragment state change whose animation is run; its text names the fragment and the change. */
public final class FragmentOperation {
    public final String fragment;
    public final String change;

    public FragmentOperation(String fragment, String change) {
        this.fragment = fragment;
        this.change = change;
    }

    @Override
    public String toString() {
        return "Operation {" + fragment + " " + change + "}";
    }
}
