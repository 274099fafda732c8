// Stand-in for Minecraft's text formatting codes (class_124): red only.
package net.minecraft;

public enum class_124 {
    field_1061
}
