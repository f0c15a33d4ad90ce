package app.services;

import app.scope.TransactionScope;

import android.content.Context;

import java.util.concurrent.Executor;

import app.binding.AppSettings;
import app.binding.InstanceBinding;
import app.cache.CacheConfig;
import app.cache.CacheStore;
import app.inject.BindingFactory;
import app.media4.PlatformHelper;
import app.device.DeviceCapabilities;
import app.provide.ValueProvider;
import app.repository.Repository;

/**
 * Binding factory that builds a new EngineListener each time get is called. The context comes from
 * the InstanceBinding's instance, and the remaining services are pulled from the providers and the
 * TransactionScope. A new PlatformHelper and a new DeviceCapabilities are created on every call.
 * The constructor takes its arguments in a different order from the one EngineListener receives
 * them in.
 */
public final class AppServiceFactory implements BindingFactory {
   public final InstanceBinding contextSource;
   public final ValueProvider settingsProvider;
   public final ValueProvider configProvider;
   public final ValueProvider cacheProvider;
   public final ValueProvider executorProvider;
   public final ValueProvider repositoryProvider;
   public final TransactionScope dataStoreProvider;

   /**
    * Callers must pass the arguments in this order, where the cache provider comes before the
    * store scope and the config provider comes last. The order is not the same as the field order.
    */
   public AppServiceFactory(InstanceBinding contextSource,
	ValueProvider settingsProvider,
	ValueProvider cacheProvider,
	TransactionScope dataStoreProvider,
	ValueProvider executorProvider,
	ValueProvider repositoryProvider,
	ValueProvider configProvider) {
	this.contextSource = contextSource;
	this.settingsProvider = settingsProvider;
	this.cacheProvider = cacheProvider;
	this.dataStoreProvider = dataStoreProvider;
	this.executorProvider = executorProvider;
	this.repositoryProvider = repositoryProvider;
	this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
	// Every call queries each provider again, so whether the services are shared between listeners
	// depends on those providers. Each cast throws ClassCastException if a provider yields a
	// different type.
	return new EngineListener((Context) this.contextSource.instance, (AppSettings) this.settingsProvider.get(),
		(CacheStore) this.cacheProvider.get(), (AwayFwProfile) this.dataStoreProvider.get(), (Executor) this.executorProvider
		.get(), (Repository) this.repositoryProvider.get(), new PlatformHelper(),
		new DeviceCapabilities(), (CacheConfig) this.configProvider.get());
   }
}
