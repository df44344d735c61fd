package com.solrebex.mytoolslibrary.library.okhttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型类型反射
 */
public class ClassTypeReflect {

    /**
     * The first type argument found walking up from subclass, for example LoginBean for an
     * anonymous BaseCallBack&lt;LoginBean&gt;. Object.class when no superclass is parameterized.
     */
    public static Type getModelClazz(Class<?> subclass) {
        Class<?> clazz = subclass;
        while (clazz != null && clazz != Object.class) {
            Type superclass = clazz.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                return ((ParameterizedType) superclass).getActualTypeArguments()[0];
            }
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }
}
