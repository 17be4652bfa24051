/*
 * Writes lists of beans to an Excel file at a given path, one sheet per sheet name. Each sheet
 * gets the same header row at row 0, and its beans are turned into property maps so that columnKey
 * can choose and order the cells from row 1 on. IOException and WriteException from creating,
 * filling, writing or closing the workbook are raised as business exceptions.
 */
package net.calvevan.resourcehome.util;

import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.FileUtil;
import com.we.core.common.util.Util;
import com.we.core.web.util.JxlExcelCreateUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.springframework.cglib.beans.BeanMap;

/**
 * 使用excel输出
 */
public class ExcelUtil {

    /**
     * 构建一个Excel
     *
     * @param filePath
     * @param sheetName
     * @param tableHeaderColumns
     * @param columnKey
     * @param sheetMapList
     */
    public static <T> String build(String filePath, String[] sheetName, String[] tableHeaderColumns,
                               List<String> columnKey, List<List<T>> sheetMapList) {

        WritableWorkbook book = null;
        try {
            FileUtil.createNewFile(new File(filePath));

            book = JxlExcelCreateUtil.createWrokBook(filePath);
            WritableSheet sheet;
            // sheetMapList must hold at least one list per sheet name, matched by index, or get(i)
            // throws IndexOutOfBoundsException; a null or empty list leaves a sheet with only the
            // header.
            for (int i = 0; i < sheetName.length; i++) {
                sheet = JxlExcelCreateUtil.createSheet(book, i, sheetName[i]);
                // 表头
                JxlExcelCreateUtil.addTableHeader(sheet, tableHeaderColumns, 0);

                List<T> list = sheetMapList.get(i);
                if (!Util.isEmpty(list)) {

                    List<Map<String, Object>> listMap = genListMap(list);
                    // 表内容信息
                    JxlExcelCreateUtil.addTableContent(sheet, 1, listMap, columnKey);
                }
            }
        } catch (IOException e) {
            throw ExceptionUtil.bEx(e.getMessage());
        } catch (WriteException e) {
            throw ExceptionUtil.bEx(e.getMessage());
        } finally {
            // The workbook is written and closed even after an earlier failure; every failure is
            // raised, so a path is returned only for a complete file.
            try {
                if (null != book) {
                    try {
                        book.write();
                    } finally {
                        book.close();
                    }
                }
            } catch (IOException e) {
                throw ExceptionUtil.bEx(e.getMessage());
            } catch (WriteException e) {
                throw ExceptionUtil.bEx(e.getMessage());
            }
        }

        return filePath;
    }

    /**
     * 实例化为列表信息
     *
     * @param list
     * @param <T>
     * @return
     */
    private static <T> List<Map<String, Object>> genListMap(List<T> list) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (T t : list) {
            // BeanMap exposes the bean's properties as a map keyed by property name, so columnKey
            // entries must match those names.
            result.add(BeanMap.create(t));
        }

        return result;
    }

}
