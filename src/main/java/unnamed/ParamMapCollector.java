/*
 * Consumer that fills a shared HashMap: kind 0 takes a Stream of map entries and passes each one
 * to a kind 1 collector that writes into the same map.
 */
package unnamed;

import java.util.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ParamMapCollector implements Consumer {
  public final HashMap target;
  public final int kind;

  public ParamMapCollector(HashMap target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object element) {
    switch (kind) {
      case 0:
        ((Stream) element).forEach(new ParamMapCollector(target, 1));
        break;
      default:
        // Each entry stores its key with the first element of its List value, so a later duplicate
        // key overwrites an earlier one, and an empty list throws.
        var entry = (Map.Entry) element;
        target.put(entry.getKey(), ((List) entry.getValue()).get(0));
        break;
    }
  }
}
