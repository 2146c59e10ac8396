/*
 * Singleton handler that copies an object's assignments list into a request under the key built
 * from "assignments".
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ClsIdHandler {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final Crypto ASSIGNMENTS_KEY = Crypto.of("assignments");

    @Override
    public final void encode(Object input, Object output) throws IOException {
        Assignable client = (Assignable)input;
        ClsIdRequest request = (ClsIdRequest)output;
        // The input must be an AssignmentsData, or the cast throws ClassCastException.
        List assignments = ((AssignmentsData) client).assignments;
        request.put(ASSIGNMENTS_KEY, assignments);
    }
}
