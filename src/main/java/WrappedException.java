/**
 * An Exception that wraps another exception.
 */
public class WrappedException extends Exception {
  /** Constructs an exception wrapping the given one. */
  public WrappedException(Throwable cause) {
    // The message becomes cause.toString(), or null for a null cause.
    super(cause);
  }
}
