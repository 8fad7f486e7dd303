// Stand-in for Forge's ScreenEvent: posted after a screen is rendered.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Only screen and pose stack; Forge's render events also carry mouse position and partial
     * tick.
     */
    public abstract static class Render extends ScreenEvent {
        private final PoseStack poseStack;

        protected Render(Screen screen, PoseStack poseStack) {
            super(screen);
            this.poseStack = poseStack;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }

        public static class Post extends Render {
            public Post(Screen screen, PoseStack poseStack) {
                super(screen, poseStack);
            }
        }
    }
}
