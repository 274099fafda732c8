// Does the host's part for 002_autoconnect: a client in the working directory loads the mod, then opens the
// title screen and the multiplayer screen twice, running the queued tasks after each, as a player would.
package examples;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_437;
import net.minecraft.class_500;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

public class AutoConnectExample {
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310(new File("."));
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        class_437 titleScreen = new class_437();
        for (class_437 screen : new class_437[] {titleScreen, new class_500(titleScreen), new class_500(titleScreen)}) {
            client.method_1507(screen);
            client.runTasks();
            System.out.println("Opened the " + (screen instanceof class_500 ? "multiplayer" : "title") + " screen"
                    + (client.field_1755 instanceof class_412 connect ? "; connecting to " + connect.address.method_2952() + ":" + connect.address.method_2954() : ""));
        }
        System.out.println("Saved servers:\n" + Files.readString(Path.of("servers.txt")));
    }
}
