// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private record Handler(Listener listener, Method method, EventPriority priority) {}

	private final List<Plugin> plugins = new ArrayList<>();
	/** By priority, then in registration order. */
	private final List<Handler> handlers = new ArrayList<>();

	public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

	public void enablePlugin(Plugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Takes only the listener class's own methods and ignores plugin, whereas Bukkit also
		// checks that the plugin is enabled.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1)
				handlers.add(new Handler(listener, method, handler.priority()));
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	/** Every handler of the event's type runs, for a cancelled event too, and one that fails stops no other. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (!handler.method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				handler.method.invoke(handler.listener, event);
			} catch (ReflectiveOperationException e) {
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method);
				(e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
			}
		}
	}
}
