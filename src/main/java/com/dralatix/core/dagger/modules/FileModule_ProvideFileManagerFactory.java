/*
 * Supplies the QMFileManager binding by passing the Context from its provider to
 * FileModule.provideFileManager. The factory stores the module and the provider and resolves them
 * only inside get().
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.tools.file.QMFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory in Dagger's generated shape for provideFileManager.
 */
public final class FileModule_ProvideFileManagerFactory implements Factory<QMFileManager> {
  private final FileModule module;
  private final Provider<Context> contextProvider;

  public FileModule_ProvideFileManagerFactory(FileModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The module is called on every invocation, which matches the unscoped binding. A null result is
   * turned into a NullPointerException with the message below.
   */
  @Override public QMFileManager get() {
    return Preconditions.checkNotNull(
        module.provideFileManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QMFileManager> create(FileModule module, Provider<Context> contextProvider) {
    return new FileModule_ProvideFileManagerFactory(module, contextProvider);
  }
}
