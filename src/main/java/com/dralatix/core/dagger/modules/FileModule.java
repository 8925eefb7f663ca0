package com.dralatix.core.dagger.modules;

/**
 * File bindings of the application graph.
 */
@dagger.Module
public class FileModule {
}
