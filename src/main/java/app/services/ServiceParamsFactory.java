package app.services;

import app.scope.TransactionScope;

import java.util.concurrent.Executor;

import app.cache.CacheStore;
import app.inject.BindingFactory;
import app.provide.ValueProvider;
import app.repository.Repository;

/**
 * Binding factory that creates a new ServiceParams on each get call from four sources: three
 * ValueProviders and a TransactionScope that supplies the AwayFwProfile store.
 */
public final class ServiceParamsFactory implements BindingFactory {
   public final ValueProvider settingsProvider;
   public final ValueProvider executorProvider;
   public final ValueProvider repositoryProvider;
   public final TransactionScope dataStoreProvider;

   public ServiceParamsFactory(ValueProvider executorProvider, ValueProvider settingsProvider,
	TransactionScope dataStoreProvider, ValueProvider repositoryProvider) {
	this.executorProvider = executorProvider;
	this.settingsProvider = settingsProvider;
	this.dataStoreProvider = dataStoreProvider;
	this.repositoryProvider = repositoryProvider;
   }

   @Override
   public final Object get() {
	// The providers are queried again on every call, and their values are passed in the order the
	// ServiceParams constructor expects: executor, cache store, profile store, repository. A cast
	// throws if a provider yields another type.
	return new ServiceParams((Executor) this.executorProvider.get(), (CacheStore) this.settingsProvider.get(),
		(AwayFwProfile) this.dataStoreProvider.get(), (Repository) this.repositoryProvider.get());
   }
}
