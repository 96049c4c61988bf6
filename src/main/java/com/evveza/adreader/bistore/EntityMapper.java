/*
 * Maps plain objects to and from SQLite rows by reflection over the runtime class's own declared
 * fields, using each field name as the column name. The field's declared type decides which
 * ContentValues put, Cursor getter or SQL column type is used. BookDatabase.PrimaryKey marks the
 * key field, and BookDatabase.Index marks fields that get an index. The SQL builders use the
 * class's simple name as the table name, so a row, a table and its indexes for one entity class
 * all line up on the same names.
 */
package com.evveza.adreader.bistore;

import android.content.ContentValues;
import android.database.Cursor;

import com.evveza.common.YYUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EntityMapper {

    /**
     * Writes the entity without its key: an "Id" field annotated as primary key is skipped so the
     * database can assign it.
     */
    public static ContentValues toContentValues(Object entiity) {
        return buildContentValues(entiity, false, false);
    }

    /**
     * With isIncludeKey true, the key field is written as well, and its field name is added under
     * the extra entry "primaryKeyStr", which is not one of the entity's fields.
     */
    public static ContentValues toContentValuesWithKey(Object entiity, boolean isIncludeKey) {
        return buildContentValues(entiity, isIncludeKey, false);
    }

    /**
     * hasKey decides whether the key field is kept. autoincrement true suppresses all ordinary
     * fields, so with hasKey the result holds only "primaryKeyStr" and the key's int value, and
     * without hasKey it is empty.
     */
    public static ContentValues buildContentValues(Object entity, boolean hasKey, boolean autoincrement) {
        try {
            ContentValues value = new ContentValues();
            Class<?> c = entity.getClass();
            Field[] fs = c.getDeclaredFields();
            for (Field f : fs) {
                if (f.isSynthetic())
                    continue;
                String colName = f.getName();
                // Primitive types render as their bare name ("int", "boolean"), while String
                // renders as "class java.lang.String"; the comparisons below depend on these exact
                // forms.
                String type = f.getGenericType().toString();
                if ("serialVersionUID".equals(colName))
                    continue;

                // Needed because entity fields may be private; without it the get calls would
                // throw and the whole result would become null.
                f.setAccessible(true);
                if (hasKey) {
                    if (f.isAnnotationPresent(BookDatabase.PrimaryKey.class)) {
                        value.put("primaryKeyStr", colName);
                        if (autoincrement) {
                            // Returns at the key field, so fields declared after it are never
                            // visited in this mode.
                            value.put(colName, f.getInt(entity));//单主键
                            return value;
                        }
                    }
                } else {
                    if ("Id".equals(colName) && f.isAnnotationPresent(BookDatabase.PrimaryKey.class)) {
                        continue;
                    }
                }
                if (!autoincrement) {
                    if ("int".equalsIgnoreCase(type)) {
                        value.put(colName, f.getInt(entity));
                    } else if ("boolean".equalsIgnoreCase(type)) {
                        value.put(colName, f.getBoolean(entity));
                    } else if ("class java.lang.String".equalsIgnoreCase(type)) {
                        // A null String field is left out entirely rather than stored as null, so
                        // an insert leaves that column at its default.
                        if (f.get(entity) != null)
                            value.put(colName, f.get(entity).toString());
                    } else {
                        // All other types go through getDouble, which widens long, float and other
                        // numeric primitives; a field that can't widen throws, and the whole map
                        // is dropped.
                        value.put(colName, f.getDouble(entity));
                    }
                }
            }
            return value;
        } catch (Exception ignored) {

        }
        // Reached only after an exception, so callers receive null rather than a partly filled
        // ContentValues.
        return null;
    }

    /**
     * Copies only the fields whose name matches a cursor column, leaving the rest of the entity
     * untouched, and reads from the cursor's current row. Fields of types other than int, String,
     * boolean, double or long are skipped.
     */
    public static void fillFromCursor(Cursor cursor, Object entity) {
        try {
            Class<?> c = entity.getClass();
            Field[] fs = c.getDeclaredFields();
            for (Field f : fs) {
                String colName = f.getName();
                String type = f.getGenericType().toString();

                // cursor中没有的字段，不取
                if (cursor.getColumnIndex(colName) < 0)
                    continue;

                f.setAccessible(true);
                if ("int".equalsIgnoreCase(type)) {
                    f.setInt(entity, cursor.getInt(cursor.getColumnIndex(colName)));
                } else if ("class java.lang.String".equalsIgnoreCase(type)) {
                    f.set(entity, cursor.getString(cursor.getColumnIndex(colName)));
                } else if ("boolean".equalsIgnoreCase(type)) {
                    // Booleans are stored as integers, so only the value 1 reads back as true; 0
                    // and any other number read as false.
                    f.setBoolean(entity, cursor.getInt(cursor.getColumnIndex(colName)) == 1);
                } else if ("double".equalsIgnoreCase(type)) {
                    f.setDouble(entity, cursor.getDouble(cursor.getColumnIndex(colName)));
                } else if ("long".equalsIgnoreCase(type)) {
                    f.setLong(entity, cursor.getLong(cursor.getColumnIndex(colName)));
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, so fields after the failing one keep their previous
            // values.
            e.printStackTrace();
        }

    }

    /**
     * Produces one CREATE INDEX statement per field annotated with BookDatabase.Index, naming the
     * index idx_ plus the field name; a class without such fields yields an empty list.
     */
    public static List<String> createIndexSql(Class<?> c) {
        Field[] fs = c.getDeclaredFields();
        List<String> sqls = new ArrayList<String>();
        for (Field f : fs) {
            if (f.isSynthetic())
                continue;
            String colName = f.getName();
            if ("serialVersionUID".equals(colName))
                continue;

            if (f.isAnnotationPresent(BookDatabase.Index.class)) {
                sqls.add(YYUtils.format("CREATE INDEX idx_%s ON %s (%s)", colName, c.getSimpleName(), colName));
            }
        }
        return sqls;
    }

    /**
     * For class Book with an annotated int Id and a String title, the result is "create table if
     * not exists Book(Id integer PRIMARY KEY AUTOINCREMENT,title text)". Every type other than int
     * and String, boolean included, becomes an integer column.
     */
    public static String createTableSql(Class<?> c) {
        Field[] fs = c.getDeclaredFields();
        StringBuilder sb = new StringBuilder("create table if not exists ").append(c.getSimpleName()).append("(");
        for (Field f : fs) {
            if (f.isSynthetic())
                continue;
            String type = f.getGenericType().toString();
            String colName = f.getName();
            if ("serialVersionUID".equals(colName))
                continue;

            if ("int".equals(type)) {
                if ("Id".equals(colName) && f.isAnnotationPresent(BookDatabase.PrimaryKey.class)) {
                    sb.append(colName).append(" integer PRIMARY KEY AUTOINCREMENT,");
                } else {
                    sb.append(colName).append(" integer,");
                }
            } else if ("class java.lang.String".equals(type)) {
                sb.append(colName).append(" text,");
            } else {
                if ("Id".equals(colName) && f.isAnnotationPresent(BookDatabase.PrimaryKey.class)) {
                    sb.append(colName).append(" integer PRIMARY KEY AUTOINCREMENT,");
                } else {
                    sb.append(colName).append(" integer,");
                }
            }
        }

        // Drops the comma left after the last column before the closing parenthesis is added.
        String sql = sb.substring(0, sb.length() - 1);
        return sql + ")";
    }
}
