package unnamed;

/**
 * Declares nothing of its own, only a distinct type over ListenerBase.
 */
public interface ExtendedListener extends ListenerBase {}
