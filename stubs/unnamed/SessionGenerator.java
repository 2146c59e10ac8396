// Stand-in for Firebase sessions' session id generator (Firebase is not served): no sessions are made.
package unnamed;

public final class SessionGenerator {
}
