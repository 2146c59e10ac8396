/*
 * Configures the AuthChallengeHandler base for HTTP authentication. Only status 401 counts as
 * unauthorized, WWW-Authenticate is the header type, Authorization carries credentials, and the
 * request's own URI is used.
 */
package unnamed;

import java.net.URI;

public final class WwwAuthenticateChallenge extends AuthChallengeHandler {
    /**
     * Built from this class's name plus ".attribute", so the key differs from those of other
     * handler classes.
     */
    public static final String ATTRIBUTE_KEY = WwwAuthenticateChallenge.class.getName() + ".attribute";

    public WwwAuthenticateChallenge(HttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public final HeaderName getAuthorizationType() {
        return HeaderName.AUTHORIZATION;
    }

    @Override
    public final String getAttributeName() {
        return ATTRIBUTE_KEY;
    }

    @Override
    public final URI getRequestUri(Request request) {
        return request.getUri();
    }

    @Override
    public final boolean isUnauthorized(Request request, HttpResponse response) {
        return response.status == 401;
    }

    @Override
    public final String getName() {
        return "www-authenticate";
    }

    @Override
    public final HeaderName getHeaderType() {
        return HeaderName.WWW_AUTHENTICATE;
    }
}
