// Stand-in for Minecraft's ServerList (class_641): the saved servers, kept in a plain file, servers.txt in the run
// directory, one "name<TAB>address" line each.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class class_641 {
    private final Path file;
    private final List<class_642> servers = new ArrayList<>();

    public class_641(class_310 client) {
        this.file = client.field_1697.toPath().resolve("servers.txt");
    }

    /** Loads the list from the file. */
    public void method_2981() {
        servers.clear();
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file)) {
                    String[] nameAndAddress = line.split("\t", 2);
                    servers.add(new class_642(nameAndAddress[0], nameAndAddress[1], false));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int method_2984() {
        return servers.size();
    }

    public class_642 method_2982(int index) {
        return servers.get(index);
    }

    /** Adds a server; hidden servers are not told apart here. */
    public void method_2988(class_642 info, boolean hidden) {
        servers.add(info);
    }

    /** Saves the list to the file. */
    public void method_2987() {
        try {
            Files.write(file, servers.stream().map(info -> info.field_3752 + "\t" + info.field_3761).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
