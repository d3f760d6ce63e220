/*
 * Stand-in for the Parse SDK's query and for the cloud's query engine (see README.md): each
 * condition is a test on a saved object's data, and running the query tests every object that
 * the in-process cloud holds for the class.
 */
package com.parse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class ParseQuery<T extends ParseObject> {
    private final String className;
    private final Class<T> subclass;
    private final List<Predicate<Map<String, Object>>> conditions = new ArrayList<>();

    private ParseQuery(String className, Class<T> subclass) {
        this.className = className;
        this.subclass = subclass;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className, null);
    }

    /** Results are instances of the subclass, stored under its @ParseClassName. */
    public static <T extends ParseObject> ParseQuery<T> getQuery(Class<T> subclass) {
        return new ParseQuery<>(ParseObject.classNameOf(subclass), subclass);
    }

    /** As in the cloud, a list value is equal to each of its elements. */
    private static boolean matches(Object saved, Object value) {
        return Objects.equals(saved, value) || (saved instanceof List && ((List<?>) saved).contains(value));
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(data -> matches(data.get(key), value));
        return this;
    }

    public ParseQuery<T> whereNotEqualTo(String key, Object value) {
        conditions.add(data -> !matches(data.get(key), value));
        return this;
    }

    public ParseQuery<T> whereWithinKilometers(String key, ParseGeoPoint point, double maxDistance) {
        return whereWithinRadians(key, point, maxDistance / ParseGeoPoint.EARTH_RADIUS_KILOMETERS);
    }

    public ParseQuery<T> whereWithinMiles(String key, ParseGeoPoint point, double maxDistance) {
        return whereWithinRadians(key, point, maxDistance / ParseGeoPoint.EARTH_RADIUS_MILES);
    }

    private ParseQuery<T> whereWithinRadians(String key, ParseGeoPoint point, double maxRadians) {
        conditions.add(data -> data.get(key) instanceof ParseGeoPoint
                && point.radiansTo((ParseGeoPoint) data.get(key)) <= maxRadians);
        return this;
    }

    public void countInBackground(CountCallback callback) {
        callback.done(find().size(), null);
    }

    /** Runs the query on what the cloud holds now. */
    List<T> find() {
        List<T> found = new ArrayList<>();
        synchronized (ParseObject.cloud) {
            for (Map.Entry<String, Map<String, Object>> saved
                    : ParseObject.cloud.getOrDefault(className, Map.of()).entrySet()) {
                if (conditions.stream().allMatch(condition -> condition.test(saved.getValue()))) {
                    T object = newObject();
                    object.load(saved.getKey(), saved.getValue());
                    found.add(object);
                }
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private T newObject() {
        if (subclass == null) {
            return (T) new ParseObject(className);
        }
        try {
            java.lang.reflect.Constructor<T> constructor = subclass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + subclass.getName(), e);
        }
    }
}
