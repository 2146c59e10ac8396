package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/** Builds the map from an injection target's class to the provider of its injector factory. */
public final class InjectorMapBuilder {
    private final LinkedHashMap<Class<?>, Provider<?>> map;

    public InjectorMapBuilder(int expectedSize) {
        map = new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1f));
    }

    public InjectorMapBuilder put(Class<?> key, Provider<?> value) {
        map.put(key, value);
        return this;
    }

    public Map<Class<?>, Provider<?>> build() {
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }
}
