// Stand-in for Minecraft's ServerAddress (class_639): a host and a port.
package net.minecraft;

public class class_639 {
    private final String host;
    private final int port;

    private class_639(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Parses "host:port"; the port defaults to 25565. */
    public static class_639 method_2950(String address) {
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            return new class_639(address, 25565);
        }
        return new class_639(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    public String method_2952() {
        return host;
    }

    public int method_2954() {
        return port;
    }
}
