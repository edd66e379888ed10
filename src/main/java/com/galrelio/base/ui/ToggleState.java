package com.galrelio.base.ui;

/**
 * Queries two boolean toggle states.
 */
interface ToggleState {

    /**
     * The two toggles are queried separately.
     */
    boolean isPrimaryToggled();

    boolean isSecondaryToggled();
}
