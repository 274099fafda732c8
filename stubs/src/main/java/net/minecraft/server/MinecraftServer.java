// Stand-in for Minecraft's server (not rebuilt): only the type that SERVER_STARTED hands on.
package net.minecraft.server;

public class MinecraftServer {
}
