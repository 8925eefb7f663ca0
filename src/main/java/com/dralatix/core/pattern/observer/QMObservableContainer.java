package com.dralatix.core.pattern.observer;

/**
 * A view part that takes messages from the screen holding it; true when it handled the message.
 */
public interface QMObservableContainer {

    /**
     * what and message come as the screen sent them. False leaves the message unhandled by this
     * part.
     */
    boolean handleObserverMessage(int what, String message);
}
