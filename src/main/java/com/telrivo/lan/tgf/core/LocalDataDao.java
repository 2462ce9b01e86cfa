/*
 * Reads rows from a bundled SQLite database. On first use openDatabase copies data.db from the
 * assets into the app's databases directory, and later calls open that copy. Each static loader
 * opens its own connection, maps rows of one table into model objects, and closes the cursor and
 * the database before returning the list.
 */
package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telrivo.lan.tgf.App;
import com.telrivo.lan.tgf.entity.DataModel;
import com.telrivo.lan.tgf.entity.WordModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalDataDao {
    public static List<DataModel> loadDataModels() {
        LocalDataDao dao = new LocalDataDao();
        SQLiteDatabase db = dao.openDatabase(App.getInstance());
        // Columns are looked up by name below, so column order in the table does not matter.
        String sql = "select * from idommodel";
        Cursor cursor = db.rawQuery(sql, null);
        List<DataModel> datas = new ArrayList<DataModel>();
        DataModel data = null;
        // The loop with a trailing break runs its body at most once; moveToFirst is false for an
        // empty table, which yields an empty list.
        while (cursor.moveToFirst()) {
            do {
                data = new DataModel();
                data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                data.setContent(cursor.getString(cursor.getColumnIndex("content")));
                datas.add(data);
            } while (cursor.moveToNext());
            break;
        }
        // The cursor and database are closed before returning, so the returned models hold plain
        // strings only.
        cursor.close();
        db.close();
        return datas;
    }

    public static List<WordModel> loadWordModels() {
        LocalDataDao dao = new LocalDataDao();
        SQLiteDatabase db = dao.openDatabase(App.getInstance());
        // Only the first 50 rows are read, in whatever order SQLite returns them, since there is
        // no ORDER BY.
        String sql = "select * from wordmodel limit 50";
        Cursor cursor = db.rawQuery(sql, null);
        List<WordModel> datas = new ArrayList<WordModel>();
        WordModel data = null;
        while (cursor.moveToFirst()) {
            do {
                data = new WordModel();
                data.title = (cursor.getString(cursor.getColumnIndex("title")));
                // Each string column is copied into the matching public field of WordModel.
                data.yinbiao = (cursor.getString(cursor.getColumnIndex("yinbiao")));
                data.audio = (cursor.getString(cursor.getColumnIndex("audio")));
                data.describe = (cursor.getString(cursor.getColumnIndex("describe")));
                datas.add(data);
            } while (cursor.moveToNext());
            break;
        }
        cursor.close();
        db.close();
        return datas;
    }

    /**
     * 打开数据库文件
     *
     * @param context 上下文对象
     * @return 返回一个SQLiteDatabase对象
     */
    public SQLiteDatabase openDatabase(Context context) {
        // The database lives in the app's own databases directory.
        String pathStr = context.getDatabasePath("data.db").getParent();
        // The path is rebuilt from the parent directory, which gives the same location as
        // getDatabasePath("data.db").
        String dbPath = pathStr + "/data.db";
        File file = new File(dbPath);
        SQLiteDatabase database = null;
        // Only existence is checked, so any file left at this path from an earlier copy is opened
        // as is.
        if (file.exists()) {
            //直接打开
            Log.i("test", "存在数据库");
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            //将assets目录下的数据库文件以流的形式写入databases目录
            File dir = new File(pathStr);
            Log.i("test", "pathStr=" + dir);
            // mkdir returns false when the directory already exists; the result is only logged,
            // and the copy goes ahead either way.
            boolean created = dir.mkdir();
            if (created) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }

            try (InputStream stream = context.getAssets().open("data.db");
                 FileOutputStream fos = new FileOutputStream(file)) {
                Log.i("test", "" + stream);
                int count = 0;
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream, which stops the loop; each chunk writes only
                // count bytes.
                while ((count = stream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                stream.close();
                // The recursive call now finds the copied file and takes the direct-open branch.
                return openDatabase(context);
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so the next open copies the asset again.
                file.delete();
            }
        }
        // Null is returned only when the asset copy threw IOException.
        return database;
    }
}
