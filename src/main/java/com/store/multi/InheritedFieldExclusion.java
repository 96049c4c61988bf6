/*
 * Gson exclusion strategy that drops a field when a class higher in its declaring class's
 * hierarchy declares the same name. Only the declaration nearest Object is serialized, so Gson
 * does not reject the class for duplicate JSON field names.
 */
package com.store.multi;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.lang.reflect.Field;

public class InheritedFieldExclusion implements ExclusionStrategy {

    private Field getDeclaredFieldOrNull(Class<?> clazz, String name) {
        try {
            // getDeclaredField throws NoSuchFieldException when this class does not declare the
            // name; null here means "not declared at this level".
            return clazz.getDeclaredField(name);
        } catch (Exception e) {
            return null;
        }
    }

    private boolean hasFieldInSuperclass(Class<?> clazz, String name) {
        Class<?> superClazz = clazz.getSuperclass();
        while (superClazz != null) {
            Field field = getDeclaredFieldOrNull(superClazz, name);
            if (field != null) {
                return true;
            }
            superClazz = superClazz.getSuperclass();
        }
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        String fieldName = f.getName();
        Class<?> theClass = f.getDeclaringClass();
        // Example: B extends A and both declare "id". B.id is skipped because A declares it, while
        // A.id is kept because no class above A does.
        return hasFieldInSuperclass(theClass, fieldName);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
