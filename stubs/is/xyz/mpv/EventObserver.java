// Stand-in for libmpv's EventObserver (the mpv library is not served), in the form the app implements it.
package is.xyz.mpv;

public interface EventObserver {
    void eventProperty(String property);

    void eventProperty(String property, Long value);

    void eventProperty(String property, Boolean value);

    void eventProperty(String property, String value);

    void event(int eventId, int reason, int error);
}
