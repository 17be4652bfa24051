// Stand-in for the maker's base library: file extensions by kind.
package com.we.base.common.constant;

public class ResourceFileExtConstant {

    public static final String[] VIDEOS = {"mp4", "flv", "avi", "wmv", "mov", "mkv", "rmvb", "mpg"};
}
