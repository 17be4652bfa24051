// Stand-in for the maker's common utility library.
package com.we.core.common.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    public static boolean createNewFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        return file.createNewFile();
    }
}
