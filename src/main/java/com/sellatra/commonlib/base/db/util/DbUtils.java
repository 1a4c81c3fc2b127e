/*
 * Maps plain objects to and from SQLite rows by reflection. getNameType records a class's declared
 * field names and types in a Bean, and setCursorData walks that Bean to copy matching cursor
 * columns into an object through its setters. In the other direction, getNameValue reads each
 * field through its getter, getContentValues turns those values into ContentValues,
 * getUsefulNameValue drops the null ones, and getSqlArgs turns a name/value list into an
 * and-joined where clause with positional arguments. Accessors are found by naming convention: get
 * or set plus the capitalized field name. Reflection failures are printed and swallowed, and they
 * show up only as null results or skipped values.
 */
package com.sellatra.commonlib.base.db.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.sellatra.commonlib.base.db.util.bean.Bean;
import com.sellatra.commonlib.base.db.util.bean.BeanNameType;
import com.sellatra.commonlib.base.db.util.bean.BeanNameValue;
import com.sellatra.commonlib.base.db.util.bean.SqlArgs;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    /**
     * Collects the fields declared directly on cls as name/type pairs, including private and
     * static fields but not inherited ones. The returned Bean is the schema that setCursorData
     * later walks.
     */
    public static Bean getNameType(Class<?> cls) {

        Bean bean = new Bean();
        bean.setName(cls.getSimpleName());

        Field[] fields = cls.getDeclaredFields();
        List<BeanNameType> beans = new ArrayList<>();

        for (Field field : fields) {

            String name = field.getName();
            Class<?> type = field.getType();

            BeanNameType bnt = new BeanNameType(name, type);
            beans.add(bnt);
        }

        bean.setBeans(beans);
        bean.setCls(cls);

        return bean;
    }

    /**
     * Reads each declared field's value through its getter. Fields whose declared type is exactly
     * List are skipped, while other types such as ArrayList are not. A field with no matching
     * getter is kept with a null value rather than dropped. Any exception that escapes ends the
     * loop, and the entries gathered so far are returned.
     */
    public static List<BeanNameValue> getNameValue(Object obj) {

        Class<?> cls = obj.getClass();
        Field[] fields = cls.getDeclaredFields();
        List<BeanNameValue> beans = new ArrayList<BeanNameValue>();
        try {
            for (Field field : fields) {
                if (field.getType() == List.class) {
                    continue;
                }
                BeanNameValue bean = new BeanNameValue();
                String name = field.getName();
                bean.setName(name);
                bean.setValue(invokeGet(obj, name));
                beans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return beans;

    }

    /**
     * When no setter is found, nothing happens. When the call fails, for example because null is
     * passed to a primitive parameter, the exception is printed and ignored.
     */
    public static void invokeSet(Object o, String fieldName, Object value) {
        Method method = getSetMethod(o.getClass(), fieldName);
        if (method != null) {
            try {
                method.invoke(o, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null both when no getter exists and when the call throws, so callers cannot tell a
     * null field from a failure.
     */
    public static Object invokeGet(Object o, String fieldName) {
        Method method = getGetMethod(o.getClass(), fieldName);
        if (method != null) {
            try {
                return method.invoke(o);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Method getGetMethod(Class<?> objectClass, String fieldName) {
        // These two names never get an accessor lookup. Returning null here makes getNameValue
        // record them with a null value.
        if (SysUtil.equals(fieldName, "serialVersionUID") || SysUtil.equals(fieldName, "$change")) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("get");
        sb.append(fieldName.substring(0, 1).toUpperCase());
        sb.append(fieldName.substring(1));
        try {
            // The name is get plus the capitalized field name, and every occurrence of getCheck
            // becomes isCheck, so field checked gives getChecked and then isChecked. getMethod
            // finds only public methods, inherited ones included. A miss throws
            // NoSuchMethodException, which is printed and turned into null.
            return objectClass.getMethod(sb.toString().replace("getCheck", "isCheck"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Method getSetMethod(Class<?> objectClass, String fieldName) {
        if (SysUtil.equals(fieldName, "serialVersionUID") || SysUtil.equals(fieldName, "$change")) {
            return null;
        }

        try {
            Class<?>[] parameterTypes = new Class[1];
            // The parameter type comes from the field's declared type, so field age of type int
            // needs setAge(int). getDeclaredField sees only fields of objectClass itself, so an
            // inherited field ends in the catch and returns null.
            Field field = objectClass.getDeclaredField(fieldName);
            parameterTypes[0] = field.getType();
            StringBuilder sb = new StringBuilder();
            sb.append("set");
            sb.append(fieldName.substring(0, 1).toUpperCase());
            sb.append(fieldName.substring(1));
            Method method = objectClass.getMethod(sb.toString(), parameterTypes);
            return method;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the cursor's current row, so the caller positions the cursor first. A null obj is
     * ignored.
     */
    public static void setCursorData(Bean bean, Cursor cursor, Object obj) {

        if (obj == null)
            return;

        List<BeanNameType> list = bean.getBeans();

        for (BeanNameType ent : list) {

            String name = ent.getName();
            Class<?> cls = ent.getType();

            Object val = null;

            // getColumnIndex returns -1 when no column has the field's name. In that case, and for
            // a field type not handled below, val stays null and the setter is still called with
            // null.
            int index = cursor.getColumnIndex(name);

            if (-1 != index) {

                if (cls == String.class) {

                    val = cursor.getString(index);

                } else if (cls == Integer.class || cls == int.class) {

                    val = cursor.getInt(index);
                } else if (cls == Long.class || cls == long.class) {

                    val = cursor.getLong(index);
                } else if (cls == Short.class || cls == short.class) {

                    val = cursor.getShort(index);
                } else if (cls == Double.class || cls == double.class) {

                    val = cursor.getDouble(index);
                } else if (cls == Timestamp.class) {

                    // Timestamps are stored as text and parsed back with TimeUtils, mirroring what
                    // getContentValues writes.
                    val = TimeUtils.StringToTimestamp(cursor.getString(index));
                } else if (cls == boolean.class
                        || cls == Boolean.class) {

                    // Any nonzero integer reads as true; only 0 reads as false.
                    val = cursor.getInt(index) == 0 ? false : true;
                }

            }
            invokeSet(obj, name, val);
        }
    }

    /**
     * Only String, Integer, Short, Double, Long, Timestamp and Boolean values are put. A null
     * value or any other type, such as Float, leaves that column out of the result entirely.
     */
    public static ContentValues getContentValues(Object bean) {

        ContentValues values = new ContentValues();

        List<BeanNameValue> list = getNameValue(bean);

        for (int i = 0; i < list.size(); i++) {
            BeanNameValue ent = list.get(i);
            Object val = ent.getValue();

            if (val instanceof String) {

                values.put(ent.getName(), (String) val);

            } else if (val instanceof Integer) {

                values.put(ent.getName(), (Integer) val);

            } else if (val instanceof Short) {

                values.put(ent.getName(), (Short) val);

            } else if (val instanceof Double) {

                values.put(ent.getName(), (Double) val);

            } else if (val instanceof Long) {

                values.put(ent.getName(), (Long) val);

            } else if (val instanceof Timestamp) {

                // Written as text so that setCursorData can parse it back with TimeUtils.
                values.put(ent.getName(), TimeUtils.TimestampToString((Timestamp) val));

            } else if (val instanceof Boolean) {

                values.put(ent.getName(), (Boolean) val);
            }

        }

        return values;

    }

    /**
     * Keeps only fields whose getter gave a non-null value. A null bean gives null, and a bean
     * with nothing set gives an empty list. Without this filter, getSqlArgs would turn a null
     * value into the text "null".
     */
    public static List<BeanNameValue> getUsefulNameValue(Object bean) {

        if (bean == null) {
            return null;
        }

        List<BeanNameValue> list = DbUtils.getNameValue(bean);
        List<BeanNameValue> listNew = new ArrayList<>();

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                BeanNameValue ent = list.get(i);

                if (ent.getValue() != null) {

                    listNew.add(ent);
                }
            }
        }

        return listNew;
    }

    /**
     * Example: [name="Tom", active=true, age=5] gives "name = ?  and active = ?  and age = ? "
     * with args {"Tom", "1", "5"}. A null list and an empty list both return null.
     */
    public static SqlArgs getSqlArgs(List<BeanNameValue> list) {

        if (list == null) {
            return null;
        }

        SqlArgs sqlArgs = null;
        // 第一步，获取有用的值
        List<String> listVal = new ArrayList<>();
        // 第二部，获取语句
        if (list.size() > 0) {

            sqlArgs = new SqlArgs();

            StringBuilder sb = new StringBuilder();

            // args is sized to the list, so toArray fills it in place and returns that same array.
            String[] args = new String[list.size()];
            int listSize = list.size();
            for (int i = 0; i < listSize; i++) {

                BeanNameValue ent = list.get(i);
                sb.append(ent.getName());
                sb.append(" = ? ");

                if (i < listSize - 1) {
                    sb.append(" and ");
                }

                if (ent.getValue() instanceof Timestamp) {

                    listVal.add(TimeUtils.TimestampToString((Timestamp) ent.getValue()));
                } else if (ent.getValue() instanceof Boolean) {

                    // Booleans are stored as integers 1/0 by getContentValues.
                    listVal.add((Boolean) ent.getValue() ? "1" : "0");
                } else {

                    // String.valueOf turns Integer 5 into "5" and a null value into "null".
                    listVal.add(String.valueOf(ent.getValue()));
                }

            }

            String str = sb.toString();
            String[] rets = listVal.toArray(args);

            sqlArgs.setItemStr(str);
            sqlArgs.setArgs(rets);
        }

        return sqlArgs;
    }
}
