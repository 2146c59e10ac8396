/*
 * Pairs a GraphNode with a MutableInt target and a directed flag that starts true. toString joins
 * both ends with "->" while directed and with "+>" once the flag is cleared.
 */
package unnamed;

public final class Edge {
    public boolean directed;
    public final GraphNode from;
    public final MutableInt to;

    public Edge(GraphNode graphNode, MutableInt mutableInt) {
        this.directed = true;
        this.from = graphNode;
        this.to = mutableInt;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(from);
        builder.append(" ");
        builder.append(!this.directed ? "+>" : "->");
        builder.append(" ");
        builder.append(this.to);
        return builder.toString();
    }
}
