// Stand-in for xUtils 2 ViewUtils: sets @ContentView layouts, fills @ViewInject fields and wires @OnClick methods.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    /**
     * Sets the @ContentView layout (of the class or its nearest superclass that has one), then
     * injects the activity from its window.
     */
    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                activity.setContentView(contentView.value());
                break;
            }
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, Activity activity) {
        inject(handler, activity.getWindow().getDecorView());
    }

    /**
     * Fills the handler's @ViewInject fields with root.findViewById and sets its @OnClick methods
     * (taking a View or nothing) as click listeners, private members and superclasses included
     * (not android.* or java.* ones). Ids missing from root are skipped.
     */
    public static void inject(Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = root.findViewById(viewInject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (Exception e) {
                    // A view whose type doesn't fit the field stops the injection with this
                    // exception, whereas xUtils 2 logs the failure and goes on with the next
                    // field.
                    throw new IllegalStateException("cannot inject " + view.getClass().getName() + " into "
                            + c.getName() + "." + field.getName(), e);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                for (int id : onClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new ClickListener(handler, method));
                    }
                }
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android") || name.startsWith("java");
    }

    private static class ClickListener implements View.OnClickListener {
        private final Object handler;
        private final Method method;

        ClickListener(Object handler, Method method) {
            this.handler = handler;
            this.method = method;
            method.setAccessible(true);
        }

        @Override
        public void onClick(View v) {
            try {
                if (method.getParameterTypes().length == 0) {
                    method.invoke(handler);
                } else {
                    method.invoke(handler, v);
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
