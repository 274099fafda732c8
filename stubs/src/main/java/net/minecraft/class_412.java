// Stand-in for Minecraft's connect screen (class_412): it opens no network connection, as no game server is
// rebuilt; it becomes the current screen and keeps the address.
package net.minecraft;

public class class_412 extends class_437 {
    public final class_639 address;

    private class_412(class_639 address) {
        this.address = address;
    }

    /** Connects the client to a server. */
    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 info, boolean quickPlay) {
        client.method_1507(new class_412(address));
    }
}
