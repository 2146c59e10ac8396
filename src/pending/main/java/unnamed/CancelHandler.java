/*
 * One-argument callback that removes the inner entry's key from the outer registry and returns the
 * unit value. The argument is cast to Throwable, which fails for any other type, and is otherwise
 * ignored.
 */
package unnamed;

public final class CancelHandler extends FunctionBase implements SingleArgFunction {
	final EntryRegistry outer;
	final RegistryEntry inner;

	public CancelHandler (final EntryRegistry outer, final RegistryEntry inner) {
		super(1);
		this.outer = outer;
		this.inner = inner;
	}

	@Override
	public final Object invoke (final Object arg) {
		Throwable it = (Throwable)arg;
		this.outer.remove(this.inner.key);

		return UnitValue.INSTANCE;
	}
}
