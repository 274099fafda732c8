/*
 * Tests the autoconnect client mod against a client whose run directory is a fresh temporary
 * folder for each test. open creates the client and runs every client entrypoint on first use. For
 * each screen it then sets it, which fires AFTER_INIT, and runs the tasks queued meanwhile.
 * Assertions read servers.txt, one name-tab-address line per server, and check the client's
 * current screen.
 */
package com.melrovan.autoconnect;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_437;
import net.minecraft.class_500;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AutoConnectModTest {
    @TempDir
    Path runDirectory;
    class_310 client;

    /** Starts a client with the mod the loader creates, opens each screen and runs the queued tasks. */
    void open(class_437... screens) {
        // JUnit makes a new test instance per test, so the client and its entrypoints are created
        // once per test.
        if (client == null) {
            client = new class_310(runDirectory.toFile());
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        for (class_437 screen : screens) {
            client.method_1507(screen);
            // Queued tasks run only here, so assertions after open see their effects.
            client.runTasks();
        }
    }

    @Test
    void firstMultiplayerScreenSavesTheServerAndConnects() throws IOException {
        open(new class_500(null));
        assertEquals(List.of("ExampleServer\tplay.example:25565"), Files.readAllLines(runDirectory.resolve("servers.txt")));
        class_412 connectScreen = assertInstanceOf(class_412.class, client.field_1755);
        // The address in the connect screen is checked as host and port, e.g. play.example and
        // 25565.
        assertEquals("play.example:25565", connectScreen.address.method_2952() + ":" + connectScreen.address.method_2954());
    }

    @Test
    void onlyTheFirstMultiplayerScreenConnectsAndAKnownAddressIsNotAddedAgain() throws IOException {
        Files.writeString(runDirectory.resolve("servers.txt"), "Mine\tplay.example:25565\n");
        // A plain screen is not a multiplayer screen and must not start a connection.
        open(new class_437());
        assertFalse(client.field_1755 instanceof class_412);
        open(new class_500(null));
        assertInstanceOf(class_412.class, client.field_1755);
        // A second multiplayer screen stays open, because only the first one per client connects.
        open(new class_500(null));
        assertInstanceOf(class_500.class, client.field_1755);
        // The saved entry already has this address, so no line is added and its name Mine stays.
        assertEquals(List.of("Mine\tplay.example:25565"), Files.readAllLines(runDirectory.resolve("servers.txt")));
    }
}
