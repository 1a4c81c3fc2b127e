/*
 * Holds one SQLite database file and a list of registered table objects that drive its schema. The
 * constructors build the typed table fields, add them to the list, then open the database; on
 * first open DBHelper.onCreate creates every listed table, and when DB_VERSION differs from the
 * stored version onUpgrade rebuilds each listed table that exists and creates each one that
 * doesn't. getCreateTabSQLStr turns a table's bean field types into a CREATE TABLE statement. The
 * rebuild keeps rows by copying the columns the old and new tables share. The clearing methods
 * call delete() on every registered table.
 */
package com.sellatra.commonlib.base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.db.util.bean.BeanNameType;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskDB {

    /**
     * Null after close(); open() only reopens when this is null or closed.
     */
    public SQLiteDatabase db;
    //数据库的名字
    private String DB_NAME = "TaskDb.db";
    //数据库的版本号
    private int DB_VERSION = 52;
    private Context context;
    private static TaskDB taskDB;
    private DBHelper dbOpenHelper;

    /**
     * Tables are registered before open() because getWritableDatabase may run onCreate or
     * onUpgrade, which read the tables list.
     */
    public TaskDB() {
        this.context = BaseApplication.Companion.getContext();
        registerTables();
        open();
    }

    public TaskDB(Context context) {
        this.context = context;
        registerTables();
        open();
    }

    /**
     * Clears the registered list and registers the existing typed table fields again in the same
     * order, so onUpgrade and deleteAll still see every table.
     */
    public TaskDB init(Context context) {
        // This method doesn't call open(); the context set here only matters if a later open()
        // still has to build dbOpenHelper.
        tables.clear();
        registerTable(verInfoTable);
        registerTable(loginedUserTable);
        registerTable(userInfoTable);
        registerTable(trashTypeTable);
        registerTable(userInfoInstanceTable);
        registerTable(wjHomeAlarmTable);
        registerTable(blueSisterAreaTable);
        this.context = context;
        return this;
    }


    /**
     * 单例实现
     */
    public static TaskDB getInstance() {
        // Double-checked lock: only the first caller builds the shared instance, and later callers
        // get it back whichever overload they use.
        if (taskDB == null) {
            synchronized (TaskDB.class) {// 加悲观锁
                if (taskDB == null) {// 双重校验
                    taskDB = new TaskDB();
                }
            }
        }
        return taskDB;
    }

    public static TaskDB getInstance(Context context) {
        if (context == null){
            // Only the context of the call that builds the instance is used; later contexts are
            // ignored.
            context = BaseApplication.Companion.getApplication();
        }
        if (taskDB == null) {
            synchronized (TaskDB.class) {// 加悲观锁
                if (taskDB == null) {// 双重校验
                    taskDB = new TaskDB(context);
                }
            }
        }
        return taskDB;
    }


    public void open() {
        //创建数据库帮助类，并打开可写的数据库
        if (dbOpenHelper == null) {
            // Built once; DB_NAME and DB_VERSION are read only here, so changing them after this
            // has no effect.
            dbOpenHelper = new DBHelper(context, DB_NAME, null, DB_VERSION);
        }

        try {
            // An already open handle is reused, so repeated open() calls are cheap.
            if (db == null || !db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Only acts when a handle already exists; see exceptionHandler.
            exceptionHandler();
        }
    }


    private class DBHelper extends SQLiteOpenHelper {
        //父类的构造函数
        public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        //创建数据库时创建所有已注册的表
        @Override
        public void onCreate(SQLiteDatabase db) {

            for (int i = 0; i < tables.size(); i++) {
                createTab(db, tables.get(i));
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // oldVersion and newVersion aren't read, so every registered table is rebuilt on any
            // version change; tables in the file that aren't registered are left untouched.
            int nTabelCount = tables.size();
            //升级原表和增加新表
            for (int i = 0; i < nTabelCount; i++) {

                BaseTable newTable = tables.get(i);

                if (tabIsExist(db, newTable)) {
                    upgradeTable(db, newTable);
                } else {
                    createTab(db, newTable);
                }
            }
        }
    }

    //开始数据库事务操作
    public void beginTransaction() {
        db.beginTransaction();
    }

    //提交数据库事务操作
    public void endTransaction() {
        // Marks success before ending, so every transaction closed through this method commits;
        // there is no rollback path here.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void exceptionHandler() {
        // With no handle there is no path to check, so nothing is retried.
        if (db == null) {
            return;
        }

        File dbFile = new File(db.getPath());
        if (!dbFile.exists()) {
            try {
                // If the file was missing and an empty one is created, open() is tried again.
                if (dbFile.createNewFile()) {
                    // 重建成功-> 重新打开
                    open();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //提交数据库事务并关闭数据库
    public void close() {
        //如果有数据库事务,先提交数据库事务操作
        if (db != null && db.inTransaction()) {
            // A transaction still open at close time is committed, not rolled back.
            endTransaction();
        }

        if (db != null) {
            db.close();
            // Clearing the field lets the next open() fetch a new handle.
            db = null;
        }
    }

    //数据库操作涉及到的表的集合
    private ArrayList<BaseTable> tables = new ArrayList<BaseTable>();

    //注册数据库中的表,只是把表加到一个集合中，并不创建表
    public TaskDB registerTable(BaseTable obj) {
        // No duplicate check: registering the same table twice lists it twice, and onCreate would
        // then run its CREATE TABLE twice.
        tables.add(obj);
        return this;
    }

    //根据数据库表的对象拿到创建该表的SQL语句
    private String getCreateTabSQLStr(BaseTable obj) {
        // The empty result makes upgradeTable(db, sql, name) return early.
        if (obj == null) {
            return "";
        }

        StringBuilder strbBuffer = new StringBuilder();
        strbBuffer.append("create table " + obj.bean.getName());//表的名字
        strbBuffer.append("(");

        //拿到表的数据类型的集合
        List<BeanNameType> fieldlst = obj.bean.getBeans();
        //遍历数据，一个一个判断类型，并拼接SQL
        for (int i = 0; i < fieldlst.size(); i++) {
            BeanNameType cp = fieldlst.get(i);
            // Field types other than the ones tested below add no column at all.
            if (cp.getType() == Integer.class || cp.getType() == int.class) {
                strbBuffer.append(cp.getName());
                strbBuffer.append(" integer");//integer int REAL
                strbBuffer.append(",");
            } else if (cp.getType() == String.class) {
                strbBuffer.append(cp.getName());
                strbBuffer.append(" text");
                strbBuffer.append(",");
            } else if (cp.getType() == Boolean.class || cp.getType() == boolean.class) {
                strbBuffer.append(cp.getName());
                strbBuffer.append(" bool");
                strbBuffer.append(",");
            } else if (cp.getType() == Long.class || cp.getType() == long.class) {
                strbBuffer.append(cp.getName());
                strbBuffer.append(" long");
                strbBuffer.append(",");
            } else if (cp.getType() == Double.class || cp.getType() == double.class) {
                strbBuffer.append(cp.getName());
                strbBuffer.append(" REAL");
                strbBuffer.append(",");
            } else if (cp.getType() == Short.class || cp.getType() == short.class) {
                strbBuffer.append(cp.getName());
                strbBuffer.append(" integer");//integer int REAL
                strbBuffer.append(",");
            } else if (cp.getType() == Timestamp.class) {
                strbBuffer.append(cp.getName());
                strbBuffer.append(" text");//integer int REAL interval text
                strbBuffer.append(",");
            }
        }

        // Example: fields id(int) and name(String) with no primary keys give "create table T(id
        // integer,name text,_id integer primary key autoincrement);". The trailing comma after the
        // last field is always followed by this key clause.
        StringBuilder sbKeyBuilder = new StringBuilder("_id integer primary key autoincrement");
        //_id integer primary key autoincrement 如果没有设置组合主键，则以该语句为主键，如果设置了，则以下句为主键

        if (obj.primaryKeys != null && obj.primaryKeys.size() > 0) {
            sbKeyBuilder = new StringBuilder();
            for (int i = 0; i < obj.primaryKeys.size(); i++) {
                sbKeyBuilder.append(obj.primaryKeys.get(i));
                if (i < obj.primaryKeys.size() - 1) {
                    sbKeyBuilder.append(",");
                }
            }
            sbKeyBuilder = new StringBuilder("PRIMARY KEY (" + sbKeyBuilder + ")");
        }

        strbBuffer.append(sbKeyBuilder);

        strbBuffer.append(");");

        DLog.e("\uD83C\uDF36db", strbBuffer.toString());
        return strbBuffer.toString();
    }


    //删除数据库表
    private void dropTable(SQLiteDatabase db, BaseTable table) {
        if (table != null) {
            // Uses IF EXISTS so a missing table doesn't throw.
            db.execSQL("DROP TABLE IF EXISTS " + table.bean.getName());
        }
    }

    //创建数据库表
    private void createTab(SQLiteDatabase db, BaseTable table) {
        db.execSQL(getCreateTabSQLStr(table));
    }

    //更新数据库表
    protected void upgradeTable(SQLiteDatabase db, BaseTable newTable) {
        // Null input does nothing, so onUpgrade leaves that table as it was.
        if (db == null || newTable == null) {
            return;
        }

        //获取表名
        String strTabName = newTable.bean.getName();

        //拿到创建表的SQL语句
        String strCreateSql = getCreateTabSQLStr(newTable);

        //执行SQL语句
        upgradeTable(db, strCreateSql, strTabName);
    }

    /**
     * The table is rebuilt by renaming it to _temp, creating the new table, copying the old
     * columns across and dropping _temp, all in one transaction. The copy names only the old
     * columns that still exist in the new schema. If a step throws, the transaction rolls back and
     * the old table stays. Errors are only printed.
     */
    protected void upgradeTable(SQLiteDatabase db, String strCreateSql, String strTabName) {
        // An empty statement comes from a null table and stops the rebuild before anything is
        // renamed.
        if (SysUtil.isStrEmpty(strCreateSql)) {
            return;
        }

        try {
            //获取原表所有列的名字
            String strFieldNames = getColumnNames(db, strTabName);
            db.beginTransaction();

            //拼接临时表的名字
            String strTempTabName = strTabName + "_temp";

            //将数据库表改名
            db.execSQL("ALTER TABLE " + strTabName + " RENAME TO "
                    + strTempTabName);//重命名表名

            //创建新表
            db.execSQL(strCreateSql);//创建数据表

            //只保留新表中仍存在的原表字段
            strFieldNames = commonColumns(strFieldNames, getColumnNames(db, strTabName));

            //拼接完整的字符串
            String sqlLast = "INSERT INTO " + strTabName + " ("
                    + strFieldNames + ")  SELECT " + strFieldNames + " FROM "
                    + strTempTabName;

            //在一个事务里执行SQL
            if (!strFieldNames.isEmpty()) {
                // With no shared column the copy is skipped, and no rows are carried over.
                db.execSQL(sqlLast);//使用原表字段插入数据到新表
            }

            //删除临时表
            db.execSQL("DROP TABLE IF EXISTS " + strTempTabName);
            // Reached only if every step succeeded; any exception skips it, so endTransaction
            // rolls back the rename and create.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    //返回两个逗号分隔列名中共同的列名
    private String commonColumns(String oldNames, String newNames) {
        // A null list, as getColumnNames returns when there is no name column, yields no shared
        // columns.
        if (oldNames == null || newNames == null) {
            return "";
        }
        List<String> newList = Arrays.asList(newNames.split(","));
        StringBuilder sb = new StringBuilder();
        for (String name : oldNames.split(",")) {
            // Empty pieces, such as the one "".split(",") gives, are skipped; order follows the
            // old table's columns.
            if (!name.isEmpty() && newList.contains(name)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }

    //判断表是否存在
    public boolean tabIsExist(SQLiteDatabase db, BaseTable obj) {
        if (db == null || obj == null) {
            return false;
        }
        boolean result = false;

        //得到表的名字
        String strTabName = obj.bean.getName();

        if (strTabName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            //查询该名字的表的数量
            String strSQL = "select count(*) as c from sqlite_master where type ='table' and name ='"
                    + strTabName.trim() + "' ";
            cursor = db.rawQuery(strSQL, null);

            // count(*) always returns one row; the table exists when that count is above zero.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

            cursor.close();
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    //拿到表的所有列名，以逗号分隔
    protected String getColumnNames(SQLiteDatabase db, String strTabName) {
        String[] columns = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + strTabName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                // Without a name column the result is null, not an empty string.
                if (-1 == columnIndex) {
                    return null;
                }

                columns = new String[cursor.getCount()];
                cursor.moveToFirst();
                int i = 0;
                while (!cursor.isAfterLast()) {
                    columns[i] = cursor.getString(columnIndex);
                    i++;
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Example: columns id and name give "id,name"; no columns give "".
        String strColumns = "";
        if (null != columns) {
            for (int i = 0; i < columns.length; i++) {
                if (i == columns.length - 1) {
                    strColumns += columns[i];
                    continue;
                }
                strColumns += columns[i] + ",";
            }
        }
        return strColumns;
    }

    /**
     * Each table's delete() is wrapped on its own, so one failing table doesn't stop the others
     * from being cleared.
     */
    public void deleteAll() {
        if (!SysUtil.isListEmpty(tables)) {
            for (BaseTable obj : tables) {
                try {
                    obj.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears every table like deleteAll, then resets the stored user values below.
     */
    public void deleteGoHome() {
        if (!SysUtil.isListEmpty(tables)) {
            for (BaseTable obj : tables) {
                try {
                    obj.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Strings are reset to "", the department id to -1, the role to "-1" and the list and auth
        // values to null.
        SharedUtils.setOperatorNo("");
        SharedUtils.setUserId("");
        SharedUtils.setUserAreaId("");
        SharedUtils.setUserAreaName("");
        SharedUtils.setUrlKey("");
        SharedUtils.setUserPhone("");
        SharedUtils.setUserAccount("");
        SharedUtils.setOwnDepartmentId(-1);
        SharedUtils.setUserRole("-1");
        SharedUtils.setUserRoleName("");
        SharedUtils.setDriverCarNo("");
        SharedUtils.setMenus("");
        SharedUtils.setDriverCarNumList(null);
        SharedUtils.setShowBlue("");
        WjDataUtils.clearHomeAlarmTypeList();
        SharedUtils.removeKey("pref_search_car_number");
        SharedUtils.setAuths(null);
        SharedUtils.setTicketRecivingStartListData("");
    }

    /**
     * Unlike deleteAll there is no catch here: an exception stops the loop and reaches the caller,
     * leaving later tables uncleared.
     */
    public void deleteQueryAll() {
        if (!SysUtil.isListEmpty(tables)) {
            for (BaseTable obj : tables) {
                obj.delete();
            }
        }
    }


    /**
     * Filled once by registerTables; init() re-registers these same objects.
     */
    public VerInfoTable verInfoTable;
    public LoginedUserTable loginedUserTable;
    public UserInfoTable userInfoTable;
    public TrashTypeTable trashTypeTable;
    public UserInfoInstanceTable userInfoInstanceTable;
    public WjHomeAlarmTable wjHomeAlarmTable;
    public BlueSisterAreaTable blueSisterAreaTable;

    /**
     * Each field is created and registered only when still null, and this order fixes the order of
     * tables in onCreate and onUpgrade.
     */
    private void registerTables() {
        if (verInfoTable == null) {
            verInfoTable = new VerInfoTable();
            registerTable(verInfoTable);
        }

        if (loginedUserTable == null) {
            loginedUserTable = new LoginedUserTable();
            registerTable(loginedUserTable);
        }

        if (userInfoTable == null) {
            userInfoTable = new UserInfoTable();
            registerTable(userInfoTable);
        }

        if (trashTypeTable == null) {
            trashTypeTable = new TrashTypeTable();
            registerTable(trashTypeTable);
        }

        if (userInfoInstanceTable == null) {
            userInfoInstanceTable = new UserInfoInstanceTable();
            registerTable(userInfoInstanceTable);
        }

        if (wjHomeAlarmTable == null) {
            wjHomeAlarmTable = new WjHomeAlarmTable();
            registerTable(wjHomeAlarmTable);
        }

        if (blueSisterAreaTable == null) {
            blueSisterAreaTable = new BlueSisterAreaTable();
            registerTable(blueSisterAreaTable);
        }

    }


}
