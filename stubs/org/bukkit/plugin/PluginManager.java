// Stand-in for the Bukkit API: hands each event that the server fires to the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are found here, while Bukkit also registers a listener's non-public
		// handlers.
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
		}
	}
	
	public void callEvent(Object event) {
		for(Map.Entry<Method, Listener> h : handlers.entrySet()) {
			if(!h.getKey().getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.getKey().invoke(h.getValue(), event);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}
}
