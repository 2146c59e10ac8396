package unnamed;

public interface ObservableSource extends Continuation {
    boolean isDisposed();

    void setDefaultHandler(HandlerContext context);

    void setOnNext(Function1 handler);

    boolean onFailure(Throwable th);

    BracketedText subscribe(Object value, Function1 handler);

    void publish(Object value);
}
