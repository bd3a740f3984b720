// Stand-in for the circular-reveal library's container interface: a parent that owns a reveal manager.
package io.codetail.animation;

public interface RevealViewGroup {
    ViewRevealManager getViewRevealManager();
}
