// Stand-in for Minecraft's resource manager: reads JSON from the class path.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;

public class ResourceManager {

    public static <T> Map<Identifier, T> load(String root, String dir, Codec<T> codec) {
        Map<Identifier, T> found = new TreeMap<>(Comparator.comparing(Identifier::toString));
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                Path base = url.getProtocol().equals("jar") ? FileSystems.newFileSystem(Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI())).getPath(root) : Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path file : files.toList()) {
                        String path = base.relativize(file).toString();
                        int slash = path.indexOf('/');
                        if (!path.endsWith(".json") || !path.startsWith(dir + "/", slash + 1)) continue;
                        Identifier id = Identifier.fromNamespaceAndPath(path.substring(0, slash), path.substring(slash + dir.length() + 2, path.length() - 5));
                        try {
                            found.put(id, codec.decode(JsonParser.parseString(Files.readString(file))));
                        }
                        catch (RuntimeException e) {
                            throw new IllegalStateException("Failed to load " + id + " from " + root + ": " + e.getMessage(), e);
                        }
                    }
                }
            }
        }
        catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
