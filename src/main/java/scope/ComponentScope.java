package scope;

/**
 * A scoped component that SwitchingProvider builds for: the activity scope (AppComponent2, group
 * 0), the call-scoped component (CallSubcomponent, group 1) and the view-model module
 * (FeatureModule, group 2). No members; SwitchingProvider casts it to the group's class.
 */
public interface ComponentScope {
}
