// Stand-in for Minecraft's matrix stack: the stand-in renderer draws without transforms, so there is nothing to keep.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void pushPose() {}
    public void popPose() {}
}
