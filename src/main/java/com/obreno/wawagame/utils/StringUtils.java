package com.obreno.wawagame.utils;

import java.util.List;

public class StringUtils {

    /**
     * Items joined with commas, e.g. [1, 2] gives "1,2". A null list gives "".
     */
    public static String listToStr(List<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Object item : list) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }
}
