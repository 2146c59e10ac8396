package unnamed;

/**
 * Declares nothing of its own, only a distinct type over ProfileValues.
 */
public interface ProfileRepository extends ProfileValues {}
