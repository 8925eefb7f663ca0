package com.dralatix.core.dagger.submodules;

import com.dralatix.core.dagger.subcomponents.QuickEventComponent;

/**
 * Declares the per-event subcomponent on the application graph.
 */
@dagger.Module(subcomponents = QuickEventComponent.class)
public class QuickEventSubModule {
}
