/*
 * Hooks every screen's post-init event and, the first time a class_500 screen appears, hands a
 * task to client.execute that builds an entry for one fixed host and port, adds it through
 * addServerToList, then passes screen, client, parsed address and entry to class_412.method_36877.
 * The autoConnected flag is the only shared state.
 */
package com.melrovan.autoconnect;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_500;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class AutoConnectMod implements ClientModInitializer {

    private boolean autoConnected = false;

    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Connect only once, the first time the multiplayer screen opens
            if (!autoConnected && screen instanceof class_500) {

                // Set before queuing, so another matching init before the task runs queues nothing
                // more.
                autoConnected = true;

                client.execute(() -> {
                    String name = "ExampleServer";
                    String address = "play.example";
                    int port = 25565;

                    // Both objects get the same host:port text, here play.example:25565.
                    class_642 serverInfo = new class_642(name, address + ":" + port, false);
                    class_639 serverAddress = class_639.method_2950(address + ":" + port);
                    addServerToList(client, serverInfo);
                    class_412.method_36877(screen, client, serverAddress, serverInfo, false);
                });
            }
        });
    }

    // Adds the server to the saved server list unless an entry with the same address exists
    private static void addServerToList(class_310 client, class_642 serverInfo) {
        class_641 serverList = new class_641(client);
        serverList.method_2981();

        boolean alreadyPresent = false;
        for (int i = 0; i < serverList.method_2984(); i++) {
            class_642 existing = serverList.method_2982(i);
            // Exact string comparison, so an entry stored without the port does not count as a
            // match.
            if (existing.field_3761.equals(serverInfo.field_3761)) {
                alreadyPresent = true;
                break;
            }
        }

        if (!alreadyPresent) {
            serverList.method_2988(serverInfo, false);
            // Runs only when an entry was added.
            serverList.method_2987();
        }
    }
}
