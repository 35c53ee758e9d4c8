// Stand-in of NeoForge's mod loader.
package net.neoforged.fml;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
	private static boolean loaded;

	public static synchronized void load() throws Exception {
		if (loaded) return;
		loaded = true;
		IEventBus modBus = BusBuilder.builder().build(), gameBus = BusBuilder.builder().build();
		List<Class<?>> mods = new ArrayList<>();
		for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
			Path root = Path.of(toml.toURI()).getParent().getParent();
			for (Path file : Files.walk(root).filter(path -> path.toString().endsWith(".class")).toList()) {
				Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, ModLoader.class.getClassLoader());
				EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
				if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
				if (type.isAnnotationPresent(Mod.class)) mods.add(type);
			}
		}
		for (Class<?> mod : mods) {
			// Reads only the en_us language file into one shared map, so later mods overwrite
			// duplicate keys.
			Component.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(mod.getResourceAsStream("/assets/" + mod.getAnnotation(Mod.class).value() + "/lang/en_us.json")), Map.class));
			mod.getConstructor(IEventBus.class).newInstance(modBus);
		}
		// Builds every registered entry at once, after all mod constructors have run.
		DeferredRegister.ALL.forEach(DeferredHolder::get);
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterMenuScreensEvent());
	}
}
