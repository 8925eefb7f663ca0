package com.dralatix.core.tools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Moves between states on each event pushed through accept; events go nowhere until connect() is
 * subscribed.
 */
public class StateMachine<E> implements Consumer<E>{

    private final PublishSubject<E> events = PublishSubject.create();


    private State<E> state;




    public StateMachine(State<E> initialState){
        this.state = initialState;
    }

        public io.reactivex.Observable<Void> connect(){
            return connect(null);
        }

        /**
         * Id suggest that this Observable doesnt return anything, rather it is above and beyond this state machine to perform any sort of functional
         * lamda based magic and logging. State machine is just a machine that moves from one state to another... Given an event relating to the previous
         * state.
         *
         * NOT THREAD SAFE
         */
        public io.reactivex.Observable<Void> connect(final Scheduler scheduler){

            return io.reactivex.Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(final ObservableEmitter<Void> e) throws Exception {

                    if(scheduler!=null)
                        events.subscribeOn(scheduler);


                    final Disposable sub = events.subscribe(new Consumer<E>(){

                            @Override
                            public void accept(E event) throws Exception {
                                // The current state decides the next one; a null result means the
                                // event is not allowed here and ends the stream with an error.
                                State<E> nextState = state.getNextState(event);
                                if(nextState == null){
                                    throw new RuntimeException("Invalid event : " + event + " for " + state + "::" + state.getEnterConsumer());
                                }
                                // Order matters: the old state exits before the swap, and the new
                                // one enters after it, so enter sees getState() already updated.
                                state.exit(event);
                                state = nextState;
                                nextState.enter(event);

                        }
                    }, new Consumer<Throwable>(){

                            @Override
                            public void accept(Throwable t) throws Exception {
                                e.onError(t);
                            }
                    });

                    // Disposing the returned subscription stops handling events; accept still
                    // publishes, but the events are dropped.
                    e.setDisposable(sub);
                }
            });
        };

    public State<E> getState(){
        return state;
    }


    @Override
    public void accept(E event) throws Exception {
        // Events sent with no connected subscriber are lost, since PublishSubject does not buffer.
        events.onNext(event);
    }
}
