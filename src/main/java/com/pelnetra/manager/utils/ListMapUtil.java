package com.pelnetra.manager.utils;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class ListMapUtil {

    /**
     * Gives the first item whose no-argument method methodName returns a value equal to id, or
     * null when none does.
     */
    public static Object getObjectFromListById(List list, String methodName, String id) {
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            try {
                Object value = item.getClass().getMethod(methodName).invoke(item);
                if (value != null && value.equals(id)) {
                    return item;
                }
            } catch (Exception e) {
                throw new RuntimeException("cannot call " + methodName, e);
            }
        }
        return null;
    }

    /**
     * The bean's readable properties, each as a string.
     */
    public static Map object2StrMap(Object bean)
        throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        return BeanUtils.describe(bean);
    }
}
