/*
 * Callback contract that receives a byte array to consume.
 */
package unnamed;

public interface ByteSink {
  void write(byte[] bytes);
}
