/*
 * Change event that carries a value alongside its source, as an untyped Object read back with
 * getValue.
 */
import javax.swing.event.ChangeEvent;

class ValueChangeEvent extends ChangeEvent
{
  private Object value;

  public ValueChangeEvent(Object source, Object value)
  {
    super(source);
    this.value = value;
  }

  public final Object getValue() {
    return this.value;
  }
}
