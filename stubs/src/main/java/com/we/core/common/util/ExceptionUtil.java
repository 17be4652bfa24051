// Stand-in for the maker's common utility library: business and parameter exceptions.
package com.we.core.common.util;

public class ExceptionUtil {

    public static class BusinessException extends RuntimeException {
        public BusinessException(String message) {
            super(message);
        }
    }

    public static class ParameterException extends RuntimeException {
        public ParameterException(String message) {
            super(message);
        }
    }

    public static BusinessException bEx(String message) {
        return new BusinessException(message);
    }

    public static ParameterException pEx(String message) {
        return new ParameterException(message);
    }
}
