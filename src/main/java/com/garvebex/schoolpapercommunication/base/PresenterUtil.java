/*
 * Reads the presenter class from the first type argument of a class's direct generic superclass,
 * creates it with its no-argument constructor and attaches the given view.
 */
package com.garvebex.schoolpapercommunication.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按泛型参数创建Presenter，并把界面设为Presenter的View
 */
class PresenterUtil {

    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P create(Object view, Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        // A subclass of a subclass of BaseActivity<P> has a plain, non-parameterised superclass,
        // so no presenter is made and null is returned.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // The first type argument must be a concrete class; a type variable fails this cast
            // and ends up in the catch below.
            Class<P> presenterClass = (Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0];
            P presenter = presenterClass.newInstance();
            presenter.attachView(view);
            return presenter;
        } catch (Exception e) {
            // Failures such as a missing public no-argument constructor are rethrown unchecked and
            // stop the screen from starting.
            throw new RuntimeException(e);
        }
    }
}
