// Stand-in for Minecraft's multiplayer screen (class_500).
package net.minecraft;

public class class_500 extends class_437 {
    public class_500(class_437 parent) {
    }
}
