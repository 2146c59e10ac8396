package unnamed;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/** A JSON array of strings. */
public final class JsonListType extends TypeReference<List<String>> {
}
