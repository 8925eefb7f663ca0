package com.dralatix.core.tools;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * One node of a StateMachine: the consumer run on entering it, and the state each event leads to.
 */
public class State<E> {

    /**
     * Run on every entry into this state, with the event that led here.
     */
    private final Consumer<E> enterConsumer;
    /**
     * Events are map keys, so E needs equals and hashCode that agree. Enum events do.
     */
    private final Map<E, State<E>> transitions = new HashMap<>();

    public State(Consumer<E> enterConsumer) {
        this.enterConsumer = enterConsumer;
    }

    /**
     * Setting a second state for the same event replaces the first. Returns this so transitions
     * can be chained.
     */
    public State<E> onEvent(E event, State<E> nextState) {
        transitions.put(event, nextState);
        return this;
    }

    public State<E> getNextState(E event) {
        // Null when the event has no transition out of this state.
        return transitions.get(event);
    }

    /**
     * Any exception the consumer throws passes to the caller.
     */
    public void enter(E event) throws Exception {
        enterConsumer.accept(event);
    }

    public void exit(E event) {
    }

    public Consumer<E> getEnterConsumer() {
        return enterConsumer;
    }
}
