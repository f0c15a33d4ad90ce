package app.features

import app.dispatch4.FeatureRegistry

/**
 * The feature switches as the application sees them at start: built once, eagerly, from the
 * feature registry that decides each flag.
 */
class FeatureFlags(val featureRegistry: FeatureRegistry)
