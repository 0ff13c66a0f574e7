// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path, applies the named mixin
// configs through Mixin, calls the mods' entrypoints and starts the game stand-in.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public class Launcher implements FabricLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.", "com.google.", "net.fabricmc."};
    public static Launcher instance;
    private final Path gameDir;

    private Launcher(Path gameDir) {
        this.gameDir = gameDir;
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public static void main(String[] args) throws Exception {
        List<String> arguments = Arrays.asList(args);
        int at = arguments.indexOf("--gameDir");
        instance = new Launcher(Path.of(at >= 0 ? args[at + 1] : "."));
        ClassLoader parent = Launcher.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            // Each mixins entry must be a plain string here, whereas Fabric Loader also accepts an
            // object giving the config and its environment.
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        // The side is always client here, whereas Fabric Loader uses the environment it was
        // launched in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        PlainMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        ClassLoader loader = new TransformingClassLoader(parent, PlainMixinService.transformerFactory.createTransformer());
        Class<?> game = loader.loadClass("net.minecraft.class_310");
        Object client = game.getConstructor().newInstance();
        for (String side : new String[] {"main", "client"}) {
            for (JsonObject mod : mods) {
                // Entrypoints must be class-name strings here, and every mod needs both a main and
                // a client list; Fabric Loader also accepts entry objects and mods without
                // entrypoints.
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                    Object initializer = loader.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
                    if (initializer instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) initializer).onInitializeClient();
                    }
                    System.out.println("[Loader] " + mod.get("id").getAsString() + ": ran " + side + " entrypoint " + entrypoint.getAsString());
                }
            }
        }
        game.getMethod("method_1514").invoke(client);
    }

    static byte[] classBytes(ClassLoader loader, String name) throws ClassNotFoundException, IOException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        }
    }

    /** Loads the game and the mods, with each class's bytes passed through Mixin's transformer. */
    private static class TransformingClassLoader extends ClassLoader {
        private final IMixinTransformer transformer;

        TransformingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
            super(parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (Arrays.stream(PARENT_FIRST).anyMatch(name::startsWith)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes;
                    try {
                        bytes = transformer.transformClassBytes(name, name, classBytes(getParent(), name));
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    loaded = defineClass(name, bytes, 0, bytes.length);
                    Set<String> mixins = new TreeSet<>();
                    for (Method method : loaded.getDeclaredMethods()) {
                        MixinMerged merged = method.getAnnotation(MixinMerged.class);
                        if (merged != null) {
                            mixins.add(merged.mixin());
                        }
                    }
                    if (!mixins.isEmpty()) {
                        // Fabric Loader prints no such line; the tests read it to see which mixins
                        // were merged.
                        System.out.println("[Loader] " + name + " mixed with " + String.join(", ", mixins));
                    }
                }
                return loaded;
            }
        }
    }
}
