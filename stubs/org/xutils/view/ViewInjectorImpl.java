// Stand-in for xUtils3's view injector: a small working replacement written for this project.
package org.xutils.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.xutils.ViewInjector;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Binds by reflection, walking from the runtime class up to the first android or java class
 * (so BaseActivity/BaseFragment and their subclasses are covered).
 */
public final class ViewInjectorImpl implements ViewInjector {

    @Override
    public void inject(Activity activity) {
        ContentView contentView = findContentView(activity.getClass());
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        bind(activity, activity.getWindow().getDecorView());
    }

    @Override
    public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        ContentView contentView = findContentView(fragment.getClass());
        if (contentView == null) {
            return null;
        }
        View view = inflater.inflate(contentView.value(), container, false);
        bind(fragment, view);
        return view;
    }

    @Override
    public void inject(Object handler, View view) {
        bind(handler, view);
    }

    private static boolean isOwnClass(Class<?> type) {
        String name = type.getName();
        return !name.startsWith("android.") && !name.startsWith("java.");
    }

    private static ContentView findContentView(Class<?> type) {
        for (; type != null && isOwnClass(type); type = type.getSuperclass()) {
            ContentView contentView = type.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView;
            }
        }
        return null;
    }

    private static void bind(Object handler, View root) {
        for (Class<?> type = handler.getClass(); type != null && isOwnClass(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject != null) {
                    field.setAccessible(true);
                    try {
                        field.set(handler, findView(root, viewInject.value(), type, field.getName()));
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                Event event = method.getAnnotation(Event.class);
                if (event != null) {
                    method.setAccessible(true);
                    for (int id : event.value()) {
                        bindEvent(handler, method, event.type(), findView(root, id, type, method.getName()));
                    }
                }
            }
        }
    }

    private static View findView(View root, int id, Class<?> type, String member) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new RuntimeException("No view 0x" + Integer.toHexString(id) + " for "
                    + type.getSimpleName() + "." + member);
        }
        return view;
    }

    private static void bindEvent(final Object handler, final Method method, Class<?> type, View view) {
        if (type == View.OnClickListener.class) {
            view.setOnClickListener(v -> call(handler, method, v));
        } else if (type == AdapterView.OnItemClickListener.class) {
            ((AdapterView<?>) view).setOnItemClickListener(
                    (parent, v, position, id) -> call(handler, method, parent, v, position, id));
        } else {
            // Only View.OnClickListener and AdapterView.OnItemClickListener are wired in this
            // stub, and any other @Event type throws here, unlike xUtils3, which builds a listener
            // of any interface type through a dynamic proxy.
            throw new UnsupportedOperationException("@Event type " + type.getName());
        }
    }

    private static void call(Object handler, Method method, Object... args) {
        try {
            method.invoke(handler, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
