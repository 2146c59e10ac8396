package unnamed;

/** An application that holds the injectors of its activities, fragments, services and receivers. */
public interface InjectorOwner {
}
