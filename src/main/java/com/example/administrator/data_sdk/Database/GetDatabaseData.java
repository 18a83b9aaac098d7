package com.example.administrator.data_sdk.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's SQLite store. A table holds objects of one class: each non-static field of the class is
 * a text column of the same name. Values always go in as parameters.
 */
public class GetDatabaseData
{
    /** The columns of the tables that createTable makes: User is the signed-in user. */
    private static final Map<String, String[]> TABLES = new HashMap<String, String[]>();

    static
    {
        TABLES.put("User", new String[]{"ID", "password", "Mac", "LoginState"});
    }

    private Context context = null;

    /**
     * For createTable and QueryArray, which take their context.
     */
    public GetDatabaseData()
    {
    }

    /**
     * For update and save.
     */
    public GetDatabaseData(Context context)
    {
        this.context = context;
    }

    public void createTable(Context context, String dbName, String table)
    {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        String[] columns = TABLES.get(table);
        for (int i = 0; i < columns.length; i++)
        {
            sql.append(i == 0 ? "" : ", ").append(columns[i]).append(" TEXT");
        }
        SQLiteDatabase db = open(context, dbName);
        try
        {
            db.execSQL(sql.append(")").toString());
        }
        finally
        {
            db.close();
        }
    }

    /**
     * The rows that match, each as a new object of cls filled from the columns of its field names.
     * The arguments are those of SQLiteDatabase.query; empty strings mean no clause.
     */
    public ArrayList<Object> QueryArray(Context context, String dbName, String table, String[] columns,
            String selection, String[] selectionArgs, String groupBy, String having, String orderBy,
            String limit, Class<?> cls, boolean distinct)
    {
        ArrayList<Object> list = new ArrayList<Object>();
        SQLiteDatabase db = open(context, dbName);
        Cursor cursor = db.query(distinct, table, columns, selection, selectionArgs, groupBy, having,
                orderBy, limit);
        try
        {
            while (cursor.moveToNext())
            {
                Object object = cls.getDeclaredConstructor().newInstance();
                for (Field field : fields(cls))
                {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0)
                    {
                        field.set(object, cursor.getString(index));
                    }
                }
                list.add(object);
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("cannot fill " + cls.getName(), e);
        }
        finally
        {
            cursor.close();
            db.close();
        }
        return list;
    }

    /**
     * Writes the object's fields into the rows whose key columns hold the key values; returns how
     * many rows changed.
     */
    public long update(String dbName, String table, String[] keyColumns, String[] keyValues, Object object)
    {
        SQLiteDatabase db = open(context, dbName);
        try
        {
            return db.update(table, values(object), where(keyColumns), keyValues);
        }
        finally
        {
            db.close();
        }
    }

    /**
     * Updates the rows with these keys, or inserts the object when there are none; returns the rows
     * updated, or the new row's id (-1 if the insert failed).
     */
    public long save(String dbName, String table, String[] keyColumns, String[] keyValues, Object object)
    {
        long updated = update(dbName, table, keyColumns, keyValues, object);
        if (updated > 0)
        {
            return updated;
        }
        SQLiteDatabase db = open(context, dbName);
        try
        {
            return db.insert(table, null, values(object));
        }
        finally
        {
            db.close();
        }
    }

    private static SQLiteDatabase open(Context context, String dbName)
    {
        return context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    private static String where(String[] keyColumns)
    {
        StringBuilder where = new StringBuilder();
        for (int i = 0; i < keyColumns.length; i++)
        {
            where.append(i == 0 ? "" : " AND ").append(keyColumns[i]).append(" = ?");
        }
        return where.toString();
    }

    private static ContentValues values(Object object)
    {
        ContentValues values = new ContentValues();
        try
        {
            for (Field field : fields(object.getClass()))
            {
                Object value = field.get(object);
                if (value == null)
                {
                    values.putNull(field.getName());
                }
                else
                {
                    values.put(field.getName(), value.toString());
                }
            }
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalArgumentException("cannot read " + object.getClass().getName(), e);
        }
        return values;
    }

    private static ArrayList<Field> fields(Class<?> cls)
    {
        ArrayList<Field> fields = new ArrayList<Field>();
        for (Field field : cls.getDeclaredFields())
        {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic())
            {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
