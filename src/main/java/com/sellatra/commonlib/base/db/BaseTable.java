/*
 * Reflection-driven SQLite helper. Each subclass names its row class as the type argument and
 * returns a sample model from getPrimaryKeys, which the constructor reads for the table
 * description and key names. Every query, insert, update and delete runs on
 * TaskDB.getInstance().db against bean.getName(). Filters and sort columns are passed as model
 * instances, and DbUtils turns their fields into WHERE clauses or an ORDER BY column.
 */
package com.sellatra.commonlib.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sellatra.commonlib.base.db.util.DbUtils;
import com.sellatra.commonlib.base.db.util.bean.Bean;
import com.sellatra.commonlib.base.db.util.bean.BeanNameValue;
import com.sellatra.commonlib.base.db.util.bean.SqlArgs;
import com.sellatra.commonlib.util.SysUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTable<T> {

    /**
     * Table description from DbUtils.getNameType; its name is the table used by every query here.
     */
    public Bean bean;
    public List<String> primaryKeys = new ArrayList<>();
    private T model;

    public abstract T getPrimaryKeys();

    // 构造主键
    public BaseTable() {
        // Called from the constructor, before subclass field initializers run, so implementations
        // must not depend on subclass instance fields.
        T model = getPrimaryKeys();
        bean = DbUtils.getNameType(model.getClass());
        List<BeanNameValue> keyInfo = DbUtils.getUsefulNameValue(model);
        if (keyInfo != null && keyInfo.size() > 0) {
            for (BeanNameValue nameValue : keyInfo) {
                primaryKeys.add(nameValue.getName());
            }
        }
    }

    /**
     * Instantiates the type argument of the direct generic superclass through its no-arg
     * constructor. Any failure, such as an indirect subclass or a missing constructor, is
     * swallowed and yields null.
     */
    private T getModel() {
        try {
            Type superClass = getClass().getGenericSuperclass();
            Type[] types = ((ParameterizedType)superClass).getActualTypeArguments();
            if (types != null && types.length > 0) {
                return (T)((Class) types[0]).newInstance();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<T> loadData() {
        return loadData(null, null, false, null, null);
    }

    public List<T> loadData(T model) {
        return loadData(model, null, false, null, null);
    }

    public List<T> loadData(T model, T orderBy, boolean orderByDesc) {
        return loadData(model, orderBy, orderByDesc, null, null);
    }

    public List<T> loadData(T model, T orderBy, boolean orderByDesc, String maxCount, String offSet) {
        String order = null;
        // The sort column is the first field of orderBy with a non-null value; e.g. a model with
        // only a field named time set and orderByDesc true gives "time DESC".
        List<BeanNameValue> orderByInfo = DbUtils.getUsefulNameValue(orderBy);
        if (orderByInfo != null) {
            String name = null;
            for (BeanNameValue nameValue : orderByInfo) {
                if (nameValue.getValue() != null) {
                    name = nameValue.getName();
                    break;
                }
            }
            order = orderByDesc ? (name + " DESC") : (name  + " ASC");
        }

        String limit = null;
        // Builds SQLite's offset, count form: maxCount "20" with offSet "40" gives "40 , 20",
        // which skips 40 rows and returns 20. offSet is ignored without maxCount.
        if (!SysUtil.isStrEmpty(maxCount)) {
            limit = maxCount;
            if (!SysUtil.isStrEmpty(offSet)) {
                limit = offSet + " , "+ limit;
            }
        }

        String selection = null;
        String[] selectionArgs = null;
        // The model acts as an example: DbUtils turns its fields into the selection string and
        // bound arguments.
        SqlArgs sqlArgs = DbUtils.getSqlArgs(DbUtils.getUsefulNameValue(model));
        if (sqlArgs != null) {
            selection = sqlArgs.getItemStr();
            selectionArgs = sqlArgs.getArgs();
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = TaskDB.getInstance().db.query(bean.getName(), null, selection, selectionArgs, null, null, order, limit);
        if (cursor.moveToFirst()){
            do {
                T tableModel = getModel();
                // Rows are skipped when getModel returns null, so a failed instantiation yields an
                // empty list rather than an error.
                if (tableModel != null) {
                    DbUtils.setCursorData(bean, cursor, tableModel);
                    result.add(tableModel);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public long insert(T model) {
        ContentValues values = DbUtils.getContentValues(model);
        SQLiteDatabase db = TaskDB.getInstance().db;
        return db.insert(bean.getName(), null, values);
    }

    public long update(T model, T condition) {
        ContentValues values = DbUtils.getContentValues(model);
        String selection = null;
        String[] selectionArgs = null;
        SqlArgs sqlArgs = DbUtils.getSqlArgs(DbUtils.getUsefulNameValue(condition));
        if (sqlArgs != null) {
            selection = sqlArgs.getItemStr();
            selectionArgs = sqlArgs.getArgs();
        }
        SQLiteDatabase db = TaskDB.getInstance().db;
        // Returns the number of rows changed; when getSqlArgs returns null the WHERE clause is
        // null and every row is updated.
        return db.update(bean.getName(), values, selection, selectionArgs);
    }

    public long delete() {
        return delete((List<BeanNameValue>) null);
    }

    public long delete(T condition) {
        return delete(DbUtils.getUsefulNameValue(condition));
    }

    public long delete(List<String> names, List<Object> values) {
        List<BeanNameValue> nameValues = new ArrayList<>();
        // Pairs names.get(i) with values.get(i). If either list is null or empty, or the sizes
        // differ, an empty condition list is passed on.
        if (names != null && values != null && names.size() > 0 && names.size() == values.size()) {
            for (int i = 0; i < names.size(); i++) {
                BeanNameValue nameValue = new BeanNameValue();
                nameValue.setName(names.get(i));
                nameValue.setValue(values.get(i));
                nameValues.add(nameValue);
            }
        }
        return delete(nameValues);
    }

    public long delete(List<BeanNameValue> condition) {
        String selection = null;
        String[] selectionArgs = null;
        SqlArgs sqlArgs = DbUtils.getSqlArgs(condition);
        if (sqlArgs != null) {
            selection = sqlArgs.getItemStr();
            selectionArgs = sqlArgs.getArgs();
        }
        SQLiteDatabase db = TaskDB.getInstance().db;
        // A null selection makes SQLiteDatabase.delete remove every row; the return value is the
        // deleted row count.
        return db.delete(bean.getName(), selection, selectionArgs);
    }

}
