package app.services;

import java.util.concurrent.Executor;

import app.cache.CacheStore;
import app.repository.Repository;

/**
 * Groups an executor, a CacheStore held in the field named settings, an AwayFwProfile store and a
 * repository as final fields. ServiceParamsFactory creates it; the constructor takes the cache
 * store before the profile store.
 */
public final class ServiceParams {
   public final Executor executor;
   public final AwayFwProfile dataStore;
   public final CacheStore settings;
   public final Repository repository;

   public ServiceParams(Executor executor, CacheStore settings, AwayFwProfile dataStore, Repository repository) {
	this.executor = executor;
	this.settings = settings;
	this.dataStore = dataStore;
	this.repository = repository;
   }
}
