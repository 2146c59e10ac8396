/*
 * Maps strings to values with a ternary search tree kept in flat arrays. Node n uses
 * transitions[4n..4n+3] for its char, the child taken when that char is below the input char, the
 * child for the next input char, and the child taken when it is above. A link of 0 means none,
 * because node 0 is the root. b inserts, a finds an exact key, and c returns the value of the
 * deepest node with a key reached along a run of bytes; keys and values are indexed by node, and
 * nextIndex counts the nodes in use.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class CharTrieMap extends g4 {
    public final String[] keys;
    /**
     * Node links are chars too, so node indices stay within 0..65535.
     */
    public char nextIndex = 0;
    public final Object[] values;
    public final char[] transitions;

    public CharTrieMap(CharTrieMap source) {
        super(source.a);
        // Grows by half, truncated, so 128 nodes become 192, with four transition slots each.
        int size = (int) (source.values.length * 1.5);
        this.nextIndex = source.nextIndex;
        this.values = Arrays.copyOf(source.values, size);
        this.transitions = Arrays.copyOf(source.transitions, size * 4);
        this.keys = Arrays.copyOf(source.keys, size);
    }

    /**
     * Reads only the first length chars. It returns null as soon as a needed link is 0, and
     * otherwise the value stored at the node reached after the last char.
     */
    @Override public final Object a(int length, String str) {
        int i = 0;
        char node = 0;
        while (i < length) {
            int pos = i + 1;
            char c = str.charAt(i);
            // When the inherited flag a is set, ASCII chars go through hr5.a first; b does the
            // same, so inserts and lookups agree.
            if (c < 0x80 && a) c = hr5.a[c];
            int diff;
            while (true) {
                int offset = node * 4;
                diff = transitions[offset] - c;
                if (diff == 0) {
                    node = transitions[offset + 2];
                    if (node == 0) return null;
                    break;
                }
                // a negative diff selects slot 1, a positive one slot 3
                node = transitions[(diff | 0x7fffffff) / 0x3fffffff + 1 + offset];
                if (node == 0) return null;
            }
            i = pos;
        }
        return values[node];
    }

    /**
     * Returns false when a node must be claimed but nextIndex would reach keys.length, a state
     * that isFull reports beforehand. A null value also clears the node's key text.
     */
    @Override public final boolean b(Object value, String key) {
        char offset = 0;
        int length = key.length();
        int i = 0;
        while (true) {
            if (i >= length) break;
            char c = key.charAt(i);
            if (c < 0x80 && a) c = hr5.a[c];
            while (true) {
                int ptr = offset * 4;
                char[] chars = transitions;
                // offset equal to nextIndex means a link was just pointed at the unused node, or
                // the tree is empty, so that node is claimed and given the current char.
                if (offset == nextIndex) {
                    nextIndex = (char) (nextIndex + 1);
                    if (nextIndex >= keys.length) {
                        nextIndex = (char) (nextIndex - 1);
                        return false;
                    }
                    chars[ptr] = c;
                }
                char currentVal = chars[ptr];
                int diff = currentVal - c;
                if (diff == 0) {
                    ptr += 2;
                } else if (diff < 0) {
                    ptr++;
                } else {
                    ptr += 3;
                }
                offset = chars[ptr];

                if (offset == 0) {
                    offset = nextIndex;
                    chars[ptr] = offset;
                }
                if (diff == 0) break;
            }
            i++;
        }
        if (offset == nextIndex) {
            nextIndex = (char) (nextIndex + 1);
            if (nextIndex >= keys.length) {
                nextIndex = (char) (nextIndex - 1);
                return false;
            }
        }
        String[] keyStr = this.keys;
        keyStr[offset] = (value == null) ? null : key;
        Object[] vals = this.values;
        vals[offset] = value;
        return true;
    }

    /**
     * offset counts from the buffer's position. A backing array is scanned directly after adding
     * arrayOffset; otherwise absolute get calls read the bytes and leave the position unchanged.
     */
    @Override public final Object c(ByteBuffer buffer, int offset, int length) {
        if (buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int position = buffer.position();
            return findInBytes(0, (arrayOffset + position) + offset, array, length);
        }
        return findInBuffer(0, buffer, offset, length);
    }

    public final Object findInBytes(int node, int offset, byte[] buffer, int length) {
        int diff;
        int endPos = offset + length;
        int currentNode = node;
        int pos = offset;
        while (pos < endPos) {
            int lastPos = pos + 1;
            // Masking with 127 drops the top bit, so each byte compares as a char in 0..127.
            byte currentByte = (byte) (buffer[pos] & Byte.MAX_VALUE);
            int remainingLength = length - 1;
            if (a) currentByte = (byte) hr5.a[currentByte];

            while (true) {
                int offsetNode = currentNode * 4;
                diff = transitions[offsetNode] - currentByte;
                if (diff == 0) {
                    currentNode = transitions[offsetNode + 2];
                    if (currentNode == 0) return values[node];
                    // At a node where a key ends, the remaining bytes are tried from there first,
                    // and if that gives null this node becomes the fallback result. length shrinks
                    // along with pos, so the recursive call gets exactly the bytes after pos.
                    if (keys[currentNode] != null) {
                        Object result = findInBytes(currentNode, lastPos, buffer, remainingLength);
                        if (result != null) return result;
                        node = currentNode;
                    }
                    pos = lastPos;
                    break;
                }
                currentNode = transitions[(diff | 0x7fffffff) / 0x3fffffff + 1 + offsetNode];
                if (currentNode == 0) return values[node];
            }
            length = remainingLength;
        }
        return values[node];
    }

    public final Object findInBuffer(int node, ByteBuffer buffer, int offset, int length) {
        int diff;
        int startPos = buffer.position() + offset;
        int currentNode = node;
        int index = 0;
        while (index < length) {
            byte currentByte = (byte) (buffer.get(startPos + index) & Byte.MAX_VALUE);
            if (a) currentByte = (byte) hr5.a[currentByte];

            while (true) {
                int offsetNode = currentNode * 4;
                diff = transitions[offsetNode] - currentByte;
                if (diff == 0) {
                    currentNode = transitions[offsetNode + 2];
                    if (currentNode == 0) return values[node];
                    if (keys[currentNode] != null) {
                        // Same recursion as findInBytes, with offset + index + 1 and length -
                        // index - 1 covering the bytes after the current one.
                        Object result = findInBuffer(currentNode, buffer, offset + index + 1, (length - index) - 1);
                        if (result != null) return result;
                        node = currentNode;
                    }
                    index++;
                    break;
                }
                currentNode = transitions[(diff | 0x7fffffff) / 0x3fffffff + 1 + offsetNode];
                if (currentNode == 0) return values[node];
            }
        }
        return values[node];
    }

    public final boolean isFull() {
        // True when no node can be claimed, because the next claim would make nextIndex reach
        // keys.length.
        return nextIndex + 1 == keys.length;
    }

    /**
     * Lists nodes 0..nextIndex in index order, skipping any without both a key and a value.
     * ',a=1,b=2' becomes '{a=1,b=2}', and no entries give '{}'.
     */
    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            int nextIdx = nextIndex;
            if (i > nextIdx) break;
            if (keys[i] != null && values[i] != null) {
                sb.append(',');
                sb.append(keys[i]);
                sb.append('=');
                sb.append(values[i].toString());
            }
            i++;
        }
        if (sb.length() == 0) return "{}";
        sb.setCharAt(0, '{');
        sb.append('}');
        return sb.toString();
    }

    public CharTrieMap() {
        this(128, false);
    }

    public CharTrieMap(int size, boolean ignoreCase) {
        super(ignoreCase);
        this.values = new Object[size];
        this.transitions = new char[size * 4];
        this.keys = new String[size];
    }
}
