package com.nornefen.beebarrage.desktop;

import com.nornefen.beebarrage.ActionResolver;

/**
 * The desktop's platform actions.
 */
public class DesktopActionResolver implements ActionResolver {

    @Override
    public void openInstructions() {
    }

    @Override
    public void openArmory() {
    }

    @Override
    public void openShare() {
    }

    @Override
    public void openStore() {
    }
}
