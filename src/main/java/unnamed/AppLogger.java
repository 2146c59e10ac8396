/*
 * Keeps a shared logger that fans each log call out to trees. The Forest object is the entry
 * point: each of its level methods and tag loops over treeArray, the volatile snapshot, and
 * forwards the call unchanged to every tree in it. None of the shown dispatch code reads the trees
 * list. With an empty treeArray, every call does nothing.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The app's logger: the forest hands every line to each planted tree.
 */
public final class AppLogger {
    /**
     * Passes calls on to trees and writes nothing itself.
     */
    public static final LogTree forest = new Forest();
    public static final ArrayList<LogTree> trees = new ArrayList<>();
    /**
     * Starts empty, so logging before any tree is in it drops the line.
     */
    public static volatile LogTree[] treeArray = new LogTree[0];

    private AppLogger() {
    }

    /**
     * Sends the throwable to every tree at error level through the forest.
     */
    public static void error(Throwable t) {
        forest.e(t);
    }

    public static final class Forest extends LogTree {
        @Override
        public Forest tag(String tag) {
            // The enhanced for reads treeArray once, so an array swapped mid-loop is not seen
            // until the next call.
            for (LogTree tree : treeArray) {
                tree.tag(tag);
            }
            // Returns the forest, not a tree, so a chained level call still reaches every tree.
            return this;
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Each level method here forwards to the trees, so a call that does reach log throws.
            throw new AssertionError("the forest only dispatches");
        }

        @Override public void v(String message, Object... args) { for (LogTree tree : treeArray) tree.v(message, args); }
        @Override public void v(Throwable t, String message, Object... args) { for (LogTree tree : treeArray) tree.v(t, message, args); }
        @Override public void d(String message, Object... args) { for (LogTree tree : treeArray) tree.d(message, args); }
        @Override public void d(Throwable t, String message, Object... args) { for (LogTree tree : treeArray) tree.d(t, message, args); }
        @Override public void d(Throwable t) { for (LogTree tree : treeArray) tree.d(t); }
        @Override public void i(String message, Object... args) { for (LogTree tree : treeArray) tree.i(message, args); }
        @Override public void i(Throwable t, String message, Object... args) { for (LogTree tree : treeArray) tree.i(t, message, args); }
        @Override public void w(String message, Object... args) { for (LogTree tree : treeArray) tree.w(message, args); }
        @Override public void w(Throwable t, String message, Object... args) { for (LogTree tree : treeArray) tree.w(t, message, args); }
        @Override public void w(Throwable t) { for (LogTree tree : treeArray) tree.w(t); }
        @Override public void e(String message, Object... args) { for (LogTree tree : treeArray) tree.e(message, args); }
        @Override public void e(Throwable t, String message, Object... args) { for (LogTree tree : treeArray) tree.e(t, message, args); }
        @Override public void e(Throwable t) { for (LogTree tree : treeArray) tree.e(t); }
    }
}
