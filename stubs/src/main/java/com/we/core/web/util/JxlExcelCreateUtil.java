// Stand-in for the maker's web utility library: writes workbooks with the jxl package.
package com.we.core.web.util;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class JxlExcelCreateUtil {

    public static WritableWorkbook createWrokBook(String path) throws IOException {
        return Workbook.createWorkbook(new File(path));
    }

    public static WritableSheet createSheet(WritableWorkbook book, int index, String name) {
        return book.createSheet(name, index);
    }

    public static void addTableHeader(WritableSheet sheet, String[] heads, int row) throws WriteException {
        for (int column = 0; column < heads.length; column++) {
            sheet.addCell(new Label(column, row, heads[column]));
        }
    }

    /**
     * One row a map, from the given first row on; one cell a column key, numbers as number cells.
     */
    public static void addTableContent(WritableSheet sheet, int firstRow, List<Map<String, Object>> listMap,
                                       List<String> columnKey) throws WriteException {
        for (int i = 0; i < listMap.size(); i++) {
            Map<String, Object> rowMap = listMap.get(i);
            for (int column = 0; column < columnKey.size(); column++) {
                Object value = rowMap.get(columnKey.get(column));
                if (value instanceof Number) {
                    sheet.addCell(new jxl.write.Number(column, firstRow + i, ((Number) value).doubleValue()));
                } else {
                    sheet.addCell(new Label(column, firstRow + i, value == null ? "" : String.valueOf(value)));
                }
            }
        }
    }
}
