// Stand-in for Forge's eventbus (the host, not served): calls @SubscribeEvent methods by their event's type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private record Listener(Class<?> type, Object target, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    // A Class registers its static methods, an object its instance methods
    public void register(Object target) {
        Class<?> cls = target instanceof Class<?> c ? c : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != (target instanceof Class<?>)) continue;
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], target instanceof Class<?> ? null : target, m));
        }
    }

    // Returns true when a listener cancelled the event
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.type.isInstance(event)) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
