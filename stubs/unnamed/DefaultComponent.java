// Stand-in for a Firebase component that a PlatformHelper of kind 4 creates (Firebase is not served).
package unnamed;

public final class DefaultComponent {
}
