// Stand-in for Forge's mod loader and the Mixin runtime, which can't be had here. load() does the game's
// part for the mod on the classpath (the root that holds META-INF/mods.toml): registers the game's and the
// host mod's content, reads the mixins named by the manifest's MixinConfigs, scans the mod's classes,
// constructs the @Mod class, registers the @Mod.EventBusSubscriber classes on their buses, then posts
// common setup (running its queued work), client setup and key mapping registration on the mod bus.
// The host mod's stand-in procedures call head and tail around their body, which run the @Inject
// methods of the mixins that target them.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.locale.Language;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ModLoader {
    private static final Map<String, List<Method>> INJECTORS = new HashMap<>();
    private static boolean loaded;

    private ModLoader() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            for (Class<?> content : List.of(MobEffects.class, Items.class, EntityType.class,
                    JujutsucraftModMobEffects.class, JujutsucraftModItems.class, JujutsucraftModEntities.class)) {
                Class.forName(content.getName(), true, loader);
            }
            Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            applyMixins(root);
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                try (InputStream lang = loader.getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json")) {
                    if (lang != null) Language.load(lang);
                }
                type.getDeclaredConstructor().newInstance();
            }
            for (Class<?> type : classes) {
                // No dist is checked here, while Forge registers a subscriber only on the dists it
                // names.
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
            modBus.post(commonSetup);
            commonSetup.runEnqueuedWork();
            // Client setup and key mapping registration are posted as on a client, while Forge
            // posts neither on a dedicated server.
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent());
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    private static void applyMixins(Path root) throws IOException, ClassNotFoundException {
        Path manifest = root.resolve("META-INF/MANIFEST.MF");
        if (!Files.exists(manifest)) return;
        String configs;
        try (InputStream in = Files.newInputStream(manifest)) {
            configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
        }
        if (configs == null) return;
        for (String config : configs.split(",")) {
            JsonObject json = JsonParser.parseString(Files.readString(root.resolve(config.trim()))).getAsJsonObject();
            // Only each config's mixins list is read, while Mixin also applies the client and
            // server lists.
            for (JsonElement name : json.getAsJsonArray("mixins")) {
                String mixin = json.get("package").getAsString() + "." + name.getAsString();
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(root.resolve(mixin.replace('.', '/') + ".class"))).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
                    if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) continue;
                    // Only classes in the annotation's value are taken as targets, while Mixin
                    // also accepts targets named by string.
                    int value = annotation.values.indexOf("value");
                    for (Object target : (List<?>) annotation.values.get(value + 1)) {
                        for (Method injector : Class.forName(mixin).getDeclaredMethods()) {
                            if (!injector.isAnnotationPresent(Inject.class)) continue;
                            injector.setAccessible(true);
                            INJECTORS.computeIfAbsent(((Type) target).getClassName(), k -> new ArrayList<>()).add(injector);
                        }
                    }
                }
            }
        }
    }

    /** Runs the HEAD injectors of the target's method; true when one cancelled it. */
    public static boolean head(Class<?> target, String method, Object... args) {
        return inject(target, method, "HEAD", args);
    }

    public static void tail(Class<?> target, String method, Object... args) {
        inject(target, method, "TAIL", args);
    }

    private static boolean inject(Class<?> target, String method, String at, Object[] args) {
        for (Method injector : INJECTORS.getOrDefault(target.getName(), List.of())) {
            Inject inject = injector.getAnnotation(Inject.class);
            // Methods match by name alone, while Mixin can also match a descriptor and takes
            // injection points other than HEAD and TAIL.
            if (!Arrays.asList(inject.method()).contains(method) || Arrays.stream(inject.at()).noneMatch(a -> a.value().equals(at))) continue;
            CallbackInfo callback = new CallbackInfo(method, inject.cancellable());
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = callback;
            try {
                // Injectors are called with no receiver, so only static ones work, while Mixin
                // merges them into the target class and runs instance injectors on the target
                // object.
                injector.invoke(null, withCallback);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (callback.isCancelled()) return true;
        }
        return false;
    }
}
