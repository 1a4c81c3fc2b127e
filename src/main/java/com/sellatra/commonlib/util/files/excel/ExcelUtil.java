/*
 * Builds a SpreadsheetML (Excel 2003 XML) file in two steps. initExcel writes the whole document,
 * header row and closing tags included, so the file is a complete workbook from the start. Each
 * writeObjListToExcel call turns records into row markup, and appendRows writes those rows over
 * the closing tags and then writes the tags again. So initExcel must run first on the same path,
 * and later write calls each add their rows after the earlier ones. I/O errors are only printed,
 * never reported to the caller.
 */
package com.sellatra.commonlib.util.files.excel;

import android.content.Context;

import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 导出表格: writes an Excel 2003 XML workbook (one sheet, a header row, then one row per record),
 * which Excel and WPS open as .xls. initExcel starts the file; writeObjListToExcel adds the rows.
 */
public class ExcelUtil {
    /**
     * appendRows looks for exactly these bytes at the end of the file; the text is ASCII, so it is
     * 32 bytes in UTF-8.
     */
    private static final String TAIL = "</Table></Worksheet></Workbook>\n";

    public interface OnCallback {
        /** The cells of row index (0 = first record). */
        List<String> getData(int index);
    }

    /**
     * & is replaced first so that the entities added after it are not escaped twice: "a<b & c"
     * becomes "a&lt;b &amp; c". Null becomes an empty cell.
     */
    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String row(List<?> cells) {
        StringBuilder sb = new StringBuilder("<Row>");
        for (Object cell : cells) {
            sb.append("<Cell><Data ss:Type=\"String\">").append(escape(cell == null ? "" : cell.toString())).append("</Data></Cell>");
        }
        return sb.append("</Row>\n").toString();
    }

    public static void initExcel(String filePath, String sheetName, String[] colNames) {
        initExcel(filePath, sheetName, Arrays.asList(colNames));
    }

    /** Creates the workbook at filePath with the sheet and its header row. */
    public static void initExcel(String filePath, String sheetName, List colNames) {
        File file = new File(filePath);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        // Missing parent folders were created above; this stream truncates, so an earlier file at
        // the same path is replaced.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n"
                    + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" "
                    + "xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n"
                    + "<Worksheet ss:Name=\"" + escape(sheetName) + "\"><Table>\n");
            w.write(row(colNames == null ? new ArrayList<>() : colNames));
            w.write(TAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Puts rows in place of the closing tags that initExcel wrote. */
    private static void appendRows(String filePath, List<String> rows) {
        try (RandomAccessFile raf = new RandomAccessFile(filePath, "rw")) {
            byte[] tail = TAIL.getBytes(StandardCharsets.UTF_8);
            // A 500-byte file is entered at 468, the start of the 32-byte tail, and the write
            // below covers the tail and lengthens the file. A file shorter than the tail is
            // entered at 0.
            raf.seek(Math.max(0, raf.length() - tail.length));
            StringBuilder sb = new StringBuilder();
            for (String r : rows) sb.append(r);
            sb.append(TAIL);
            raf.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Car records under the columns 车牌, 区域, 公司, 时间, 经度, 纬度, 速度, 是否停靠, 停靠时长. */
    public static void writeObjListToExcel(List<CarMapData> list, String filePath, Context context) {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (CarMapData d : list) {
                // The record time is in seconds and is turned into milliseconds before formatting;
                // is_stop becomes 是 or 否.
                rows.add(row(Arrays.asList(d.getPlate_num(), d.getArea_name(), d.getCompany(),
                        TimeUtils.TimestampToString(new Timestamp(d.getTime() * 1000L)), d.getLng(), d.getLat(),
                        d.getSpeed(), d.isIs_stop() ? "是" : "否", d.getParking_time_str())));
            }
        }
        appendRows(filePath, rows);
    }

    public static void writeObjListToExcel(Context context, String filePath, List datas, OnCallback callback) {
        List<String> rows = new ArrayList<>();
        // datas only gives the row count: rows come from callback.getData(0) up to getData(size -
        // 1). A null list writes no rows but still rewrites the tail.
        int count = datas == null ? 0 : datas.size();
        for (int i = 0; i < count; i++) rows.add(row(callback.getData(i)));
        appendRows(filePath, rows);
    }
}
