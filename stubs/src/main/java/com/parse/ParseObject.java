/*
 * Stand-in for the Parse SDK's object and for the cloud that stores it (see README.md). The cloud
 * is this process's memory: a save keeps a copy of the object's data under its class name and
 * id, and queries (ParseQuery) read those copies back as new objects.
 */
package com.parse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ParseObject {
    /** The cloud: for each class name, its saved objects' data by object id, in saving order. */
    static final Map<String, Map<String, Map<String, Object>>> cloud = new HashMap<>();
    private static long lastId;

    private final String className;
    private final Map<String, Object> data = new HashMap<>();
    private String objectId;

    public ParseObject(String className) {
        this.className = className;
    }

    /** For subclasses: the class name comes from their @ParseClassName. */
    protected ParseObject() {
        this.className = getClass().getAnnotation(ParseClassName.class).value();
    }

    static String classNameOf(Class<? extends ParseObject> subclass) {
        return subclass.getAnnotation(ParseClassName.class).value();
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    public ParseFile getParseFile(String key) {
        Object value = data.get(key);
        return value instanceof ParseFile ? (ParseFile) value : null;
    }

    public String getObjectId() {
        return objectId;
    }

    public void saveInBackground() {
        save();
    }

    void save() {
        synchronized (cloud) {
            if (objectId == null) {
                objectId = Long.toString(++lastId, 36);
            }
            cloud.computeIfAbsent(className, name -> new LinkedHashMap<>()).put(objectId, new HashMap<>(data));
        }
    }

    /** Fills a new object with what the cloud holds for one id. */
    void load(String objectId, Map<String, Object> saved) {
        this.objectId = objectId;
        data.putAll(saved);
    }
}
