// Stand-in for Fabric Loader: creates the entrypoints that every fabric.mod.json on the class path lists under a
// key; the run directory is the working directory.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL mod : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(mod.openStream())) {
                    JsonObject keys = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (keys != null && keys.has(key)) {
                        for (JsonElement className : keys.getAsJsonArray(key)) {
                            // Makes a new instance on every call and takes only plain class-name
                            // strings, unlike Fabric Loader, which creates each entrypoint once
                            // and also accepts adapter objects.
                            entrypoints.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
                        }
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return entrypoints;
    }
}
